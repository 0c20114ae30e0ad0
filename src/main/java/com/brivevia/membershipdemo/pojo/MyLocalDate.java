/*
 * Converts a date-time string in MM/dd/yyyy hh:mm:ss a form by adding the device's current GMT
 * offset, including any daylight saving. The result is kept in the same pattern as time. Parsing,
 * shifting and formatting all use the device's default zone, so the shift moves the wall-clock
 * reading by exactly the offset.
 */
package com.brivevia.membershipdemo.pojo;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class MyLocalDate {
    String date;
    String time;

    public MyLocalDate(String mdate) {
        long currentDeviceGMTOffsetInMinutes = getGMTOffset2();

        // Calculate Time
        long hours = currentDeviceGMTOffsetInMinutes / 60;
        // Java's / and % truncate toward zero, so an offset of -210 minutes gives -3 hours and -30
        // minutes, and both adds move the time back.
        long minutes = currentDeviceGMTOffsetInMinutes % 60;
        SimpleDateFormat simple = null;
        try {

            // Locale.ENGLISH keeps AM/PM parsing independent of the device language.
            simple = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();


            TimeZone timeZone = TimeZone.getDefault();

            cal.setTimeZone(timeZone);

            cal.setTime(simple.parse(mdate));

            // With an offset of 330 minutes, 08:16:31 AM becomes 01:46:31 PM; a shift past
            // midnight rolls the date as well.
            cal.add(Calendar.HOUR_OF_DAY, (int) hours);
            cal.add(Calendar.MINUTE, (int) minutes);

            String ldate = simple.format(cal.getTime());


            this.date=date;
            this.time=ldate;

        } catch (Exception e) {
            // Any failure, including a null or malformed input, is only printed, and time stays
            // null.
            e.printStackTrace();
        }
    }

    private static String getGMT2() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentGMTTime = mCalendar.getTime();

        String reportDate = new SimpleDateFormat("EEE, MMM d, hh:mm:ss z yyyy").format(currentGMTTime);
        return reportDate;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the raw offset in minutes, plus the DST savings when daylight time is in effect now.
     * For example, a +60 zone with 60 saving minutes gives 120.
     */
    public long getGMTOffset2() {
        TimeZone timeZone = new GregorianCalendar().getTimeZone();
        long totalTime = timeZone.getRawOffset();
        long totalMinute = TimeUnit.MINUTES.convert(totalTime, TimeUnit.MILLISECONDS);
        if (timeZone.inDaylightTime(new Date())) {
            float saving = TimeUnit.MINUTES.convert(timeZone.getDSTSavings(), TimeUnit.MILLISECONDS);
            totalMinute = (long) (totalMinute + saving);
            Log.i("MyDebug", "inDaylightTime:" + saving);
        }
        return totalMinute;
    }


}
