/*
 * Keys for the configuration map given to UChainsConfigCenter.
 */
package net.elmenix.maven.test.uccc;

public enum ConfigEnum {
    //节点(IP:Port)
    NODES,
    //namespace
    NAMESPACE
}
