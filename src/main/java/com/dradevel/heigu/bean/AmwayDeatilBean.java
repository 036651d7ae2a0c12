/*
 * Holds the detail of a single appraisal: AmwayDeatilBean wraps one AppraisalBean. That
 * AppraisalBean has text, a score, a time, a device name, agree and disagree counts and flags, its
 * author, the subject it is about, and a list of image entries. The subject carries an id, a name,
 * an icon, a logo, a size string and tags. Every field is private, has only a getter and is never
 * assigned in this code, so values stay at Java defaults unless written from outside, for example
 * by reflection-based parsing. Getters hand out the stored references, including the imgs and tags
 * lists.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class AmwayDeatilBean {

    /**
     * Null when the whole appraisal is absent; every other getter in this file sits below it, so
     * check it first.
     */
    private AppraisalBean appraisal;

    public AppraisalBean getAppraisal() {
        return appraisal;
    }

    public static class AppraisalBean {

        private String content;
        private int score;
        private long time;
        private String deviceName;
        /**
         * Counts and flags are primitives, so missing values read as 0 or false and cannot be told
         * apart from a real zero or a real false.
         */
        private int agreeCount;
        private int disagreeCount;
        private boolean isAgreed;
        private boolean isDisagreed;
        private UserBean user;
        private SubjectBean subject;
        private List<ImgsBean> imgs;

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

        public SubjectBean getSubject() {
            return subject;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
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

        public static class SubjectBean {

            private String id;
            private String name;
            /**
             * IconBean and LogoBean have the same shape but are separate classes, so one cannot be
             * passed where the other is expected.
             */
            private IconBean icon;
            private LogoBean logo;
            private AndroidVersionBean androidVersion;
            private List<TagsBean> tags;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public IconBean getIcon() {
                return icon;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public AndroidVersionBean getAndroidVersion() {
                return androidVersion;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public static class IconBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            public static class LogoBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            public static class AndroidVersionBean {

                private String size;

                public String getSize() {
                    return size;
                }
            }

            public static class TagsBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Each image carries only a medium string; the imgs list itself may be null or empty, and
         * callers must handle both cases.
         */
        public static class ImgsBean {

            private String medium;

            public String getMedium() {
                return medium;
            }
        }
    }
}
