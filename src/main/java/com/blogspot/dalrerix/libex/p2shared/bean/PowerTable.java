/*
 * Holds one power reading for a device as a serializable bean, with plain getters and setters and
 * a static check that rejects any negative field.
 */
package com.blogspot.dalrerix.libex.p2shared.bean;

import java.io.Serializable;

public class PowerTable implements Serializable {
    private static final long serialVersionUID = 1L;

    private byte deviceId;
    private int amperage;
    private short voltage;
    private int realPower;
    private int power;
    private int utc;

    public byte getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(byte deviceId) {
        this.deviceId = deviceId;
    }

    public int getAmperage() {
        return amperage;
    }

    public void setAmperage(int amperage) {
        this.amperage = amperage;
    }

    public short getVoltage() {
        return voltage;
    }

    public void setVoltage(short voltage) {
        this.voltage = voltage;
    }

    public int getRealPower() {
        return realPower;
    }

    public void setRealPower(int realPower) {
        this.realPower = realPower;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getUtc() {
        return utc;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    /**
     * Returns true only when every field is zero or more, so zero counts as valid; a null argument
     * throws NullPointerException on the first field read.
     */
    public static boolean isValid(PowerTable powerTable) {
        // deviceId is a signed byte, so valid ids run 0 to 127; for example (byte) 200 reads as
        // -56 and fails here.
        if (powerTable.deviceId < 0)
            return false;
        if (powerTable.amperage < 0 || powerTable.voltage < 0 || powerTable.realPower < 0 || powerTable.power < 0 || powerTable.utc < 0)
            return false;
        return true;
    }
}
