/*
 * Holds a paged list of videos, each with media strings, thumbnail sizes, like and share counts, a
 * like flag and the game it belongs to. Data flows down getVideoList() to a VideoListsBean holding
 * the pagination flag and the videos list, then into each VideosBean and its GameBean. Only the
 * nested classes implement Serializable, so serialization has to start at VideoListsBean or below,
 * not at VideoListBean itself. Fields are only read through getters and keep Java defaults unless
 * filled from outside.
 */
package com.dradevel.heigu.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {

    private VideoListsBean videoList;

    public VideoListsBean getVideoList() {
        return videoList;
    }

    /**
     * Java serialization needs every object it reaches to be serializable; each nested bean here
     * implements Serializable, and the List fields need serializable runtime implementations too.
     */
    public static class VideoListsBean implements Serializable {

        private PaginationBean pagination;
        private List<VideosBean> videos;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class PaginationBean implements Serializable {

            /**
             * False when never set, so a missing flag means no further page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class VideosBean implements Serializable {

            private String id;
            private String video;
            private VideoImgBean videoImg;
            private int likeCount;
            private long likeTime;
            /**
             * A String, unlike the int likeCount, so any arithmetic on it needs parsing first.
             */
            private String shareCount;
            private boolean isLike;
            private GameBean game;

            public String getId() {
                return id;
            }

            public String getVideo() {
                return video;
            }

            public VideoImgBean getVideoImg() {
                return videoImg;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public long getLikeTime() {
                return likeTime;
            }

            public String getShareCount() {
                return shareCount;
            }

            /**
             * Named isIsLike because the boolean field itself is isLike; it is false unless set.
             */
            public boolean isIsLike() {
                return isLike;
            }

            public GameBean getGame() {
                return game;
            }

            public static class VideoImgBean implements Serializable {

                private String medium;
                private String small;

                public String getMedium() {
                    return medium;
                }

                public String getSmall() {
                    return small;
                }
            }

            /**
             * A separate type from XbtjBean's game classes; its nested IconBean,
             * AndroidVersionBean, TagsBean and ScoreBean are likewise distinct from same-named
             * classes elsewhere.
             */
            public static class GameBean implements Serializable {

                private String id;
                private String name;
                private String desc;
                /**
                 * Kept as a String rather than a number, like shareCount above.
                 */
                private String downloadCount;
                private IconBean icon;
                private AndroidVersionBean androidVersion;
                /**
                 * labels holds plain strings while tags holds TagsBean objects each with a name;
                 * either list is null if never set.
                 */
                private List<String> labels;
                private List<TagsBean> tags;
                private ScoreBean score;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDesc() {
                    return desc;
                }

                public String getDownloadCount() {
                    return downloadCount;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public AndroidVersionBean getAndroidVersion() {
                    return androidVersion;
                }

                public List<String> getLabels() {
                    return labels;
                }

                public List<TagsBean> getTags() {
                    return tags;
                }

                public ScoreBean getScore() {
                    return score;
                }

                public static class IconBean implements Serializable {

                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }

                public static class AndroidVersionBean implements Serializable {

                    private String size;

                    public String getSize() {
                        return size;
                    }
                }

                public static class TagsBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                public static class ScoreBean implements Serializable {

                    /**
                     * Only a count is kept here, unlike TopPlBean's ScoreBean, which holds a float
                     * score.
                     */
                    private int count;

                    public int getCount() {
                        return count;
                    }
                }
            }
        }
    }
}
