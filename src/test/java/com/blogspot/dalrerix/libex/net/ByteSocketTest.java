/*
 * Exercises ByteSocket over a LoopbackServer connection. Single bytes, whole arrays and array
 * slices sent by the client must reach the accepted peer in order. Closing one end must end the
 * other's stream with -1, and close must still close a socket whose input is already shut down.
 */
package com.blogspot.dalrerix.libex.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.SocketException;

import org.junit.Test;

public class ByteSocketTest {

    @Test(timeout = 10000)
    public void bytesArriveInOrderAndPeerCloseEndsStream() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            ByteSocket client = new ByteSocket("127.0.0.1", server.getPort());
            ByteSocket peer = new ByteSocket(server.accept());

            assertTrue(client.send((byte) 7));
            assertTrue(client.send(new byte[] { 1, 2, 3 }));
            // Offset 1 and length 2 send only 4 and 5 from {9, 4, 5, 9}, so the peer must read 1,
            // 2, 3, 4, 5 after the single byte 7.
            assertTrue(client.send(new byte[] { 9, 4, 5, 9 }, 1, 2));

            assertEquals(7, peer.receive());
            byte[] buff = new byte[5];
            int read = 0;
            // A receive may return fewer bytes than asked, so the loop reads until all five
            // arrive, moving the offset by each count.
            while (read < buff.length) {
                int count = peer.receive(buff, read, buff.length - read);
                assertTrue(count > 0);
                read += count;
            }
            assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, buff);

            client.close();
            // Once the client has closed, the peer's next receive gives -1 as the end of the
            // stream.
            assertEquals(-1, peer.receive());
            assertFalse(client.checkConnection());
            peer.close();
        }
    }

    @Test(timeout = 10000)
    public void closeAfterInputIsShutStillClosesSocket() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            ByteSocket client = new ByteSocket("127.0.0.1", server.getPort());
            server.accept().close();

            client.getSocket().shutdownInput();
            try {
                client.close();
            } catch (SocketException e) {
                // The input is already shut down, so close() reports that its shutdown failed.
            }
            assertTrue(client.isClosed());
        }
    }
}
