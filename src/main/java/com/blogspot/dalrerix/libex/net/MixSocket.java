package com.blogspot.dalrerix.libex.net;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * This socket supports sending bytes and byte array, string.
 * 
 */
public final class MixSocket extends ExSocket {

    /**
     * Default charset for decoding or encoding.
     * 
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("ASCII");

    /**
     * Constructor.
     * 
     * @param socket instance of socket.
     * @throws IOException
     */
    public MixSocket(Socket socket) throws IOException {
        super(socket);
    }

    /**
     * Constructor.
     * 
     * @param remoteAddr remote server address.
     * @param remotePort remote server port.
     * @throws IOException
     */
    public MixSocket(String remoteAddr, int remotePort) throws IOException {
        super(remoteAddr, remotePort);
    }

    /**
     * Receive bytes with timeout and put them to buffer.
     * 
     * @param buff buffer which receive bytes.
     * @param timeout time waiting for receive bytes (maximum).
     * @return number of bytes received, 0 if none came within the timeout.
     */
    public int receive(byte[] buff, int timeout) {
        long now = System.currentTimeMillis();
        // Polls every 10 ms. A timeout of 0 or less waits without limit, until data arrives or the
        // thread is interrupted.
        while (available() <= 0) { // Block until having some bytes.
            // Timeout is in milliseconds. Once it passes with no data, no bytes are received.
            if (timeout > 0 && timeout < System.currentTimeMillis() - now) // Timeout.
                return 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with no bytes and keeps the thread's interrupt flag.
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        return receive(buff);
    }

    /**
     * Receive bytes and put them to buffer.
     * 
     * @param buff buffer which receive bytes.
     * @return number of bytes received.
     */
    public int receive(byte[] buff) {
        try {
            return mIn.read(buff);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Receive a bytes.
     * 
     * @return a byte at a receiving time.
     */
    public int receiveByte() {
        try {
            return mIn.read();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Receive string from stream.
     * 
     * @return string that was received from remote server. null if unsuccessfully.
     */
    public String receiveString() {
        StringBuilder builder = new StringBuilder();
        byte[] buff = new byte[MAX_BUFFER_SIZE];
        int ret;

        try {
            do {
                // The first read blocks; after that, it keeps reading only while bytes are already
                // buffered, so a message split across packets may come back in parts.
                ret = mIn.read(buff);
                if (ret > 0) {
                    // ASCII decoding turns bytes above 127 into replacement characters.
                    builder.append(new String(buff, 0, ret, DEFAULT_CHARSET));
                }
            } while (available() > 0);
        } catch (IOException e) {
            return null;
        }

        return builder.toString();
    }

    /**
     * Send a byte.
     * 
     * @return true if sending succesfully, otherwise, it will return false.
     */
    public boolean send(byte b) {
        try {
            mOut.write(b);
            mOut.flush();
            return true;
        } catch (IOException e) {
        }

        return false;
    }

    /**
     * Send byte values in a buffer over the network.
     * 
     * @param buff buffer that stores byte data.
     * @return true if sending succesfully, otherwise, it will return false.
     */
    public boolean send(byte[] buff) {
        try {
            mOut.write(buff);
            mOut.flush();
            return true;
        } catch (IOException e) {
        }

        return false;
    }

    /**
     * Send string.
     * 
     * @param st string data.
     * @return true if sending succesfully, otherwise, it will return false.
     */
    public boolean send(String st) {
        // Characters outside ASCII are encoded as '?'.
        return send(st.getBytes(DEFAULT_CHARSET));
    }
}
