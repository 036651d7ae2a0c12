/*
 * Holds a list of appraisals: FaXingPjBean wraps AppraisalListBean, whose appraisals list carries
 * AppraisalsBean entries. Each entry has an id, text, a score, a time, a device name, an agree
 * count and flag, and an author with a nickname and an avatar. Unlike AmwayBean and the other
 * paged wrappers here, AppraisalListBean has no pagination part, so nothing in it says whether
 * more entries exist.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FaXingPjBean {

    private AppraisalListBean appraisalList;

    public AppraisalListBean getAppraisalList() {
        return appraisalList;
    }

    public static class AppraisalListBean {

        private List<AppraisalsBean> appraisals;

        public List<AppraisalsBean> getAppraisals() {
            return appraisals;
        }

        /**
         * Implements MultiItemEntity with getItemType fixed at 1, so every appraisal maps to one
         * view type key.
         */
        public static class AppraisalsBean implements MultiItemEntity {

            private String id;
            private String content;
            /**
             * Primitives read as 0 or false when absent, which cannot be told apart from real zero
             * values.
             */
            private int score;
            private long time;
            private String deviceName;
            private int agreeCount;
            private boolean isAgreed;
            private UserBean user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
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
        }
    }
}
