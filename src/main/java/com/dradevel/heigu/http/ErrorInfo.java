/*
 * Turns a failed request's Throwable into a message and numeric code for display. The constructor
 * starts from ExceptionHelper's network text and then overrides it by exception type; the show
 * overloads pass that message, or a fallback when it is empty, to Tips.show.
 */
package com.dradevel.heigu.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradevel.heigu.util.Tips;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {
    private Throwable throwable;
    private String message;
    private int code;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        String networkException = ExceptionHelper.handleNetworkException(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            // Only status 416 gets a fixed text; other status errors keep the helper's result.
            if("416".equals(throwable.getLocalizedMessage())){
                networkException="\u8bf7\u6c42\u8303\u56f4\u4e0d\u7b26\u5408\u8981\u6c42";
            }
        } else if (throwable instanceof JsonSyntaxException) {

            networkException = AppConstant.errorMsg;
        } else if (throwable instanceof ParseException) {
            networkException = throwable.getLocalizedMessage();
            // The localized message is read as the numeric code, then the full message, when
            // non-empty, is tried as JSON. E.g. code text "1001" and message {"message":"Bad
            // token"} give code 1001 and text Bad token; a non-JSON message is kept as it is once
            // the JSONException is caught.
            code = Integer.valueOf(networkException);
            String json = throwable.getMessage();

            if (!TextUtils.isEmpty(json)) {
                networkException = json;
            }
            try {
                networkException = new JSONObject(networkException).optString("message", networkException);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.message = networkException;

    }

    /**
     * Zero unless the throwable was a ParseException, the only branch that sets it.
     */
    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * 显示错误信息
     */
    public boolean show() {
        Tips.show(TextUtils.isEmpty(message) ? throwable.getMessage() : message);
        return true;
    }

    /**
     * 显示错误信息
     */
    public boolean show(String defaultMessage) {
        String message1 = TextUtils.isEmpty(message) ? defaultMessage : message;
        Tips.show(message1);
        return true;
    }

    /**
     * 显示错误信息
     */
    public boolean show(int id) {
        Tips.show(TextUtils.isEmpty(message) ? AppHolder.getInstance().getString(id) : message);
        return true;
    }

}
