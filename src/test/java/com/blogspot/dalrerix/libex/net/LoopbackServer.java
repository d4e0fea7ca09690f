package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertNotNull;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An ExServerSocket on loopback whose accepted clients are handed to the test.
 * 
 */
final class LoopbackServer implements Closeable {

    /**
     * The server.
     * 
     */
    private final ExServerSocket mServer;

    /**
     * Clients accepted by the server.
     * 
     */
    private final BlockingQueue<Socket> mAccepted = new LinkedBlockingQueue<Socket>();

    /**
     * Create the server on 127.0.0.1 with a free port and start listening.
     * 
     */
    LoopbackServer() {
        // Port 0 takes a free port, so tests do not depend on a fixed one being available.
        mServer = ExServerSocket.createServer(0, "127.0.0.1");
        assertNotNull(mServer);
        // Accepted sockets pass through a blocking queue, so the test thread can wait for them in
        // accept().
        mServer.setOnAcceptSocket(mAccepted::add);
        mServer.listen();
    }

    /**
     * Get the port the server listens on.
     * 
     * @return the port.
     */
    int getPort() {
        return mServer.getLocalPort();
    }

    /**
     * Wait for the next accepted client.
     * 
     * @return the server side of the connection.
     * @throws InterruptedException
     */
    Socket accept() throws InterruptedException {
        // The wait is bounded at 5 seconds. A null is turned into a test failure rather than a
        // hang.
        Socket client = mAccepted.poll(5, TimeUnit.SECONDS);
        assertNotNull(client);
        return client;
    }

    @Override
    public void close() throws IOException {
        mServer.close();
    }
}
