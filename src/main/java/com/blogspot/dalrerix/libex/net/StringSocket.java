package com.blogspot.dalrerix.libex.net;

import com.blogspot.dalrerix.libex.EnvironConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * This class is a socket supports to send and read string.
 * 
 */
public class StringSocket extends ExSocket {

    /**
     * Reader.
     * 
     */
    private BufferedReader mReader;

    /**
     * Writer.
     * 
     */
    private BufferedWriter mWriter;

    /**
     * Constructor.
     * 
     * @param socket instance of socket.
     * @throws IOException
     */
    public StringSocket(Socket socket) throws IOException {
        super(socket);
    }

    /**
     * Constructor.
     * 
     * @param remoteAddr remote server address.
     * @param remotePort remote server port.
     * @throws IOException
     */
    public StringSocket(String remoteAddr, int remotePort) throws IOException {
        super(remoteAddr, remotePort);
    }

    @Override
    public void close() throws IOException {
        // Closing the writer flushes it and closes the socket, so super.close() then has nothing
        // left to do. Where the flush fails, closing the reader still closes the socket.
        try {
            mWriter.close();
        } finally {
            mReader.close();
            super.close();
        }
    }

    @Override
    protected void initialize() throws IOException {
        super.initialize();
        // The reader buffers ahead, so available() on the raw stream may report 0 while characters
        // are still waiting in mReader.
        mReader = new BufferedReader(new InputStreamReader(mIn));
        // Uses the platform default charset, unlike MixSocket's fixed ASCII.
        mWriter = new BufferedWriter(new OutputStreamWriter(mOut));
    }

    /**
     * Read all of string data remain in stream.
     * 
     * @return a string. null if unsuccessfully.
     */
    public String receiveAll() {
        try {
            StringBuilder builder = new StringBuilder();
            char[] buff = new char[ExSocket.MAX_BUFFER_SIZE];
            int ret;

            do {
                ret = mReader.read(buff);
                if (ret > 0)
                    builder.append(buff, 0, ret);
            } while (available() > 0);
            return builder.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Read a line string from stream.
     * 
     * @return a line string. null if unsuccessfully.
     */
    public String receiveLine() {
        try {
            return mReader.readLine();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Send string to server.
     * 
     * @param st string that need to send.
     * @return true if sending successfully, otherwise it returns false.
     */
    public boolean send(String st) {
        try {
            mWriter.write(st);
            mWriter.flush();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Add a newline character at the end of the string then send a string to server.
     * 
     * @param st string that need to send.
     * @return true if sending successfully, otherwise it returns false.
     */
    public boolean sendLine(String st) {
        // Uses "\n" whatever the platform is, which readLine on the other side accepts.
        return send(st + EnvironConfig.ENVIRON_NEWLINE_CHARACTER);
    }
}
