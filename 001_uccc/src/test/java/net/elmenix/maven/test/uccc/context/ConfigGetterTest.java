/*
 * Checks that ConfigGetter's singleton loads confing.json from the classpath. It holds two URL
 * templates, whose %s slots take the node and, for get, the key, and an onChange period held as
 * the string "200".
 */
package net.elmenix.maven.test.uccc.context;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigGetterTest {
    @Test
    void readsConfingJsonFromTheClasspath(){
        ConfigGetter configGetter = ConfigGetter.getInstance();
        assertEquals("http://%s/UChains/sys/umfnet_configCenter/get?key=%s", configGetter.getGetUrl());
        assertEquals("http://%s/UChains/sys/umfnet_configCenter/set", configGetter.getPostUrl());
        assertEquals("200", configGetter.getOnChangePeriod());
    }

    @Test
    void readsConfingJsonFromAClasspathFolderWithSpaces() throws Exception {
        // The space in the folder name becomes %20 in the folder's file URL, so loading has to
        // find the file despite that encoding.
        Path folder = Files.createTempDirectory("conf folder");
        Files.copy(Paths.get(getClass().getResource("/confing.json").toURI()), folder.resolve("confing.json"));
        // A fresh loader gives a fresh singleton, which sees only this folder's confing.json.
        URLClassLoader loader = new URLClassLoader(new URL[]{folder.toUri().toURL(),
                ConfigGetter.class.getProtectionDomain().getCodeSource().getLocation(),
                Gson.class.getProtectionDomain().getCodeSource().getLocation()}, null);
        // The class from the new loader is not the test's ConfigGetter, so it can be reached only
        // by reflection.
        Object configGetter = loader.loadClass(ConfigGetter.class.getName()).getMethod("getInstance").invoke(null);
        assertEquals("200", configGetter.getClass().getMethod("getOnChangePeriod").invoke(configGetter));
    }
}
