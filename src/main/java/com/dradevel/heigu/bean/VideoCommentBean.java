/*
 * Empty wrappers nesting AppraisalCommentsBean, which holds no data and only reports view type 1
 * to a multi-type adapter.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoCommentBean {

    public static class AppraisalCommentListBean {

        public static class AppraisalCommentsBean implements MultiItemEntity {

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
