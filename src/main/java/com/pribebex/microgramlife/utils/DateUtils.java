/*
 * Converts between timestamp strings in seconds, millisecond values and formatted date text in
 * several patterns, using the device's default time zone. Each method builds a new
 * SimpleDateFormat and stores it in the shared static field sf before using it, so sf holds
 * whichever pattern ran last.
 */
package com.pribebex.microgramlife.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将格林尼治时间转化成想要的格式时间
 */
public class DateUtils {
    public static SimpleDateFormat sf = null;
    /** 获取当前时间 */
    public static String getCurrentDate() {
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }
    /** 将时间戳（秒）转为字符串 */
    public static String getDateToString(String time) {
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        // The input is in seconds, and multiplying by 1000 gives milliseconds: "1500000000"
        // becomes 1500000000000 ms. Text that is not numeric throws NumberFormatException.
        Date sd = new Date(Long.parseLong(time)*1000);
        return sf.format(sd);
    }
    @SuppressLint("SimpleDateFormat")
	public static String getDateToString2(String time) {
        sf = new SimpleDateFormat("yyyy.MM.dd");
        Date sd = new Date(Long.parseLong(time)*1000);
        return sf.format(sd);
    }
    @SuppressLint("SimpleDateFormat")
    public static String dateToString(String time) {
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date sd = new Date(Long.parseLong(time)*1000);
        return sf.format(sd);
    }
    /** 将时间戳转为字符串 */
    public static String dateToString1(long time) {
        // Unlike the other formatters, this one takes milliseconds directly rather than a seconds
        // string.
        Date d = new Date(time);
        sf = new SimpleDateFormat("MM月dd日");
        return sf.format(d);
    }
    /** 将时间戳转为字符串 */
    public static String dateToString2(String time) {
        sf = new SimpleDateFormat("yyyy/MM/dd");
        Date sd = new Date(Long.parseLong(time)*1000);
        return sf.format(sd);
    }
    /** 将字符串转为时间戳 */
    public static long getStringToDate(String time) {
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        // The date starts as now, so if parsing fails the stack trace is printed and the current
        // time is returned. The result is in milliseconds, not in the seconds the methods above
        // accept.
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
