/*
 * Callback that delivers one appraisal entry from a comment detail bean.
 */
package com.dradevel.heigu.interfaces;

import com.dradevel.heigu.bean.CommentDetailBean;

public interface CommentDetailCallBack {

    void getCallBack(CommentDetailBean.AppraisalListBean.AppraisalsBean appraisalsBean);
}
