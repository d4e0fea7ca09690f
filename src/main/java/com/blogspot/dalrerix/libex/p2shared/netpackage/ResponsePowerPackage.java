/*
 * Reply message carrying a list of PowerTable readings under the RESPONSE_POWER command code.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

import com.blogspot.dalrerix.libex.p2shared.bean.PowerTable;

import java.util.List;

public class ResponsePowerPackage extends Package {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setPowerTables is called; the list is stored by reference.
     */
    private List<PowerTable> mPowerTables;

    public ResponsePowerPackage() {
        super(Package.COMMAND_RESPONSE_POWER);
    }

    public List<PowerTable> getPowerTables() {
        return mPowerTables;
    }

    public void setPowerTables(List<PowerTable> powerTables) {
        this.mPowerTables = powerTables;
    }
}
