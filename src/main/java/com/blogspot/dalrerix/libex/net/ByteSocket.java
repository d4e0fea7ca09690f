package com.blogspot.dalrerix.libex.net;

import java.io.IOException;
import java.net.Socket;

/**
 * This class is a raw socket supports to send and read bytes.
 * 
 */
public class ByteSocket extends ExSocket {

    /**
     * Constructor.
     * 
     * @param socket instance of socket.
     * @throws IOException
     */
    public ByteSocket(Socket socket) throws IOException {
        super(socket);
    }

    /**
     * Constructor.
     * 
     * @param remoteAddr remote server address.
     * @param remotePort remote server port.
     * @throws IOException
     */
    public ByteSocket(String remoteAddr, int remotePort) throws IOException {
        super(remoteAddr, remotePort);
    }

    /**
     * Read a byte remain in inputstream.
     * <b>Caution:</b> it will return -1 if cannot read data.
     * 
     * @return the returned value will be from 0 to 255, the most significant
     *         bits will be zero in this case. -1 if the end of the stream is
     *         reached.
     * 
     */
    public int receive() {
        try {
            // An IOException is folded into -1, so a caller cannot tell a read failure from the
            // end of the stream.
            return mIn.read();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Read bytes remain to buffer.
     * 
     * @param buff buffer.
     * @return a number of bytes that was read.
     */
    public int receive(byte[] buff) {
        try {
            // Returns -1 both at end of stream and on failure; otherwise it may fill only part of
            // the buffer.
            return mIn.read(buff);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Read bytes remain to buffer.
     * 
     * @param buff the buffer into which the data is read.
     * @param offset - the start offset of the data.
     * @param count - the maximum number of bytes read.
     * @return the number of bytes read.
     */
    public int receive(byte[] buff, int offset, int count) {
        try {
            // Like the other overloads, this may read fewer than count bytes, so callers must loop
            // for an exact amount.
            return mIn.read(buff, offset, count);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Send a byte to server.
     * 
     * @param b byte that need to send.
     * @return true if sending successfully, otherwise it returns false.
     */
    public boolean send(byte b) {
        try {
            // Only the low 8 bits of b are written. Nothing is flushed here, unlike MixSocket.
            mOut.write(b);
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Send bytes to server.
     * 
     * @param buff the buffer is bytes.
     * @return true if sending successfully, otherwise it returns false.
     */
    public boolean send(byte[] buff) {
        try {
            // A false result does not say how many bytes, if any, were already written before the
            // failure.
            mOut.write(buff);
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Send bytes to server.
     * 
     * @param buff the buffer is bytes.
     * @param offset the start offset in the data.
     * @param count the number of bytes that are written.
     * @return true if sending successfully, otherwise it returns false.
     */
    public boolean send(byte[] buff, int offset, int count) {
        try {
            mOut.write(buff, offset, count);
            return true;
        } catch (IOException e) {
        }
        return false;
    }
}
