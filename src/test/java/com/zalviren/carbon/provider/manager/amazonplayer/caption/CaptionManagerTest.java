package com.zalviren.carbon.provider.manager.amazonplayer.caption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CaptionManagerTest {

    // Three cue blocks as the caption stream sends them: one JSON message whose data is WebVTT text.
    private static final String MESSAGE = "{\"type\":\"final_result\",\"next_identifier\":\"4\",\"data\":\""
            + "1\\n00:00:01.000 --> 00:00:02.000\\nHello\\n\\n"
            + "2\\n00:00:03.000 --> 00:00:04.000\\nthere\\n\\n"
            + "3\\n00:00:06.000 --> 00:00:07.000\\nfriends\"}";

    private HttpServer server;
    private final CountDownLatch sent = new CountDownLatch(1);
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void startStream() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/captions", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(("data: " + MESSAGE + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            sent.countDown();
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopStream() {
        done.countDown();
        server.stop(0);
    }

    @Test
    public void webVttFromTheStreamShowsTheCueAtEachPosition() throws Exception {
        CaptionManager manager = new CaptionManager("en",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/captions");
        manager.setStartOffsetValid(true);
        manager.startCaptionFetching();
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        // the fetched messages are batched every 500 ms before their cues are kept
        Thread.sleep(1500);

        AtomicLong position = new AtomicLong(500);
        List<String> shown = new ArrayList<>();
        List<String> spoken = new ArrayList<>();
        manager.startCaptionReading(position::get,
                text -> { shown.add(text); return Unit.INSTANCE; },
                text -> { spoken.add(text); return Unit.INSTANCE; });

        // the player position (milliseconds) times 1000 is compared with the cue times (microseconds)
        tick();
        assertTrue(shown.isEmpty());

        // the fetched cues may still be on their way: the reader keeps looking each turn
        position.set(1500);
        for (int turn = 0; turn < 20 && shown.isEmpty(); turn++) {
            Thread.sleep(250);
            tick();
        }
        assertEquals(List.of("\n\nHello"), shown);
        assertEquals(List.of("Hello"), spoken);

        // a cue once shown is not shown again
        tick();
        assertEquals(1, shown.size());

        // jumping past an unread cue shows it before the current one; speech gets the current one
        position.set(6500);
        tick();
        assertEquals("\n\nthere\n\nfriends", shown.get(1));
        assertEquals("friends", spoken.get(1));

        manager.closeCaptionInstance();
    }

    private static void tick() {
        // the reader runs every 500 ms on the main thread: let 500 ms pass there (other posted tasks run too)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
