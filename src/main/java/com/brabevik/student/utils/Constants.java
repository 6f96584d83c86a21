package com.brabevik.student.utils;

/**
 * The keys under which SpUtils stores the user's values, each under its own name.
 */
public class Constants {

    public static final String UserId = "UserId";
    public static final String UserName = "UserName";
    public static final String Password = "Password";
    public static final String Name = "Name";
    public static final String UserPic = "UserPic";
    public static final String Token = "Token";
    public static final String Uuid = "Uuid";
    public static final String RegistrationId = "RegistrationId";

    public static final String StudentId = "StudentId";
    public static final String StudentName = "StudentName";
    public static final String StudentPic = "StudentPic";
    public static final String SchoolId = "SchoolId";
    public static final String type = "type";
    public static final String isAppointment = "isAppointment";
    public static final String birthdayContent = "birthdayContent";

    public static final String City = "City";
    public static final String CurrentCity = "CurrentCity";
    public static final String Lat = "Lat";
    public static final String Lon = "Lon";

    public static final String videoPath = "videoPath";
    public static final String reVideoPath = "reVideoPath";
    public static final String isReName = "isReName";

    /**
     * Not a key: the server's answer whether the school part is shown ("0" hides it), set by
     * MainActivity.
     */
    public static String Switch = "";
}
