/*
 * Holds one game platform's details: name, contact, company, a small icon and a score summary, all
 * read-only here.
 */
package com.dradevel.heigu.bean;

public class PTBean {

    private GamePlatformBean gamePlatform;

    public GamePlatformBean getGamePlatform() {
        return gamePlatform;
    }

    public static class GamePlatformBean {

        private String name;
        private String contact;
        private String company;
        private IconBean icon;
        private ScoreBean score;

        public String getName() {
            return name;
        }

        public String getContact() {
            return contact;
        }

        public String getCompany() {
            return company;
        }

        public IconBean getIcon() {
            return icon;
        }

        public ScoreBean getScore() {
            return score;
        }

        /**
         * IconBean holds only the small icon string; a null icon object must be checked before
         * reading it.
         */
        public static class IconBean {

            private String small;

            public String getSmall() {
                return small;
            }
        }

        public static class ScoreBean {

            /**
             * score is kept as a String here, so numeric use needs parsing, and count is an int
             * that reads 0 when unset.
             */
            private String score;
            private int count;

            public String getScore() {
                return score;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
