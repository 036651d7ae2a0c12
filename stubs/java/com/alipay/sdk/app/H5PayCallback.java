/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.H5PayCallback, with the stand-in PayTask (see
 * there why): called with the result of an H5 pay URL taken over.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
