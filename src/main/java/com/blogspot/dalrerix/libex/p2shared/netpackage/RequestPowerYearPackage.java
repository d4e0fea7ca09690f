/*
 * Request for a year's power, and the root of the request chain that the month and day requests
 * extend.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

public class RequestPowerYearPackage extends Package {
    private static final long serialVersionUID = 1L;

    private int mRequestYear;

    public int getRequestYear() {
        return mRequestYear;
    }

    public void setRequestYear(int year) {
        this.mRequestYear = year;
    }

    public RequestPowerYearPackage() {
        // Sets YEAR first; subclass constructors then overwrite it.
        super(Package.COMMAND_REQUEST_POWER_YEAR);
    }
}
