/*
 * Client for a key-value service reached over HTTP. keyHandler adds the namespace to each key, and
 * the request goes to the node from the config map, using URL templates from ConfigGetter.
 * getDataFromUchainsMsg parses each reply and returns the string at data.value. onChange builds on
 * get by polling on a Timer and calling back whenever the value differs from the last one seen.
 */
package net.elmenix.maven.test.uccc;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import net.elmenix.maven.test.uccc.context.ConfigGetter;
import net.elmenix.maven.test.uccc.context.HTTPClient;
import net.elmenix.maven.test.uccc.context.MapGetter;

public class UChainsConfigCenter {
    Gson gson = new Gson();
    ConfigGetter configGetter = ConfigGetter.getInstance();
    /**
     * Templates are read from the ConfigGetter singleton once per instance. GET_URL is formatted
     * with the node and then the key, and POST_URL with the node only.
     */
    String GET_URL = configGetter.getGetUrl();
    String POST_URL = configGetter.getPostUrl();
    String ONCHANGE_PERIOD = configGetter.getOnChangePeriod();
    private HashMap<ConfigEnum,Object> config;

    public UChainsConfigCenter(HashMap<ConfigEnum, Object> config) {
        this.config = config;
    }

    public String get(String key){
        key = keyHandler(key);
        try {
            key = URLEncoder.encode(String.valueOf(key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = String.format(GET_URL, config.get(ConfigEnum.NODES), key);
        String result = HTTPClient.get(url);
        return getDataFromUchainsMsg(result);
    }

    public String set(String key,String value){
        key = keyHandler(key);
        String url = String.format(POST_URL, config.get(ConfigEnum.NODES));
        String finalKey = key;
        // The request body is a one-entry JSON object that maps the namespaced key to the value,
        // e.g. namespace ns, key a and value 1 give {"ns.a":"1"}.
        String arg = gson.toJson(new HashMap<String,String>(){{put(finalKey,value);}},HashMap.class);
        String result = HTTPClient.post(url,arg);
        return getDataFromUchainsMsg(result);
    }

    /**
     * value改变时执行，按配置的onChangePeriod周期(毫秒)轮询
     * @param key Outer key(非namespace修饰后的key)
     * @param iOnChangeFunction 回调函数，在此处定义value变更后的动作
     */
    public void onChange(String key,IOnChangeFunction iOnChangeFunction){
        // The key passed in is the outer key, because get applies keyHandler itself. The
        // one-element array lets the anonymous TimerTask replace the last seen value, and the
        // first fetch happens here, before scheduling.
        String[] lastValue = {get(key)};
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                String upValue = get(key);
                // Objects.equals counts two nulls as equal, so a null value fires the callback
                // only when it changes to or from null.
                if(!Objects.equals(lastValue[0], upValue)) {
                    iOnChangeFunction.apply(upValue);
                    lastValue[0] = upValue;
                }
            }
        };
        Timer timer = new Timer();
        // The first run is immediate and later runs follow every ONCHANGE_PERIOD milliseconds. A
        // non-numeric period makes Long.parseLong throw NumberFormatException here. Each call
        // starts its own Timer.
        timer.schedule(timerTask,0, Long.parseLong(ONCHANGE_PERIOD));
    }

    public String keyHandler(String key){
        // With namespace ns, key a becomes ns.a and a null key becomes ns.ns. With an empty
        // or missing namespace the key is returned unchanged.
        if(!("".equals(Objects.toString(config.get(ConfigEnum.NAMESPACE), "")))){
            //拼接namespace
            if(key==null) key = String.valueOf(config.get(ConfigEnum.NAMESPACE));
            //record=namespace
            key = config.get(ConfigEnum.NAMESPACE)+"."+key;
        }
        return key;
    }

    public String getDataFromUchainsMsg(String res){
        // When data is missing, getString receives null and returns "". When data is not an
        // object, getLinkedTreeMap returns an empty map and getString returns null.
        LinkedTreeMap linkedTreeMap = gson.fromJson(res,LinkedTreeMap.class);
        LinkedTreeMap data = MapGetter.getLinkedTreeMap(linkedTreeMap,"data");
        return MapGetter.getString(data,"value");
    }
}
