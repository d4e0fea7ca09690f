/*
 * Base type for network messages: each carries an int command code set by its subclass
 * constructor, and turns into bytes or back through Convert, with parse casting whatever Convert
 * rebuilds to Package.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

import com.blogspot.dalrerix.libex.util.Convert;

import java.io.Serializable;

public abstract class Package implements Serializable {
    public static final int COMMAND_REQUEST_POWER_YEAR = 0x00;
    public static final int COMMAND_REQUEST_POWER_MONTH = 0x01;
    public static final int COMMAND_REQUEST_POWER_DAY = 0x02;
    public static final int COMMAND_RESPONSE_POWER = 0x03;

    private static final long serialVersionUID = 1L;

    private int mCommand;

    public int getCommand() {
        return mCommand;
    }

    protected void setCommand(int command) {
        this.mCommand = command;
    }

    protected Package(int command) {
        this.mCommand = command;
    }

    public byte[] toBytes() {
        return Convert.objectToBytes(this);
    }

    /**
     * Copies only the first length bytes of data before decoding, so trailing bytes in a larger
     * receive buffer are ignored; length above data.length makes the copy throw.
     */
    public static Package parse(byte[] data, int length) {
        byte[] buff = new byte[length];
        for (int i = 0; i < length; i++)
            buff[i] = data[i];

        Object obj = Convert.bytesToObject(buff);
        if (obj == null) {
            return null;
        }

        // A decoded object that is not a Package makes this cast throw ClassCastException.
        return (Package) obj;
    }

    public static Package parse(byte[] data) {
        Object obj = Convert.bytesToObject(data);
        if (obj == null) {
            return null;
        }

        return (Package) obj;
    }
}
