/*
 * Request for one month's power, adding a month byte to the inherited year field.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

public class RequestPowerMonthPackage extends RequestPowerYearPackage {
    private static final long serialVersionUID = 1L;

    private byte mRequestMonth;

    public RequestPowerMonthPackage() {
        // Runs after the parent constructor sets YEAR, so the command ends as MONTH.
        setCommand(Package.COMMAND_REQUEST_POWER_MONTH);
    }

    public byte getRequestMonth() {
        return mRequestMonth;
    }

    public void setRequestMonth(byte month) {
        this.mRequestMonth = month;
    }
}
