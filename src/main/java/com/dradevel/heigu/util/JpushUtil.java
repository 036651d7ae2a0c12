/*
 * Schedules one-shot local reminders with AlarmManager and keeps their ids in a HashSet saved
 * through SPUtils. addLocalJush sets the alarm and then records the id. removeLocalJush drops the
 * id and then cancels the matching PendingIntent. onFired only drops the id.
 */
package com.dradevel.heigu.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashSet;

/**
 * 开服提醒：用 AlarmManager 定时，到点由 {@link LocalPushReceiver} 发出本地通知；
 * 已设提醒的 id 存在 SharedPreferences 里
 */
public class JpushUtil {

    private static final String KEY_IDS = "local_push_ids";

    /**
     * 在 time（毫秒）发出标题为 title、内容为 content 的通知，id 用来查询和取消；extras 不用
     */
    public static void addLocalJush(Context context, String id, String notificationId, String title,
                                    String content, Long time, String extras) {
        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.putExtra(LocalPushReceiver.EXTRA_ID, id);
        intent.putExtra(LocalPushReceiver.EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(LocalPushReceiver.EXTRA_TITLE, title);
        intent.putExtra(LocalPushReceiver.EXTRA_CONTENT, content);
        // The id's hashCode is the request code that identifies the PendingIntent. Scheduling the
        // same id again updates the extras and replaces the earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(id), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 6.0, setExactAndAllowWhileIdle lets the alarm fire during Doze. RTC_WAKEUP
        // reads time as wall-clock milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, time, pi);
        }
        HashSet<String> ids = getIds(context);
        ids.add(id);
        SPUtils.setSharedObjectData(context, KEY_IDS, ids);
    }

    /**
     * 是否已为该 id 设了提醒
     */
    public static boolean isSetPush(Context context, String id) {
        return getIds(context).contains(id);
    }

    /**
     * 取消该 id 的提醒（未设过则无操作）
     */
    public static void removeLocalJush(Context context, String id) {
        HashSet<String> ids = getIds(context);
        if (!ids.remove(id)) return;
        SPUtils.setSharedObjectData(context, KEY_IDS, ids);
        // PendingIntent matching ignores extras, so a bare intent with the same receiver and
        // request code finds the scheduled one. FLAG_NO_CREATE returns null rather than creating a
        // new one.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(id),
                new Intent(context, LocalPushReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
            pi.cancel();
        }
    }

    /**
     * 提醒已发出，只从已设列表里去掉
     */
    static void onFired(Context context, String id) {
        HashSet<String> ids = getIds(context);
        if (ids.remove(id)) {
            SPUtils.setSharedObjectData(context, KEY_IDS, ids);
        }
    }

    static int requestCode(String id) {
        // A null id maps to request code 0. Different ids with equal hash codes share one alarm.
        return id == null ? 0 : id.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static HashSet<String> getIds(Context context) {
        Object saved = SPUtils.getSharedObjectData(context, KEY_IDS);
        // Anything other than a saved HashSet, including nothing saved, gives a fresh empty set.
        return saved instanceof HashSet ? (HashSet<String>) saved : new HashSet<String>();
    }
}
