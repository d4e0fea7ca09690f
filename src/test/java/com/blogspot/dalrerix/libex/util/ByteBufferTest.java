/*
 * Simulates a package arriving in two chunks through one reused receive array. Each chunk is added
 * with its own count. The buffer must then hold the whole package in order, so Package.parse can
 * rebuild the year.
 */
package com.blogspot.dalrerix.libex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.blogspot.dalrerix.libex.p2shared.netpackage.Package;
import com.blogspot.dalrerix.libex.p2shared.netpackage.RequestPowerYearPackage;

public class ByteBufferTest {

    @Test
    public void chunksAddedAsReceivedComeBackWholeAndParse() {
        RequestPowerYearPackage request = new RequestPowerYearPackage();
        request.setRequestYear(2026);
        byte[] bytes = request.toBytes();
        int half = bytes.length / 2;

        ByteBuffer buffer = new ByteBuffer();
        byte[] received = new byte[bytes.length];
        System.arraycopy(bytes, 0, received, 0, half);
        buffer.add(received, half);
        // The second chunk overwrites the start of the same array, so the buffer must already hold
        // its own copy of the first half.
        System.arraycopy(bytes, half, received, 0, bytes.length - half);
        buffer.add(received, bytes.length - half);

        assertEquals(bytes.length, buffer.getLength());
        assertArrayEquals(bytes, buffer.toArray());
        assertEquals(2026, ((RequestPowerYearPackage) Package.parse(buffer.toArray())).getRequestYear());
    }
}
