/*
 * Loads the URL templates and the polling period from confing.json. It looks in the working
 * directory first, then on the classpath, and uses built-in defaults when neither has the file.
 * One lazily created instance holds the parsed map, and the three getters read string entries from
 * it through MapGetter.
 */
package net.elmenix.maven.test.uccc.context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 从confing.json中获取配置URL和OnChange周期，找不到文件时使用默认值
 */
public class ConfigGetter {
    String configFileName = "confing.json";
    Gson gson = new Gson();
    LinkedTreeMap config;
    private static ConfigGetter configGetter = null;

    /**
     * If the file is empty or cannot be read, the text is "" and Gson yields null, so the defaults
     * serve as if there were no file.
     */
    private ConfigGetter() {
        URL defaultFile = getDefaultFile();
        if(defaultFile != null){
            String configFromFile = getConfigFromFile(defaultFile);
            config = gson.fromJson(configFromFile,LinkedTreeMap.class);
        }
        if(config == null) {
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("getUrl","http://%s/UChains/sys/umfnet_configCenter/get?key=%s");
            map.put("postUrl","http://%s/UChains/sys/umfnet_configCenter/set");
            // The period is kept as a string in milliseconds, and UChainsConfigCenter later parses
            // it with Long.parseLong.
            map.put("onChangePeriod","5000");
            config = map;
        }
    }

    public static ConfigGetter getInstance(){
        // The instance is created on the first call and reused afterwards, so the file is read
        // only once.
        if(configGetter == null){
            configGetter = new ConfigGetter();
        }
        return configGetter;
    }

    private URL getDefaultFile(){
        String outer = System.getProperty("user.dir");
        outer = outer+File.separator+configFileName;
        File file = new File(outer);
        if(!file.exists()){
            ClassLoader classLoader = getClass().getClassLoader();
            // A null URL means neither location has the file, so the constructor falls back to the
            // defaults. The URL is read as a stream, so a resource in a jar or under a path with
            // spaces is read too.
            return classLoader.getResource(configFileName);
        }
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getConfigFromFile(URL file){
        String configStr = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(file.openStream()))) {
            String s = "";
            // Lines are joined with no separator between them, which JSON parsing tolerates.
            while((s=br.readLine())!=null){
                configStr+=s;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configStr;
    }

    public String getGetUrl(){
        return MapGetter.getString(config,"getUrl");
    }
    public String getPostUrl(){
        return MapGetter.getString(config,"postUrl");
    }
    public String getOnChangePeriod(){
        // File values must be JSON strings. A bare number such as 5000 parses as a Double, so the
        // cast fails and "" is returned.
        return MapGetter.getString(config,"onChangePeriod");
    }
}
