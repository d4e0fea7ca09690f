package com.blogspot.dalrerix.libex.net;

import com.blogspot.dalrerix.libex.util.Convert;

import java.io.IOException;
import java.net.Socket;

/**
 * This class uses to send a load of data in many fragments.
 * 
 */
public final class FragSocket extends ExSocket {

    /**
     * Remain bytes that need to be sent.
     * 
     */
    private int mRemainSending = 0;

    /**
     * Constructor.
     * 
     * @param socket instance of socket.
     * @throws IOException
     */
    public FragSocket(Socket socket) throws IOException {
        super(socket);
    }

    /**
     * Constructor.
     * 
     * @param remoteAddr remote server address.
     * @param remotePort remote server port.
     * @throws IOException
     */
    public FragSocket(String remoteAddr, int remotePort) throws IOException {
        super(remoteAddr, remotePort);
    }

    /**
     * Begin fragment sending. It nessesary to tell other side the amount of bytes before sending.
     * 
     * @param length
     *            length amount of bytes that will be sent to other side.
     * @return true if sending successfully, otherwise, return false.
     */

    public boolean beginSend(int length) {
        // Only one transfer may be open at a time; it counts as finished once the remaining byte
        // count reaches 0 or endSend is called.
        if (mRemainSending > 0)
            return false;

        try {
            // The length header is written before any fragment, so the receiver knows how many
            // bytes follow.
            mOut.write(Convert.integerToBytes(length));
            mRemainSending = length;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * End fragment sending.
     * 
     */
    public void endSend() {
        mRemainSending = 0;
    }

    /**
     * Send bytes of a fragment from buffer.
     * 
     * @param frag buffer.
     * @param length amount of bytes that will be sent.
     * @return true if sending successfully, otherwise return false.
     */
    public boolean send(byte[] frag, int length) {
        if (mRemainSending > 0 && length > 0) {
            try {
                // Fragments are not limited to the remaining count, so sending more than announced
                // leaves mRemainSending negative.
                mOut.write(frag, 0, length);
                // Example: beginSend(3000), then fragments of 1024, 1024 and 952 bytes bring this
                // to 0, and a new beginSend is allowed.
                mRemainSending -= length;
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
