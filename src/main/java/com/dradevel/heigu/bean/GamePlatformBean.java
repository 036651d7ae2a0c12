/*
 * Pairs one game summary with a list of platforms, each platform carrying name, contact, a
 * recommend flag, icon, logo and a float score. Every type in the tree implements Serializable, so
 * the whole object can go through Java serialization; PlatformsBean also implements
 * MultiItemEntity for the adapter library's multi-type lists. Fields are set only by reflection
 * and read null, 0 or false otherwise.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable must hold all the way down: a new field whose type is not Serializable, and not
 * transient, makes writing throw NotSerializableException. No serialVersionUID is declared, so
 * field changes make earlier serialized bytes unreadable.
 */
public class GamePlatformBean implements Serializable {

    private GameBean game;
    private GamePlatformListBean gamePlatformList;

    public GameBean getGame() {
        return game;
    }

    public GamePlatformListBean getGamePlatformList() {
        return gamePlatformList;
    }

    public static class GameBean implements Serializable {

        private String id;
        private String name;
        private String type;
        private IconBean icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public IconBean getIcon() {
            return icon;
        }

        public static class IconBean implements Serializable {

            private String small;

            public String getSmall() {
                return small;
            }
        }
    }

    public static class GamePlatformListBean implements Serializable {

        private List<PlatformsBean> platforms;

        public List<PlatformsBean> getPlatforms() {
            return platforms;
        }

        public static class PlatformsBean implements MultiItemEntity, Serializable {

            private String id;
            private String name;
            private String contact;
            private boolean isRecommend;
            /**
             * IconBeanX and GameBean.IconBean both hold only small but are separate types, so a
             * value of one cannot be assigned to the other.
             */
            private IconBeanX icon;
            private LogoBean logo;
            private ScoreBean score;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContact() {
                return contact;
            }

            public boolean isIsRecommend() {
                return isRecommend;
            }

            public IconBeanX getIcon() {
                return icon;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public ScoreBean getScore() {
                return score;
            }

            /**
             * Every platform reports type 1, so all share one layout in a multi-type adapter.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            public static class IconBeanX implements Serializable {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            public static class LogoBean implements Serializable {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            /**
             * score here is a float that reads 0.0f when absent, so a missing score looks like a
             * real zero.
             */
            public static class ScoreBean implements Serializable {

                private float score;

                public float getScore() {
                    return score;
                }
            }
        }
    }
}
