/*
 * Typed lookups on maps parsed by Gson that never throw. Each one casts the value at a key, and on
 * a wrong type, a null map or any other failure it returns a default: -1, "", false, or a new
 * empty map or list.
 */
package net.elmenix.maven.test.uccc.context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Map;

public class MapGetter {
    public static int getIntFromDouble(Map map, String key){
        int integer = -1;
        try{
            // Gson parses JSON numbers as Double, so the value is unboxed and then truncated, e.g.
            // 3.9 gives 3. A missing key unboxes null, and the swallowed NullPointerException
            // leaves -1.
            integer = (int) ((double) map.get(key));
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return integer;
    }
    public static long getLongFromDouble(Map map, String key){
        long l = -1L;
        try{
            l = (long) ((double)map.get(key));
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return l;
    }
    public static String getString(Map map, String key){
        String string = "";
        try{
            // A missing key returns null, not "", because casting null succeeds. The default only
            // survives when map.get or the cast throws.
            string = (String) map.get(key);
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return string;
    }
    public static LinkedTreeMap getLinkedTreeMap(Map map, String key){
        LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
        try{
            // If the key is missing this returns null and discards the empty map. The empty map
            // comes back only when the cast fails or the map is null.
            linkedTreeMap = (LinkedTreeMap) map.get(key);
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return linkedTreeMap;
    }
    public static Boolean getBoolean(Map map, String key){
        Boolean aBoolean = false;
        try{
            aBoolean = (Boolean) map.get(key);
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return aBoolean;
    }
    public static ArrayList getArrayList(Map map, String key){
        ArrayList arrayList = new ArrayList();
        try{
            arrayList = (ArrayList) map.get(key);
        }catch (ClassCastException e){
            e.printStackTrace();
        }catch (Throwable e){

        }
        return arrayList;
    }
}
