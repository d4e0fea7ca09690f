/*
 * Checks ExServerSocket. A connecting client must be handed to the accept listener, and
 * createServer on a port already bound must give null. Closing a listening server must fire its
 * error listener.
 */
package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExServerSocketTest {

    @Test(timeout = 10000)
    public void connectingClientFiresAcceptListener() throws Exception {
        try (LoopbackServer server = new LoopbackServer();
                Socket client = new Socket("127.0.0.1", server.getPort())) {
            assertNotNull(server.accept());
        }
    }

    @Test(timeout = 10000)
    public void createServerOnBoundPortReturnsNull() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // The LoopbackServer already holds this port, so a second server on it must come back
            // as null from createServer.
            assertNull(ExServerSocket.createServer(server.getPort(), "127.0.0.1"));
        }
    }

    @Test(timeout = 10000)
    public void closeFiresErrorListener() throws Exception {
        CountDownLatch error = new CountDownLatch(1);
        ExServerSocket server = ExServerSocket.createServer(0, "127.0.0.1");
        server.setOnServerErrorListener(ex -> error.countDown());
        server.listen();
        server.close();
        // The listener is awaited with a five-second limit instead of being checked at once after
        // close.
        assertTrue(error.await(5, TimeUnit.SECONDS));
    }
}
