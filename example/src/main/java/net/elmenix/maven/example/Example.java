/*
 * The library's example: sets (when a value is given) and gets a key on a node, then watches it
 * and prints each new value until stopped.
 */
package net.elmenix.maven.example;

import net.elmenix.maven.test.uccc.ConfigEnum;
import net.elmenix.maven.test.uccc.UChainsConfigCenter;

import java.util.HashMap;

public class Example {
    public static void main(String[] args) {
        if(args.length < 3){
            System.out.println("usage: Example NODE NAMESPACE KEY [VALUE]");
            System.exit(1);
        }
        HashMap<ConfigEnum,Object> config = new HashMap<>();
        config.put(ConfigEnum.NODES, args[0]);
        config.put(ConfigEnum.NAMESPACE, args[1]);
        UChainsConfigCenter center = new UChainsConfigCenter(config);
        if(args.length > 3){
            System.out.println("set: " + center.set(args[2], args[3]));
        }
        System.out.println("get: " + center.get(args[2]));
        // The Timer that onChange starts keeps the program running.
        center.onChange(args[2], valueNow -> System.out.println("changed: " + valueNow));
    }
}
