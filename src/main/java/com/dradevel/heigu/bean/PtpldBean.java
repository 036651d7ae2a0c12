/*
 * Holds one game platform's id, an untyped icon and a score summary with a total count plus five
 * further count fields.
 */
package com.dradevel.heigu.bean;

public class PtpldBean {

    private GamePlatformBean gamePlatform;

    public GamePlatformBean getGamePlatform() {
        return gamePlatform;
    }

    public static class GamePlatformBean {

        private String id;
        /**
         * Typed as Object, unlike the IconBean used in other beans, so callers must check its
         * runtime type before reading it.
         */
        private Object icon;
        private ScoreBean score;

        public String getId() {
            return id;
        }

        public Object getIcon() {
            return icon;
        }

        public ScoreBean getScore() {
            return score;
        }

        public static class ScoreBean {

            /**
             * The score is a String, not a number, so it must be parsed for arithmetic; the six
             * int counts each read 0 when unset, and nothing here relates them to one another.
             */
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
    }
}
