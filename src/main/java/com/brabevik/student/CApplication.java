package com.brabevik.student;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.net.XApi;

import com.brabevik.student.http.NetProviderImpl;
import com.brabevik.student.model.StudentListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the global refresh flags the screens set and read, the student list, a group
 * of activities that can be closed together, and the app-wide stored values (first-run and guide
 * flags). The analytics and push SDKs are set up in SplashActivity, only after the user's consent.
 */
public class CApplication extends Application {

    private static final String PREFS_NAME = "app_config";

    private static CApplication instance;

    /**
     * Set by the screens that change a page's data, and cleared by that page once it has reloaded.
     */
    public static boolean homeNeedRefresh = false;
    public static boolean homeNaNeedRefresh = false;
    public static boolean mineNeedRefresh = false;
    public static boolean homePageNeedRefresh = false;
    public static boolean datePageNeedRefresh = false;
    public static boolean homeworkPageNeedRefresh = false;
    public static boolean commentNeedRefresh = false;
    public static boolean growNeedRefresh = false;
    public static boolean appointNeedRefresh = false;
    public static boolean findSchoolNeedRefresh = false;
    public static boolean findYzNeedRefresh = false;
    /**
     * Whether the home page with the booking tab (HomeFragment) is the one shown.
     */
    public static boolean isAppointmentFlag = false;

    public static String RegistrationId;

    /**
     * The students of the signed-in parent, as last loaded.
     */
    public static List<StudentListInfo.DataBean> studentsList = new ArrayList<>();

    private static final List<Activity> activityList = new ArrayList<>();

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XApi.registerProvider(new NetProviderImpl());
    }

    public String getSharedPreferences(String key, String defValue) {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(key, defValue);
    }

    public void setSharedPreferences(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Adds an activity to the group that exitActivity() closes.
     */
    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Takes a destroyed activity out of the group, so that the group holds no closed screen.
     */
    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every activity added with addActivity and empties the group.
     */
    public static void exitActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
