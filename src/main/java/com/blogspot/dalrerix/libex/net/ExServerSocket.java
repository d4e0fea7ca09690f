package com.blogspot.dalrerix.libex.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * An upgraded version create a simple multi-client server using ServerSocket. This class supports an event-driven model when
 * having a new connection.
 * 
 */
public class ExServerSocket extends ServerSocket {

    /**
     * A size of a connection queue, the maximum number of pending
     * connections.
     * 
     */
    public static final int MAX_CONNECTION_PENDING = 10;

    /**
     * This thread supports to accept new connection and deliver event.
     * 
     */
    private class WaitThread extends Thread {

        /**
         * Runs until the socket closes. Closing it makes accept throw, so shutdown is also
         * reported through the error listener.
         */
        @Override
        public void run() {
            try {
                while (true) {
                    // Blocks here. interrupt() does not unblock accept; only close() does.
                    Socket client = ExServerSocket.this.accept();
                    // Listeners run on this thread, so a slow handler delays accepting the next
                    // client.
                    fireOnAcceptSocketEvent(client);
                }
            } catch (IOException e) {
                // Server is down.
                fireOnServerErrorEvent(e);
            }
        }
    }

    /**
     * Event-driven model when having a new connection.
     * 
     */
    public interface OnAcceptSocketListener {

        /**
         * Fire when having new connection.
         * 
         * @param client the new connection.
         */
        void onAcceptSocket(Socket client);
    }

    /**
     * Event-driven model when catching some exceptions.
     * 
     */
    public interface OnServerErrorListener {

        /**
         * Fire when exception is thrown.
         * 
         * @param ex the Exception that be thrown.
         */
        void onServerError(Exception ex);
    }

    /**
     * Listen accept socket event.
     * 
     */
    private OnAcceptSocketListener mOnAcceptSocketListener;

    /**
     * Listen server error event.
     * 
     */
    private OnServerErrorListener mOnServerErrorListener;

    /**
     * Worker thread is used to accept new connection.
     * 
     */
    private Thread mWaitThread;

    /**
     * Static method. Create an instance of ExServerSocket.
     * 
     * @param serverPort the port number assigned to ExServerSocket.
     * @param serverAddr the address that ExServerSocket will be run on.
     * @return null if it cannot create and bind the port or address, otherwise
     *         it will return an instance of this class.
     */
    public static ExServerSocket createServer(int serverPort, String serverAddr) {
        try {
            // Bind or address-resolution failures become null, so callers must check the result
            // before calling listen.
            return new ExServerSocket(serverPort, serverAddr);
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Constructor.
     * 
     * @param serverPort the port number assigned to ExServerSocket.
     * @param serverAddr the address that ExServerSocket will be run on.
     * @throws IOException
     *             if the server cannot be created. See more createServer method.
     */
    protected ExServerSocket(int serverPort, String serverAddr)
            throws IOException {
        // A backlog of 10 limits pending connections. getByName resolves hostnames and literal
        // addresses.
        super(serverPort, MAX_CONNECTION_PENDING, InetAddress
                .getByName(serverAddr));
        // The thread is created but not started; listen() starts it, and listen() may be called
        // only once.
        mWaitThread = new WaitThread();
    }

    @Override
    public void close() throws IOException {
        // Interrupting alone does not stop the accept loop. super.close() is what ends it.
        if (mWaitThread != null)
            mWaitThread.interrupt();
        super.close();
    }

    /**
     * Call OnAcceptSocketListener when there is a incoming connection.
     * 
     * @param client a client that was just accepted by this ExServerSocket.
     */
    private void fireOnAcceptSocketEvent(Socket client) {
        if (mOnAcceptSocketListener != null)
            mOnAcceptSocketListener.onAcceptSocket(client);
    }

    /**
     * Call OnServerErrorListener when having any errors.
     * 
     * @param ex the exception that will be delivered to the event.
     */
    private void fireOnServerErrorEvent(Exception ex) {
        if (mOnServerErrorListener != null)
            mOnServerErrorListener.onServerError(ex);
    }

    /**
     * Start listening on accept socket incomming event.
     * 
     */
    public void listen() {
        // Calling this a second time throws IllegalThreadStateException, because a thread can
        // start only once.
        mWaitThread.start();
    }

    /**
     * Set OnAcceptSocketListener.
     * 
     * @param listener a customized OnAcceptSocketListener.
     */
    public void setOnAcceptSocket(OnAcceptSocketListener listener) {
        // Listeners should be set before listen(). The field is not volatile, so a later change
        // may not be seen by the worker thread.
        mOnAcceptSocketListener = listener;
    }

    /**
     * Set OnServerErrorListener.
     * 
     * @param listener a customized OnServerErrorListener.
     */
    public void setOnServerErrorListener(OnServerErrorListener listener) {
        mOnServerErrorListener = listener;
    }
}
