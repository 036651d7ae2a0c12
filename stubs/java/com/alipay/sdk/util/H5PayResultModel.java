/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.util.H5PayResultModel, with the stand-in PayTask
 * (see there why): the result of an H5 pay URL, its status code and the page to return to.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String resultCode = "";
    private String returnUrl = "";

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
