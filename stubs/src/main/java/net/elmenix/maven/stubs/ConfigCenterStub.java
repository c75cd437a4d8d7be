/*
 * Stand-in for the configuration-center server, used by the tests and the example. It keeps the
 * values in memory and serves, on 127.0.0.1, the get and set paths of ConfigGetter's default URL
 * templates, each replying {"data":{"value":V}}.
 */
package net.elmenix.maven.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigCenterStub {
    private static final String PATH = "/UChains/sys/umfnet_configCenter/";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Configuration-center stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the server on the given port (0 for a free one). Its single dispatcher thread handles
     * every exchange, so a plain HashMap holds the values.
     */
    public static HttpServer start(int port) throws IOException {
        Gson gson = new Gson();
        Map<String,Object> values = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH + "get", exchange -> {
            String key = null;
            for(String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")){
                if(pair.startsWith("key=")) key = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
            reply(exchange, gson, values.get(key));
        });
        server.createContext(PATH + "set", exchange -> {
            Map<?,?> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
            Object value = null;
            for(Map.Entry<?,?> entry : body.entrySet()){
                values.put(String.valueOf(entry.getKey()), entry.getValue());
                value = entry.getValue();
            }
            reply(exchange, gson, value);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, Gson gson, Object value) throws IOException {
        byte[] bytes = gson.toJson(Collections.singletonMap("data", Collections.singletonMap("value", value)))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
