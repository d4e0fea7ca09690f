/*
 * Checks MixSocket in both directions over loopback. A string, a single byte and a byte array must
 * each reach the peer. A timed receive with nothing sent must return 0.
 */
package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MixSocketTest {

    @Test(timeout = 10000)
    public void stringsBytesAndArraysReachPeer() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            MixSocket client = new MixSocket("127.0.0.1", server.getPort());
            MixSocket peer = new MixSocket(server.accept());

            assertTrue(client.send("power"));
            assertEquals("power", peer.receiveString());
            assertTrue(peer.send((byte) 200));
            // 200 does not fit a signed byte, yet receiveByte must return 200, so the byte comes
            // back unsigned.
            assertEquals(200, client.receiveByte());
            assertTrue(client.send(new byte[] { 1, 2, 3 }));
            byte[] buff = new byte[8];
            // The count tells how much of the 8-byte buffer was filled, and only that prefix is
            // compared.
            int count = peer.receive(buff, 1000);
            assertArrayEquals(new byte[] { 1, 2, 3 }, Arrays.copyOf(buff, count));
            client.close();
            peer.close();
        }
    }

    @Test(timeout = 5000)
    public void receiveWithNothingSentTimesOutWithZero() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            MixSocket client = new MixSocket("127.0.0.1", server.getPort());
            MixSocket peer = new MixSocket(server.accept());

            // With nothing sent, the 200 ms receive must end with 0, well inside the test's
            // 5-second limit.
            assertEquals(0, client.receive(new byte[8], 200));
            client.close();
            peer.close();
        }
    }
}
