package com.next.waywishfulworker.http;

import com.next.waywishfulworker.bean.MyCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens while the app runs. URL and WS_URL may be reassigned (tests point
 * them at the stand-in server); the strings start empty so equals/contains can be called on them.
 */
public class ApplicationValues {
    public static String URL = "http://127.0.0.1:8090/";
    public static String WS_URL = "ws://127.0.0.1:8091/";

    public static String token = "";
    public static String rtok = "";
    public static String is_real = "";
    public static String phone = "";
    public static MyCenterBean.DataBean userinfo;
    public static String mytype_id = "";
    public static String mytype_ids = "";
    public static String type_id = "";
    public static String pid = "";
    public static String sra = "";
    public static List<String> data = new ArrayList<>();
    public static boolean WorkTypeChange = false;
    public static boolean mIsChecked = true;
    public static String k_id = "";
    public static String server_phone = "";
    public static String set_pass = "";
    public static String mytargetId = "";
}
