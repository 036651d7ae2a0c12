/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (com.alipay.sdk:alipaysdk-android,
 * served). The served SDK goes online as soon as it is asked to pay (it resolves and calls
 * Alipay's servers, and without a network answers 4000 after some seconds), and no run or test of
 * this app may reach an address but 127.0.0.1; so this class, earlier on the class path, takes its
 * place. There is no payment service here: every order answers unpaid, in the SDK's result format,
 * without any network.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The SDK's answer for an order that was not paid ("订单支付失败"). */
    static final String UNPAID = "resultStatus={4000};memo={订单支付失败};result={}";

    public PayTask(Activity activity) {
    }

    /** Pays an order: answers unpaid. Like the SDK's, it is meant to be called off the main thread. */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return UNPAID;
    }

    /** Takes over an H5 pay URL: there is no service to take it, so the page loads it itself. */
    public synchronized boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
