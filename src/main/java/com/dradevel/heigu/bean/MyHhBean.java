/*
 * Models one page of appraisal comments: the wrapper holds a list object with a pagination flag
 * and the comments, and each comment links back to the appraisal and its subject. Comments
 * implement MultiItemEntity so a multi-type list adapter can ask for a view type. Nothing in these
 * classes assigns a field, so values stay null, 0 or false unless written from outside.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyHhBean {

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
             * False unless set, which reads as the last page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class AppraisalCommentsBean implements MultiItemEntity {

            private String id;
            private String content;
            private String deviceName;
            private long time;
            private int agreeCount;
            /**
             * isAgreed and agreeCount are both read-only here and are not derived from each other.
             */
            private boolean isAgreed;
            /**
             * Typed as Object, so its content has no fixed shape here; a caller must check its
             * runtime type before casting.
             */
            private Object replyComment;
            private ReplyUserBean replyUser;
            private AppraisalBean appraisal;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public long getTime() {
                return time;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            public boolean isIsAgreed() {
                return isAgreed;
            }

            public Object getReplyComment() {
                return replyComment;
            }

            public ReplyUserBean getReplyUser() {
                return replyUser;
            }

            public AppraisalBean getAppraisal() {
                return appraisal;
            }

            @Override
            public int getItemType() {
                // Returns 1 for every comment, so all comments share one view type in a multi-type
                // adapter.
                return 1;
            }

            public static class ReplyUserBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }

            /**
             * The path to the subject's icon is appraisal, subject, icon, small; any link in that
             * chain can be null, so each step needs a check.
             */
            public static class AppraisalBean {

                private SubjectBean subject;

                public SubjectBean getSubject() {
                    return subject;
                }

                public static class SubjectBean {

                    private String name;
                    private IconBean icon;

                    public String getName() {
                        return name;
                    }

                    public IconBean getIcon() {
                        return icon;
                    }

                    public static class IconBean {

                        private String small;

                        public String getSmall() {
                            return small;
                        }
                    }
                }
            }
        }
    }
}
