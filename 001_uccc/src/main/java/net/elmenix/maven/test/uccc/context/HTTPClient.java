/*
 * The HTTP calls of UChainsConfigCenter, on the JDK's HttpURLConnection. Each returns the reply
 * body as a UTF-8 string; a request that fails is printed and returns null.
 */
package net.elmenix.maven.test.uccc.context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTTPClient {
    public static String get(String url){
        return request(url, null);
    }

    public static String post(String url, String body){
        return request(url, body);
    }

    /**
     * A GET when body is null, else a POST of body as JSON.
     */
    private static String request(String url, String body){
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if(body != null){
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type","application/json;charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // An error status makes getInputStream throw, so it ends in the catch below.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while((n = in.read(buffer)) != -1){
                reply.write(buffer,0,n);
            }
            in.close();
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if(connection != null) connection.disconnect();
        }
    }
}
