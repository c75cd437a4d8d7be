package net.elmenix.maven.test.uccc;

import org.junit.jupiter.api.Test;

import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.*;

class UChainsConfigCenterTest {
    static UChainsConfigCenter center(String node, String namespace){
        HashMap<ConfigEnum,Object> config = new HashMap<>();
        config.put(ConfigEnum.NODES, node);
        config.put(ConfigEnum.NAMESPACE, namespace);
        return new UChainsConfigCenter(config);
    }

    @Test
    void keyHandlerPrefixesTheNamespace(){
        assertEquals("ns.a", center("", "ns").keyHandler("a"));
        assertEquals("ns.ns", center("", "ns").keyHandler(null));
        assertEquals("a", center("", "").keyHandler("a"));
    }

    @Test
    void getDataFromUchainsMsgReadsDataValue(){
        UChainsConfigCenter center = center("", "ns");
        assertEquals("v", center.getDataFromUchainsMsg("{\"data\":{\"value\":\"v\"}}"));
        assertEquals("", center.getDataFromUchainsMsg("{}"));
        assertNull(center.getDataFromUchainsMsg("{\"data\":\"x\"}"));
        assertNull(center.getDataFromUchainsMsg(null));
    }
}
