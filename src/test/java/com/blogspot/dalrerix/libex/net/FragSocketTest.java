/*
 * Checks FragSocket framing. beginSend writes the announced total as a 4-byte big-endian header,
 * and send writes the bytes that fill it. A new transfer can begin only after the previous one is
 * complete or ended.
 */
package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.Socket;

import org.junit.Test;

public class FragSocketTest {

    @Test(timeout = 10000)
    public void lengthHeaderThenFragmentsAndOneTransferAtATime() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            FragSocket client = new FragSocket("127.0.0.1", server.getPort());
            Socket peer = server.accept();

            assertTrue(client.beginSend(5));
            assertTrue(client.send(new byte[] { 1, 2, 3 }, 3));
            // Three of the five announced bytes are still due, so a second beginSend is refused.
            assertFalse(client.beginSend(5));
            // Only 2 of the 3 bytes are passed, which completes the 5 announced, so 6 never
            // reaches the wire.
            assertTrue(client.send(new byte[] { 4, 5, 6 }, 2));
            assertTrue(client.beginSend(1));
            client.endSend();
            // With no open transfer, send is refused, so the last header 0, 0, 0, 1 is followed by
            // no data.
            assertFalse(client.send(new byte[] { 7 }, 1));

            byte[] wire = new byte[13];
            new DataInputStream(peer.getInputStream()).readFully(wire);
            assertArrayEquals(new byte[] { 0, 0, 0, 5, 1, 2, 3, 4, 5, 0, 0, 0, 1 }, wire);
            client.close();
            peer.close();
        }
    }
}
