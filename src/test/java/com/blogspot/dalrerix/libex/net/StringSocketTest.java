/*
 * Checks StringSocket. A line from sendLine must come back from receiveLine, and text from send
 * must be read by receiveAll. After the client closes, receiveLine on the peer must give null.
 */
package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringSocketTest {

    @Test(timeout = 10000)
    public void sentTextReachesPeerAndCloseEndsStream() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            StringSocket client = new StringSocket("127.0.0.1", server.getPort());
            StringSocket peer = new StringSocket(server.accept());

            assertTrue(client.sendLine("hello"));
            assertEquals("hello", peer.receiveLine());
            assertTrue(peer.send("power"));
            assertEquals("power", client.receiveAll());

            client.close();
            // Null marks the end of the stream once the other side has closed.
            assertNull(peer.receiveLine());
            peer.close();
        }
    }
}
