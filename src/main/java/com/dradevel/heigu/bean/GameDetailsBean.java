/*
 * Models one game's detail record as a tree of read-only data objects: the outer object wraps a
 * single GameDetailBean, which carries scalar fields plus nested objects and lists for icon,
 * images, version, score, issuer, article, tags, appraisals, gift groups and servers. No
 * constructor or setter exists, so fields get values only by reflection, such as a
 * field-name-based JSON deserializer uses; otherwise objects, strings and lists stay null, numbers
 * 0 and booleans false. Callers read top-down, e.g. getGameDetail().getScore().getCount(), and any
 * hop can be null.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * getGameDetail is the first null check on every read path: it returns null when no detail object
 * was filled in.
 */
public class GameDetailsBean {

    private GameDetailBean gameDetail;

    public GameDetailBean getGameDetail() {
        return gameDetail;
    }

    /**
     * All members are private with getters only, so outside reflection nothing can change a
     * scalar; the List getters, though, return the stored list itself, so adding to or removing
     * from what they return changes this bean for every holder.
     */
    public static class GameDetailBean {

        private String id;
        private String name;
        private String type;
        /**
         * A missing discount reads as 0.0f and cannot be told apart from an explicit zero.
         */
        private float discount;
        /**
         * Kept as text: sorting or arithmetic needs parsing, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric input, so guard the parse.
         */
        private String downloadCount;
        private String intro;
        private String welfare;
        private String rebate;
        private String video;
        private String vippriceUrl;
        /**
         * Three separate flags, each false when absent; isReserve and isReserved are distinct
         * fields, so read the one meant.
         */
        private boolean isFavorited;
        private boolean isReserve;
        private boolean isReserved;
        private IconBean icon;
        private ImgBean img;
        private VideoImgBean videoImg;
        private AndroidVersionBean androidVersion;
        private ScoreBean score;
        private IssuerBean issuer;
        private ArticleBean article;
        /**
         * Each list is null when absent and may also be empty or contain null elements, so iterate
         * only after a null check.
         */
        private List<TagsBean> tags;
        private List<String> labels;
        private List<ImgsBean> imgs;
        private List<AppraisalsBean> appraisals;
        private List<GiftGroupsBean> giftGroups;
        private List<ServerBean> server;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public float getDiscount() {
            return discount;
        }

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getIntro() {
            return intro;
        }

        public String getWelfare() {
            return welfare;
        }

        public String getRebate() {
            return rebate;
        }

        public String getVideo() {
            return video;
        }

        public String getVippriceUrl() {
            return vippriceUrl;
        }

        /**
         * The doubled Is comes from the field name; JavaBeans introspection reports this as a
         * boolean property named isFavorited, and the same holds for the reserve getters below.
         */
        public boolean isIsFavorited() {
            return isFavorited;
        }

        public boolean isIsReserve() {
            return isReserve;
        }

        public boolean isIsReserved() {
            return isReserved;
        }

        public IconBean getIcon() {
            return icon;
        }

        public ImgBean getImg() {
            return img;
        }

        public VideoImgBean getVideoImg() {
            return videoImg;
        }

        public AndroidVersionBean getAndroidVersion() {
            return androidVersion;
        }

        public ScoreBean getScore() {
            return score;
        }

