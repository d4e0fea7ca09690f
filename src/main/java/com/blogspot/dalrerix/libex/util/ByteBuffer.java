/*
 * Gathers byte chunks in order and joins them into one array, keeping a running total of their
 * lengths so toArray can size the result once.
 */
package com.blogspot.dalrerix.libex.util;

import java.util.ArrayList;
import java.util.List;

public final class ByteBuffer {
    private List<byte[]> mBuffer = new ArrayList<byte[]>();
    private int mLength = 0;

    @SuppressWarnings("unused")
    public int getLength() {
        return mLength;
    }

    @SuppressWarnings("unused")
    public void add(byte[] bytes) {
        // Cloned so later changes to the caller's array leave the stored chunk unchanged.
        mBuffer.add(bytes.clone());
        mLength += bytes.length;
    }

    public void add(byte[] bytes, int length) {
        byte[] buff = new byte[length];
        // Stores a copy of only the first length bytes.
        for (int i = 0; i < length; i++)
            buff[i] = bytes[i];
        mBuffer.add(buff);
        mLength += length;
    }

    @SuppressWarnings("unused")
    public byte[] toArray() {
        // Chunks are joined in add order: adding {1,2} then {3} gives {1,2,3}.
        byte[] buff = new byte[mLength];
        int currentIndex = 0;
        for (byte[] b : mBuffer)
            for (int i = 0; i < b.length; i++)
                buff[currentIndex++] = b[i];

        return buff;
    }
}
