package com.blogspot.dalrerix.libex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Conversions between values and the bytes that are sent over the network.
 * 
 */
public final class Convert {

    /**
     * Convert an integer to 4 bytes in network (big-endian) order.
     * 
     * @param value the integer.
     * @return 4 bytes, the most significant first.
     */
    public static byte[] integerToBytes(int value) {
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
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Deserialize an object from bytes.
     * 
     * @param bytes the bytes of a serialized object.
     * @return the object, null if the bytes are not a whole object.
     */
    public static Object bytesToObject(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