        public IssuerBean getIssuer() {
            return issuer;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<String> getLabels() {
            return labels;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public List<AppraisalsBean> getAppraisals() {
            return appraisals;
        }

        public List<GiftGroupsBean> getGiftGroups() {
            return giftGroups;
        }

        public List<ServerBean> getServer() {
            return server;
        }

        /**
         * Keeps only the small variant; ImgBean keeps only original and VideoImgBean only medium,
         * so each holder exposes one size.
         */
        public static class IconBean {

            private String small;

            public String getSmall() {
                return small;
            }
        }

        public static class ImgBean {

            private String original;

            public String getOriginal() {
                return original;
            }
        }

        public static class VideoImgBean {

            private String medium;

            public String getMedium() {
                return medium;
            }
        }

        /**
         * version, size and time are all strings, so comparing two versions or sizes needs parsing
         * rather than compareTo, which orders text by characters, e.g. "10" before "9".
         */
        public static class AndroidVersionBean {

            private String version;
            private String size;
            private String time;

            public String getVersion() {
                return version;
            }

            public String getSize() {
                return size;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * score is text while the counts are ints defaulting to 0, and nothing here ties count to
         * count1 through count5, so do not assume the five sum to count. When dividing, int
         * division truncates: count3 = 3 and count = 12 give 3 / 12 = 0 but 3 / 12f = 0.25, and
         * count = 0 makes the int form throw ArithmeticException while the float form yields NaN
         * or Infinity.
         */
        public static class ScoreBean {

            private String score;
            private int count;
            private int count1;
            private int count2;
            private int count3;
            private int count4;
            private int count5;

            public String getScore() {
                return score;
            }

            public int getCount() {
                return count;
            }

            public int getCount1() {
                return count1;
            }

            public int getCount2() {
                return count2;
            }

            public int getCount3() {
                return count3;
            }

            public int getCount4() {
                return count4;
            }

            public int getCount5() {
                return count5;
            }
        }

        public static class IssuerBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ArticleBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class TagsBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * The only nested type in this file that implements Serializable, so a list of these can
         * go through Java serialization; any field added must itself be Serializable or transient,
         * or writing throws NotSerializableException. With no serialVersionUID declared, the JVM
         * derives one from the class shape, so changing fields makes bytes written earlier fail to
         * read with InvalidClassException.
         */
        public static class ImgsBean implements Serializable {

            private String medium;
            private String original;

            public String getMedium() {
                return medium;
            }

            public String getOriginal() {
                return original;
            }
        }

        /**
         * Implementing MultiItemEntity lets appraisals sit in the adapter library's multi-type
         * lists.
         */
        public static class AppraisalsBean implements MultiItemEntity {

            private String id;
            private String content;
            /**
             * score is a float here, unlike the String score in ScoreBean, and time is a raw long
             * whose unit this code does not fix.
             */
            private float score;
            private long time;
            private UserBean user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public float getScore() {
                return score;
            }

            public long getTime() {
                return time;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * Returns the constant 1 for every appraisal, so an adapter must register a layout for
             * type 1 and cannot tell appraisals apart by type.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /**
             * getUser returns null for an appraisal without a user object, so check it before
             * reading nickname or avatar.
             */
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

        /**
         * Gifts sit two levels down, so counting them means summing getGifts().size() over groups
         * and skipping null lists; groups with 2, null and 3 gifts give 5.
         */
        public static class GiftGroupsBean {

            private String id;
            private List<GiftsBean> gifts;

            public String getId() {
                return id;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public static class GiftsBean {

                private String id;
                private String name;
                private String content;
                private String explain;
                /**
                 * Raw long; compare it with a clock reading only in the same unit, which this code
                 * does not state.
                 */
                private long endTime;
                /**
                 * Two independent flags, like the reserve pair; receivedCdk is a separate string
                 * that can be null even when isReceived is true, since nothing here links them.
                 */
                private boolean isReceive;
                private boolean isReceived;
                private String receivedCdk;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getContent() {
                    return content;
                }

                public String getExplain() {
                    return explain;
                }

                public long getEndTime() {
                    return endTime;
                }

                public boolean isIsReceive() {
                    return isReceive;
                }

                public boolean isIsReceived() {
                    return isReceived;
                }

                public String getReceivedCdk() {
                    return receivedCdk;
                }
            }
        }

        /**
         * getServer returns these in stored order; nothing in this class sorts them by time.
         */
        public static class ServerBean {

            private String id;
            private String name;
            private long time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
