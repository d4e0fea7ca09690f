/*
 * Request for one day's power, adding a day byte to the inherited year and month fields.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

public class RequestPowerDayPackage extends RequestPowerMonthPackage {
    private static final long serialVersionUID = 1L;

    private byte mRequestDay;

    public RequestPowerDayPackage() {
        // Overwrites the MONTH code the parent constructor already set, so the command ends as
        // DAY.
        setCommand(Package.COMMAND_REQUEST_POWER_DAY);
    }

    public byte getRequestDay() {
        return mRequestDay;
    }

    public void setRequestDay(byte day) {
        this.mRequestDay = day;
    }
}
