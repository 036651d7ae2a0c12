package com.dradevel.heigu;

import com.dradevel.heigu.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric, its host: the stand-in server, then GameApplication from
 * the manifest and MainActivity, and prints what the screen shows. A run, not a test:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void run() {
        System.out.println("Stand-in server at " + standIn.server.address());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long settle = System.currentTimeMillis() + 3000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > settle);
        System.out.println("--- " + main.getClass().getSimpleName() + " shows:");
        System.out.println(StandIn.visibleText(main.getWindow().getDecorView()));
    }
}
