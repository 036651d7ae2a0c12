/*
 * Holds one page of comments on an appraisal: AwmayDeatilListBean wraps AppraisalCommentListBean,
 * which pairs a next-page flag with a list of AppraisalCommentsBean entries. Each entry has text,
 * a time, a device name, an agree count and flag, its author, the user it replies to and a reply
 * payload. Fields are never assigned in this code, so they stay at Java defaults unless filled
 * from outside.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AwmayDeatilListBean {

    private AppraisalCommentListBean appraisalCommentList;

    public AppraisalCommentListBean getAppraisalCommentList() {
        return appraisalCommentList;
    }

    public static class AppraisalCommentListBean {

        private PaginationBean pagination;
        private List<AppraisalCommentsBean> appraisalComments;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<AppraisalCommentsBean> getAppraisalComments() {
            return appraisalComments;
        }

        public static class PaginationBean {

            /**
             * False by default, so a response with no pagination value reads as the last page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        /**
         * getItemType always returns 1, so every comment maps to the same view type key in a
         * multi-type adapter.
         */
        public static class AppraisalCommentsBean implements MultiItemEntity {

            private String id;
            private String content;
            private long time;
            private String deviceName;
            private int agreeCount;
            private boolean isAgreed;
            private UserBean user;
            private ReplyUserBean replyUser;
            /**
             * Declared as Object, so it accepts any parsed shape; callers must check it for null
             * and test its runtime type before using it.
             */
            private Object replyComment;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public long getTime() {
                return time;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            public boolean isIsAgreed() {
                return isAgreed;
            }

            public UserBean getUser() {
                return user;
            }

            public ReplyUserBean getReplyUser() {
                return replyUser;
            }

            public Object getReplyComment() {
                return replyComment;
            }

            @Override
            public int getItemType() {
                return 1;
            }

            public static class UserBean {

                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * Carries only a nickname, while UserBean also has an avatar; the replyUser field may
             * be null, so check it before reading.
             */
            public static class ReplyUserBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
