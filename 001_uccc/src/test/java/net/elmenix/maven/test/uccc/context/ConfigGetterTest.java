package net.elmenix.maven.test.uccc.context;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigGetterTest {
    @Test
    void readsConfingJsonFromTheClasspath(){
        ConfigGetter configGetter = ConfigGetter.getInstance();
        assertEquals("http://%s/UChains/sys/umfnet_configCenter/get?key=%s", configGetter.getGetUrl());
        assertEquals("http://%s/UChains/sys/umfnet_configCenter/set", configGetter.getPostUrl());
        assertEquals("200", configGetter.getOnChangePeriod());
    }
}
