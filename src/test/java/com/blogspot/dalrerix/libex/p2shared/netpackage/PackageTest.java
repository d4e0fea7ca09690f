/*
 * Round-trips packages through toBytes and Package.parse. Each request type must keep its command
 * and date fields, and a response must keep its PowerTable rows in order. Parse with a length must
 * read only that prefix. Bytes that are no package must give null.
 */
package com.blogspot.dalrerix.libex.p2shared.netpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import com.blogspot.dalrerix.libex.p2shared.bean.PowerTable;
import com.blogspot.dalrerix.libex.util.Convert;

public class PackageTest {

    /**
     * Make a row of readings.
     * 
     * @param deviceId device id.
     * @param power power.
     * @return the row.
     */
    private static PowerTable row(int deviceId, int power) {
        // The fields are derived from the arguments. For row(2, 460), the amperage is 460 / 230 =
        // 2, the real power 460 - 10 = 450 and the utc 1765411200 + 2 = 1765411202.
        PowerTable row = new PowerTable();
        row.setDeviceId((byte) deviceId);
        row.setVoltage((short) 230);
        row.setAmperage(power / 230);
        row.setPower(power);
        row.setRealPower(power - 10);
        row.setUtc(1765411200 + deviceId);
        return row;
    }

    @Test
    public void requestsSurviveToBytesAndParse() {
        RequestPowerYearPackage year = new RequestPowerYearPackage();
        year.setRequestYear(2026);
        // Parse returns a Package, and the cast checks that the bytes come back as the same
        // subclass.
        RequestPowerYearPackage parsedYear = (RequestPowerYearPackage) Package.parse(year.toBytes());
        assertEquals(Package.COMMAND_REQUEST_POWER_YEAR, parsedYear.getCommand());
        assertEquals(2026, parsedYear.getRequestYear());

        RequestPowerMonthPackage month = new RequestPowerMonthPackage();
        month.setRequestYear(2026);
        month.setRequestMonth((byte) 12);
        RequestPowerMonthPackage parsedMonth = (RequestPowerMonthPackage) Package.parse(month.toBytes());
        assertEquals(Package.COMMAND_REQUEST_POWER_MONTH, parsedMonth.getCommand());
        assertEquals(2026, parsedMonth.getRequestYear());
        assertEquals(12, parsedMonth.getRequestMonth());

        RequestPowerDayPackage day = new RequestPowerDayPackage();
        day.setRequestYear(2026);
        day.setRequestMonth((byte) 12);
        day.setRequestDay((byte) 11);
        RequestPowerDayPackage parsedDay = (RequestPowerDayPackage) Package.parse(day.toBytes());
        assertEquals(Package.COMMAND_REQUEST_POWER_DAY, parsedDay.getCommand());
        assertEquals(2026, parsedDay.getRequestYear());
        assertEquals(12, parsedDay.getRequestMonth());
        assertEquals(11, parsedDay.getRequestDay());
    }

    @Test
    public void responseSurvivesToBytesAndParseWithItsRows() {
        ResponsePowerPackage response = new ResponsePowerPackage();
        // The parsed list must have both rows in order, and the second is checked field by field
        // against row(2, 460).
        response.setPowerTables(Arrays.asList(row(1, 2300), row(2, 460)));
        ResponsePowerPackage parsed = (ResponsePowerPackage) Package.parse(response.toBytes());
        assertEquals(Package.COMMAND_RESPONSE_POWER, parsed.getCommand());
        assertEquals(2, parsed.getPowerTables().size());
        PowerTable second = parsed.getPowerTables().get(1);
        assertEquals(2, second.getDeviceId());
        assertEquals(230, second.getVoltage());
        assertEquals(2, second.getAmperage());
        assertEquals(460, second.getPower());
        assertEquals(450, second.getRealPower());
        assertEquals(1765411202, second.getUtc());
    }

    @Test
    public void parseWithLengthReadsOnlyThatManyBytes() {
        byte[] bytes = new RequestPowerYearPackage().toBytes();
        // Eight zero bytes follow the package, so the array is longer than the package itself.
        byte[] data = Arrays.copyOf(bytes, bytes.length + 8);
        // Given the exact length, parse ignores the trailing bytes.
        assertEquals(Package.COMMAND_REQUEST_POWER_YEAR, Package.parse(data, bytes.length).getCommand());
        // One byte short leaves an incomplete package and parse gives null. That null is what lets
        // receivePackage in PowerExample keep adding received bytes until parse succeeds.
        assertNull(Package.parse(data, bytes.length - 1));
    }

    @Test
    public void bytesThatAreNoPackageGiveNull() {
        // Eight arbitrary bytes are no serialized package, so parse gives null.
        assertNull(Package.parse(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
        // A BigDecimal serializes with Convert.objectToBytes, yet parse must still give null for
        // it.
        assertNull(Package.parse(Convert.objectToBytes(new BigDecimal("1.5"))));
    }
}
