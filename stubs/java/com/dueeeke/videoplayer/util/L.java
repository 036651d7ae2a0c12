/*
 * Stand-in for DKPlayer's com.dueeeke.videoplayer.util.L, which no package registry serves. Hands on
 * to the served xyz.doikki dkplayer-java 3.3.7 L (the same player under a new package): it logs under
 * the tag "DKPlayer" when the player's VideoViewConfig enables logging.
 */
package com.dueeeke.videoplayer.util;

public final class L {

    private L() {
    }

    public static void d(String msg) {
        xyz.doikki.videoplayer.util.L.d(msg);
    }

    public static void i(String msg) {
        xyz.doikki.videoplayer.util.L.i(msg);
    }
}
