package com.blogspot.dalrerix.libex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Conversions between values and the bytes that are sent over the network.
 * 
 */
public final class Convert {

    /**
     * Classes that may be deserialized: this library's own and the java.lang and java.util types
     * that they hold. Any other class is refused before an object of it is made.
     * 
     */
    private static final ObjectInputFilter FILTER = ObjectInputFilter.Config
            .createFilter("com.blogspot.dalrerix.libex.**;java.lang.*;java.util.*;!*");

    /**
     * Convert an integer to 4 bytes in network (big-endian) order.
     * 
     * @param value the integer.
     * @return 4 bytes, the most significant first.
     */
    public static byte[] integerToBytes(int value) {
        // The unsigned shift puts each byte in the low 8 bits before the cast keeps only those.
        // For example, 2026 (0x000007EA) gives {0, 0, 7, -22}, and 5 gives {0, 0, 0, 5}.
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
                (byte) (value >>> 8), (byte) value };
    }

    /**
     * Serialize an object to bytes.
     * 
     * @param obj a serializable object.
     * @return the bytes of the object, null if it cannot be serialized.
     */
    public static byte[] objectToBytes(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (IOException e) {
            // Also reached when obj or something it holds is not serializable.
            return null;
        }
        // Read only after try-with-resources has closed the stream, which flushes the data it
        // still buffers.
        return bytes.toByteArray();
    }

    /**
     * Deserialize an object from bytes.
     * 
     * @param bytes the bytes of a serialized object.
     * @return the object, null if the bytes are not a whole object or hold a refused class.
     */
    public static Object bytesToObject(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(bytes))) {
            // The filter must be set before the first readObject. A refused class throws
            // InvalidClassException, an IOException, so the result is null.
            in.setObjectInputFilter(FILTER);
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Too few bytes or bytes that are no object stream also end here.
            return null;
        }
    }
}
