/*
 * Maps a throwable to a localized network error text from app resources, or null for any other
 * type; ErrorInfo uses the result as its starting message.
 */
package com.dradevel.heigu.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradevel.heigu.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ExceptionHelper {

    public static <T> String handleNetworkException(T throwable) {
        int resId;
        if (throwable instanceof UnknownHostException) {
            // An unknown host gets one of two texts depending on whether any network is active.
            if (!isNetworkConnected(AppHolder.getInstance())) {//先判断是否有网络
                resId = R.string.network_error;
            } else {
                resId = R.string.notify_no_network;
            }
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            resId = R.string.time_out_please_try_again_later;
        } else if (throwable instanceof ConnectException) {
            resId = R.string.esky_service_exception;
        }
        else {
            resId = -1;
        }
        // -1 marks an unrecognized throwable, which yields null instead of a resource lookup.
        return resId == -1 ? null
                : AppHolder.getInstance().getString(resId);
    }

    //检查是否有网络
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when no active network exists; otherwise reports
        // that network's availability.
        if (null != context) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = mgr.getActiveNetworkInfo();
            if (null != ni) {
                return ni.isAvailable();
            }
        }
        return false;
    }
}
