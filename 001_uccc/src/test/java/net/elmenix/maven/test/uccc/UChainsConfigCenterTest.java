/*
 * Tests UChainsConfigCenter against one ConfigCenterStub, started on a free loopback port before
 * all tests and stopped after them. The tests with an empty node check key prefixing and reply
 * parsing alone. The rest go over HTTP and share the stub's stored values.
 */
package net.elmenix.maven.test.uccc;

import com.sun.net.httpserver.HttpServer;
import net.elmenix.maven.stubs.ConfigCenterStub;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class UChainsConfigCenterTest {
    static HttpServer server;
    static String node;

    @BeforeAll
    static void startStub() throws IOException {
        server = ConfigCenterStub.start(0);
        node = "127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopStub(){
        server.stop(0);
    }

    /**
     * Each call makes a new center from a map that holds only NODES and NAMESPACE.
     */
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
        assertEquals("a", center("", null).keyHandler("a"));
    }

    @Test
    void getDataFromUchainsMsgReadsDataValue(){
        UChainsConfigCenter center = center("", "ns");
        assertEquals("v", center.getDataFromUchainsMsg("{\"data\":{\"value\":\"v\"}}"));
        // A reply with no data is expected to give an empty string. Data that is not an object, or
        // no message at all, gives null.
        assertEquals("", center.getDataFromUchainsMsg("{}"));
        assertNull(center.getDataFromUchainsMsg("{\"data\":\"x\"}"));
        assertNull(center.getDataFromUchainsMsg(null));
    }

    @Test
    void setThenGetRoundTripsUnderTheNamespacedKey(){
        UChainsConfigCenter center = center(node, "ns");
        assertEquals("1", center.set("a", "1"));
        assertEquals("1", center.get("a"));
        // A center with no namespace reads the full key "ns.a", so the stored key carries the
        // prefix.
        assertEquals("1", center(node, "").get("ns.a"));
        assertNull(center(node, "other").get("a"));
        assertNull(center.get("never"));
    }

    @Test
    void onChangeCallsBackOnceForEachNewValue() throws InterruptedException {
        // The first value is set before watching, so the only new value the callback should see is
        // "2".
        center(node, "ns").set("watched", "1");
        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        center(node, "ns").onChange("watched", changes::add);
        center(node, "ns").set("watched", "2");
        assertEquals("2", changes.poll(5, TimeUnit.SECONDS));
        // Three more 200 ms periods with the value unchanged bring no call.
        assertNull(changes.poll(600, TimeUnit.MILLISECONDS));
    }

    @Test
    void getFromANodeWhereNothingListensGivesNull() throws IOException {
        // Binding port 0 and closing the socket at once gives a port where nothing listens, so the
        // connection fails and HTTPClient's catch yields null.
        ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        socket.close();
        assertNull(center("127.0.0.1:" + socket.getLocalPort(), "ns").get("a"));
    }
}
