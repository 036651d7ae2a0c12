/*
 * Reads and writes values in one private SharedPreferences file, heigu_config, reached through the
 * application context. Objects are stored as the Base64 text of their Java serialization and read
 * back the same way. Every setter uses apply, so the value is visible in memory at once and
 * written to disk in the background.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取工具
 * 对象以 Java 序列化后的 Base64 字符串保存，所以存入的对象（及其成员）须实现 Serializable
 */
public class SPUtils {

    private static final String TAG = "SPUtils";
    private static final String SP_NAME = "heigu_config";

    private static SharedPreferences getSp(Context context) {
        // If there is no application context, the given context is used instead.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        // A later getter sees this value at once, even before the background write to disk
        // finishes.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存时返回 false
     */
    public static boolean getSharedBooleanData(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 未保存时返回 0
     */
    public static int getSharedIntData(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回 ""
     */
    public static String getSharedStringData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 保存对象，传 null 则删除该 key
     */
    public static void setSharedObjectData(Context context, String key, Object object) {
        if (object == null) {
            getSp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line and matches the flag used when decoding.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            getSp(context).edit().putString(key, value).apply();
        } catch (Exception e) {
            Log.e(TAG, "setSharedObjectData " + key, e);
        }
    }

    /**
     * 读取对象，未保存或无法读取时返回 null
     */
    public static Object getSharedObjectData(Context context, String key) {
        String value = getSp(context).getString(key, null);
        // An empty string also counts as nothing saved; for example, a key written as "" by
        // setSharedStringData returns null.
        if (value == null || value.length() == 0) return null;
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            Log.e(TAG, "getSharedObjectData " + key, e);
            return null;
        }
    }

    /**
     * 清除全部数据
     */
    public static void clear(Context context) {
        // Removes every key in this file, stored objects included.
        getSp(context).edit().clear().apply();
    }
}
