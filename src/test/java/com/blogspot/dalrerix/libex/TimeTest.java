/*
 * Checks the text form of Time. A value from Time.now, printed and parsed again, must print the
 * same. Time.parse must split "hh:mm:ss.mmm" into its four fields and give null for out-of-range
 * or malformed strings.
 */
package com.blogspot.dalrerix.libex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeTest {

    @Test
    public void nowPrintedParsesBackToSameValue() {
        Time now = Time.now();
        assertEquals(now.toString(), Time.parse(now.toString()).toString());
    }

    @Test
    public void parseGivesFields() {
        // The millisecond part "042" must come back as 42.
        Time time = Time.parse("07:05:03.042");
        assertEquals(7, time.getHours());
        assertEquals(5, time.getMinutes());
        assertEquals(3, time.getSeconds());
        assertEquals(42, time.getMiliseconds());
    }

    @Test
    public void parseGivesNullForInvalidString() {
        // Each field one past its top value is refused: hour 24, minute 60, second 60, and a
        // four-digit millisecond part.
        assertNull(Time.parse("24:00:00.000"));
        assertNull(Time.parse("00:60:00.000"));
        assertNull(Time.parse("00:00:60.000"));
        assertNull(Time.parse("00:00:00.1000"));
        assertNull(Time.parse(""));
        assertNull(Time.parse("17:24"));
        assertNull(Time.parse("17:2x:59.234"));
    }
}
