/*
 * Checks PowerTable.isValid. A fresh row and a row of all 1s must be valid, and any single field
 * set to -1 must make the row invalid.
 */
package com.blogspot.dalrerix.libex.p2shared.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PowerTableTest {

    /**
     * Make a row with every field 1.
     * 
     * @return the row.
     */
    private static PowerTable row() {
        // Every field is set to 1, so each case below changes exactly one field of a row that is
        // otherwise valid.
        PowerTable row = new PowerTable();
        row.setDeviceId((byte) 1);
        row.setAmperage(1);
        row.setVoltage((short) 1);
        row.setRealPower(1);
        row.setPower(1);
        row.setUtc(1);
        return row;
    }

    @Test
    public void isValidOnlyWhenNoFieldIsNegative() {
        // A new PowerTable, with no field set, must count as valid.
        assertTrue(PowerTable.isValid(new PowerTable()));
        assertTrue(PowerTable.isValid(row()));

        // Each case starts from a fresh row, so only the one negative field can make the row
        // invalid.
        PowerTable row = row();
        row.setDeviceId((byte) -1);
        assertFalse(PowerTable.isValid(row));
        row = row();
        row.setAmperage(-1);
        assertFalse(PowerTable.isValid(row));
        row = row();
        row.setVoltage((short) -1);
        assertFalse(PowerTable.isValid(row));
        row = row();
        row.setRealPower(-1);
        assertFalse(PowerTable.isValid(row));
        row = row();
        row.setPower(-1);
        assertFalse(PowerTable.isValid(row));
        row = row();
        row.setUtc(-1);
        assertFalse(PowerTable.isValid(row));
    }
}
