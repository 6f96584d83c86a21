package com.brabevik.student.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers for dates, numbers, texts, screen sizes and images. Time stamps passed as text are epoch
 * milliseconds; date2TimeStamp and getTime give epoch seconds.
 */
public class Utils {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * JPush accepts tags of letters, digits, Chinese characters and _!@#$&*+=.|
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Formats a time stamp in milliseconds, e.g. ("1554048000000", "yyyy-MM-dd"). Gives "" for a
     * missing stamp ("", "null").
     */
    public static String timeStamp2Date(String millis, String pattern) {
        if (millis == null || millis.isEmpty() || "null".equals(millis)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Same as timeStamp2Date; the callers use it for month texts ("yyyy-MM", "M").
     */
    public static String timeStamp2Mouth(String millis, String pattern) {
        return timeStamp2Date(millis, pattern);
    }

    /**
     * Parses a date text with the pattern and gives its time stamp in seconds, or "" when the text
     * does not match.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The current time stamp in seconds, as text.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Today at 00:00, in milliseconds.
     */
    public static long getZoneTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the start time ("HH:mm") is strictly earlier than the end time.
     */
    public static boolean compareTime(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            return format.parse(startTime).before(format.parse(endTime));
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Two digits, e.g. 7 gives "07".
     */
    public static String getTimeZ(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The weekday name of a week number, 1 (Monday) to 7 (Sunday); "" for any other number.
     */
    public static String getWeek(int week) {
        return week >= 1 && week <= 7 ? WEEK_NAMES[week - 1] : "";
    }

    /**
     * The weekday name of a date given as a time stamp in milliseconds.
     */
    public static String getWeek(long millis) {
        return getWeekFormCalendar(millis);
    }

    public static String getWeekFormCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return getWeekFormCalendar(calendar);
    }

    public static String getWeekFormCalendar(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts from Sunday = 1; the names count from Monday.
        return WEEK_NAMES[(dayOfWeek + 5) % 7];
    }

    /**
     * The year and the month (1 to 12) of a "yyyy-MM" text, under the keys Calendar.YEAR and
     * Calendar.MONTH.
     */
    public static Map<Integer, Integer> getYMonth(String yearMonth) {
        String[] parts = yearMonth.split("-");
        Map<Integer, Integer> result = new HashMap<>();
        result.put(Calendar.YEAR, Integer.parseInt(parts[0].trim()));
        result.put(Calendar.MONTH, Integer.parseInt(parts[1].trim()));
        return result;
    }

    /**
     * part / total as a whole number, e.g. (finished * 100, total) gives the percent; "0" for a
     * total of 0.
     */
    public static String getPercent(float part, float total) {
        if (total == 0) {
            return "0";
        }
        return String.valueOf((int) (part / total));
    }

    /**
     * The value with one decimal, e.g. 2.5f gives "2.5".
     */
    public static String getOPoint(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The text for a student's course grade of 1 to 5 stars.
     */
    public static String getSCourseCommentResult(int grade) {
        switch (grade) {
            case 5:
                return "优秀";
            case 4:
                return "良好";
            case 3:
                return "中等";
            case 2:
                return "及格";
            case 1:
                return "待提高";
            default:
                return "";
        }
    }

    /**
     * The text for a parent's rating of a teacher, 1 to 5 stars.
     */
    public static String getTCourseCommentResult(int grade) {
        switch (grade) {
            case 5:
                return "非常满意";
            case 4:
                return "满意";
            case 3:
                return "一般";
            case 2:
                return "不满意";
            case 1:
                return "非常不满意";
            default:
                return "";
        }
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The folder part of a file path, e.g. "/a/b/c.mp4" gives "/a/b".
     */
    public static String getPathFromFilepath(String filepath) {
        int index = filepath.lastIndexOf('/');
        return index > 0 ? filepath.substring(0, index) : "";
    }

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix.
     */
    public static Bitmap base64ToBitmap(String base64) {
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as a JPEG into the pictures folder and adds it to the gallery. Returns
     * whether it was saved.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * Recolours the round fill of the button with a colour resource.
     */
    public static void setQmBgColor(Context context, QMUIRoundButton button, int colorRes) {
        button.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Sample rows for the demo lists.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            list.add("第" + i + "条");
        }
        return list;
    }
}
