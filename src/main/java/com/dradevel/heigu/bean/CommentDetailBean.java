/*
 * Holds one page of appraisals together with their comment threads. CommentDetailBean wraps
 * AppraisalListBean, which pairs a next-page flag with a list of AppraisalsBean entries. Each
 * entry has text, a score, a status, a time, a device name, agree and disagree counts and flags,
 * an author, images and a list of CommentsBean replies. Each reply names its own author and the
 * user it replies to. Fields are never assigned in this code, so values stay at Java defaults
 * unless written from outside, and getters return the stored lists themselves.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class CommentDetailBean {

    private AppraisalListBean appraisalList;

    public AppraisalListBean getAppraisalList() {
        return appraisalList;
    }

    public static class AppraisalListBean {

        private PaginationBean pagination;
        private List<AppraisalsBean> appraisals;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<AppraisalsBean> getAppraisals() {
            return appraisals;
        }

        public static class PaginationBean {

            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        /**
         * Unlike the AppraisalsBean in FaXingPjBean, this one does not implement MultiItemEntity;
         * it also adds a status, a disagree count and flag, images and comments.
         */
        public static class AppraisalsBean {

            private String id;
            private String content;
            private int score;
            /**
             * status is a plain int with no meaning fixed here; when absent it reads as 0.
             */
            private int status;
            private long time;
            private String deviceName;
            private int agreeCount;
            private int disagreeCount;
            private boolean isAgreed;
            private boolean isDisagreed;
            private UserBean user;
            private List<ImgsBean> imgs;
            /**
             * comments may be null or empty; each entry nests its own author type UserBeanX, which
             * is distinct from this class's UserBean.
             */
            private List<CommentsBean> comments;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public int getStatus() {
                return status;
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

            public int getDisagreeCount() {
                return disagreeCount;
            }

            public boolean isIsAgreed() {
                return isAgreed;
            }

            public boolean isIsDisagreed() {
                return isDisagreed;
            }

            public UserBean getUser() {
                return user;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public List<CommentsBean> getComments() {
                return comments;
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

            public static class ImgsBean {

                private String medium;

                public String getMedium() {
                    return medium;
                }
            }

            public static class CommentsBean {

                private String id;
                private String content;
                private UserBeanX user;
                private ReplyUserBean replyUser;
                /**
                 * Typed as Object, so any parsed shape fits; check it for null and test its
                 * runtime type before use.
                 */
                private Object replyComment;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public UserBeanX getUser() {
                    return user;
                }

                public ReplyUserBean getReplyUser() {
                    return replyUser;
                }

                public Object getReplyComment() {
                    return replyComment;
                }

                /**
                 * A separate class from the outer UserBean: it has a nickname but no avatar, so
                 * the two are not interchangeable.
                 */
                public static class UserBeanX {

                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }
                }

                public static class ReplyUserBean {

                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
