/*
 * Robolectric tests for the logging and request SDK. They cover log packets sent through
 * NetworkClient and cached in LogCache, network-status updates from connectivity broadcasts, and
 * POSTs built by RequestBuilder with builder and factory interceptors. drain() pushes marker tasks
 * through LogExecutor and waits for them, so earlier queued work has been picked up before the
 * asserts.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import app.log.cache.LogCache;
import app.log.executor.LogExecutor;
import app.log.packet.LogPacket;
import app.log.send.NetworkClient;
import app.model.callback.Listener;
import app.model.callback.NetworkStatus;
import app.model.entity.extra.ExtrasEntity;
import app.net.request.RequestBuilder;
import app.sdk.net.http.client.request.base.RequestCall;
import app.sdk.net.http.common.RequestFactory;
import com.common.utils.CommonUtils;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Minimal ExtrasEntity with one-byte data and null text fields. It keeps the Listener passed
     * to setListener in info, so the test can check which object was attached.
     */
    static class P extends ExtrasEntity {
        Listener info;
        P(String name) { super(name); }
        public byte[] getData() { return new byte[] {1}; }
        public String getLabel() { return null; }
        public String getTitle() { return null; }
        public String getDescription() { return null; }
        public void setListener(Listener l) { info = l; }
    }

    /** Two rounds: a send task queues its save task. */
    static void drain() throws Exception {
        // Each round waits at most 5 seconds, so a stuck executor fails the assert instead of
        // hanging the run.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            LogExecutor.execute(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    @Test public void sendLogPacket() throws Exception {
        NetworkClient client = NetworkClient.getInstance();
        List<Object> processed = Collections.synchronizedList(new ArrayList<>());
        // Callback key 9 collects the obj of every pair it receives, which the test later compares
        // with the sent packets.
        client.options.addCallback(9, pair -> processed.add(pair.first.obj));
        // Cached packets are counted first because earlier tests may have left some; only the tail
        // after this count is checked.
        int cached = LogCache.Holder.get().packets.size();
        P pv = new P("pv"), wa = new P("wa"), off = new P("off");
        client.send(pv); client.send(wa); drain();
        // Upload is switched off just around the packet named off and restored right after, so
        // later tests see it enabled.
        client.uploadEnabled = false; client.send(off); drain(); client.uploadEnabled = true;
        // assertSame requires pv's attached Listener to be the very object NetworkStatus holds as
        // source, not merely an equal one.
        assertSame(NetworkStatus.InstanceHolder.getInstance().source, pv.info);
        // Only pv and off reach the key-9 callback, including off, which was sent with upload
        // disabled; wa does not.
        assertEquals(Arrays.asList(pv, off), processed);
        List<String> names = new ArrayList<>();
        for (LogPacket p : LogCache.Holder.get().packets) names.add(p.name);
        // pv and wa are cached in send order, while off is not cached.
        assertEquals(Arrays.asList("pv", "wa"), names.subList(cached, names.size()));
    }

    @Test public void networkChangeIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkStatus status = NetworkStatus.InstanceHolder.getInstance();
        // Expects "disconnected" before any connectivity broadcast has been handled.
        assertEquals("disconnected", status.getStatus());
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the type name field directly, so this NetworkInfo reports WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, and drain then waits for any follow-up
        // work on LogExecutor.
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        assertNotEquals("disconnected", status.getStatus());
        // The stored status must equal what CommonUtils reports for the same app, not only differ
        // from "disconnected".
        assertEquals(CommonUtils.getNetworkType(app), status.getStatus());
    }

    @Test public void postGoesThroughBuilderThenFactoryInterceptors() throws Exception {
        // Port 0 lets the OS pick a free loopback port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> got = new ArrayList<>();
        server.createContext("/log", ex -> {
            // Records method, X-App header and raw body. The form params encode as "k=v".
            got.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("X-App") + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            // A length of 2 matches the two bytes of "ok" written next.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes(UTF_8));
            ex.close();
        });
        server.start();
        List<Object> order = new ArrayList<>();
        RequestCall<Listener> factory = r -> order.add("factory");
        // The factory list is shared and global, so finally removes this interceptor to keep other
        // tests unaffected even when an assert fails.
        RequestFactory.getInstance().getInterceptors().add(factory);
        try {
            Listener result = new RequestBuilder("http://127.0.0.1:" + server.getAddress().getPort() + "/log")
                    .headers(Collections.singletonMap("X-App", "dzg")).addParam("k", "v").addInterceptor(order::add).build().post();
            assertEquals(Arrays.asList("POST dzg k=v"), got);
            assertEquals(200, result.get("code"));
            assertEquals("ok", result.get("body"));
            // The builder's interceptor runs before the factory's, and it receives the same result
            // object that post() returns.
            assertEquals(Arrays.asList(result, "factory"), order);
            // Nothing listens on loopback port 1, so the connection fails and the IOException path
            // yields code -1.
            assertEquals(-1, new RequestBuilder("http://127.0.0.1:1/").build().post().get("code"));
        } finally {
            RequestFactory.getInstance().getInterceptors().remove(factory);
            server.stop(0);
        }
    }
}
