package com.blogspot.dalrerix.libex.net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Tcp ip socket.
 * 
 */
public abstract class ExSocket implements Closeable {

    /**
     * Constant, a size of buffer.
     * 
     */
    public static final int MAX_BUFFER_SIZE = 1024;

    /**
     * Free number id.
     * 
     */
    private static int mFreeId = 0;

    /**
     * Instance of socket.
     * 
     */
    private Socket mSocket;

    /**
     * this client's id.
     * 
     */
    private int mId;

    /**
     * Cache input stream of this socket.
     * 
     */
    protected InputStream mIn;

    /**
     * Cache output stream of this socket.
     * 
     */
    protected OutputStream mOut;

    /**
     * Constructor.
     * 
     * @param socket instance of socket.
     * @throws IOException
     */
    public ExSocket(Socket socket) throws IOException {
        mSocket = socket;
        initialize();
    }

    /**
     * Constructor.
     * 
     * @param remoteAddr remote server address.
     * @param remotePort remote server port.
     * @throws IOException
     */
    public ExSocket(String remoteAddr, int remotePort) throws IOException {
        mSocket = new Socket(InetAddress.getByName(remoteAddr), remotePort);
        initialize();
    }

    /**
     * Number of bytes that can be read.
     * 
     * @return a number of bytes.
     */
    public int available() {
        try {
            // Returns -1 on error, which keeps the available() > 0 loops in subclasses from
            // spinning on a failed stream.
            return mIn.available();
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * Check whether the socket is closed.
     * 
     * @return true or false.
     */
    public boolean isClosed() {
        return mSocket.isClosed();
    }

    /**
     * Check whether the socket is still running.
     * 
     * @return true if it is still running, otherwise it will return false.
     */
    public boolean checkConnection() {
        // Only reports a local close; a peer that has disconnected still counts as connected here.
        if (mSocket.isClosed())
            return false;
        return true;
    }

    @Override
    public void close() throws IOException {
        if (mSocket != null && !mSocket.isClosed()) {
            // Shutting down both directions before closing the streams sends end-of-stream to the
            // peer. A socket that is already closed is left as it is, and one whose shutdown
            // fails is still closed.
            try {
                mSocket.shutdownInput();
                mSocket.shutdownOutput();
            } finally {
                mIn.close();
                mOut.close();
                mSocket.close();
            }
        }
    }

    /**
     * Get client's id.
     * 
     * @return id.
     */
    public int getId() {
        return mId;
    }

    /**
     * Get Socket.
     * 
     * @return mSocket (Socket).
     */
    public Socket getSocket() {
        return mSocket;
    }

    /**
     * Initialize some attributes.
     * 
     * @throws IOException
     */
    protected void initialize() throws IOException {
        mIn = mSocket.getInputStream();
        mOut = mSocket.getOutputStream();
        // Ids start at 0 and rise in creation order across all subclasses.
        mId = mFreeId++;
    }

    @Override
    public String toString() {
        return String.format("%s:%d", mSocket.getInetAddress(),
                mSocket.getPort());
    }
}
