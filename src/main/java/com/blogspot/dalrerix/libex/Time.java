package com.blogspot.dalrerix.libex;

import java.util.Calendar;

/**
 * Represent time, for example: 17:19:05.364
 * 
 */
public final class Time {

    /**
     * Miliseconds.
     * 
     */
    private short mMiliseconds = 0;

    /**
     * Seconds.
     * 
     */
    private byte mSeconds = 0;

    /**
     * Minutes.
     * 
     */
    private byte mMinutes = 0;

    /**
     * Hours.
     * 
     */
    private byte mHours = 0;

    /**
     * Get miliseconds.
     * 
     * @return miliseconds.
     */
    public short getMiliseconds() {
        return mMiliseconds;
    }

    /**
     * Set miliseconds.
     * 
     * @param miliseconds miliseconds.
     */
    public void setMiliseconds(short miliseconds) {
        // Values outside 0..999 are ignored silently, so the previous value stays and no error is
        // reported.
        if (miliseconds >= 0 && miliseconds <= 999)
            mMiliseconds = miliseconds;
    }

    /**
     * Get seconds.
     * 
     * @return seconds.
     */
    public byte getSeconds() {
        return mSeconds;
    }

    /**
     * Set seconds.
     * 
     * @param seconds seconds.
     */
    public void setSeconds(byte seconds) {
        // Out-of-range values such as 60 or negative bytes are dropped silently, leaving the old
        // value.
        if (seconds >= 0 && seconds < 60)
            mSeconds = seconds;
    }

    /**
     * Get minutes.
     * 
     * @return minutes.
     */
    public byte getMinutes() {
        return mMinutes;
    }

    /**
     * Set minutes.
     * 
     * @param minutes minutes.
     */
    public void setMinutes(byte minutes) {
        if (minutes >= 0 && minutes < 60)
            mMinutes = minutes;
    }

    /**
     * Get hours.
     * 
     * @return hours.
     */
    public byte getHours() {
        return mHours;
    }

    /**
     * Set hours.
     * 
     * @param hours hours.
     */
    public void setHours(byte hours) {
        // Only 0..23 is accepted, since the field holds a 24-hour clock value like HOUR_OF_DAY.
        if (hours >= 0 && hours < 24)
            mHours = hours;
    }

    @Override
    public String toString() {
        // Fields are zero-padded, so 7 h 5 min 3 s 42 ms prints as "07:05:03.042", the same layout
        // parse reads.
        return String.format("%02d:%02d:%02d.%03d", mHours, mMinutes, mSeconds,
                mMiliseconds);
    }

    /**
     * Get current time.
     * 
     * @return A Time object.
     */
    public static Time now() {
        Calendar calendar = Calendar.getInstance();
        // Calendar field ranges (0..23, 0..59, 0..999) fit in byte and short, so these casts never
        // truncate.
        byte hours = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        byte minutes = (byte) calendar.get(Calendar.MINUTE);
        byte seconds = (byte) calendar.get(Calendar.SECOND);
        short miliseconds = (short) calendar.get(Calendar.MILLISECOND);

        Time time = new Time();
        time.setHours(hours);
        time.setMinutes(minutes);
        time.setSeconds(seconds);
        time.setMiliseconds(miliseconds);

        return time;
    }

    /**
     * Parse a string to get Time object.
     * 
     * @param st a string -> 17:24:59.234
     * @return Time object, null if a string is not valid.
     */
    public static Time parse(String st) {
        if (st == null || st.length() == 0)
            return null;

        // Fixed positions assume "HH:MM:SS.mmm"; separators are not checked, and a shorter or
        // non-numeric string gives null.
        byte hours, minutes, seconds;
        short miliseconds;
        try {
            hours = Byte.parseByte(st.substring(0, 2));
            minutes = Byte.parseByte(st.substring(3, 5));
            seconds = Byte.parseByte(st.substring(6, 8));
            // Everything after index 9 is the millisecond part, so "17:24:59.5" gives 5 ms, not
            // 500.
            miliseconds = Short.parseShort(st.substring(9));
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return null;
        }
        Time time = new Time();
        // Ranges are checked here because the setters would silently keep zero instead of
        // signalling invalid input.
        if (hours >= 0 && hours <= 23) {
            if (minutes >= 0 && minutes <= 59) {
                if (seconds >= 0 && seconds <= 59) {
                    if (miliseconds >= 0 && miliseconds <= 999) {
                        time.setHours(hours);
                        time.setMinutes(minutes);
                        time.setSeconds(seconds);
                        time.setMiliseconds(miliseconds);
                    } else
                        return null;
                } else
                    return null;
            } else
                return null;
        } else
            return null;

        return time;
    }
}
