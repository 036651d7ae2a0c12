package com.dradevel.heigu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.http.RxHttpManager;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in server for one test, with the app's server setting pointing at it, and the waits
 * a test needs while the app talks to it.
 */
public class StandIn extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        // The device's media player: every stream the app opens plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = StubServer.start();
        System.setProperty(RxHttpManager.SERVER_SETTING, server.address());
    }

    @Override
    protected void after() {
        // lets ButterKnife's click guard reset, which it does on the next main-looper pass
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(RxHttpManager.SERVER_SETTING);
        server.stop();
    }

    /** Stores the login of the seed's user 1, as LoginActivity stores a login. */
    public static void logIn(Context context) {
        SPUtils.setSharedObjectData(context, "sp_key_login_info",
                new Gson().fromJson("{\"id\":\"1\",\"token\":\"seed-token-1\"}", LoginInfo.class));
    }

    /** Starts a screen the way start does from another screen; returns the started screen. */
    public static Activity open(Activity host, Runnable start) {
        start.run();
        return launch(shadowOf(host).getNextStartedActivity());
    }

    /** Brings up the screen a started intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for answers that leave no sign to wait for. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The first view of the type in a view tree, or null. */
    public static <T extends View> T find(View parent, Class<T> type) {
        if (type.isInstance(parent)) return type.cast(parent);
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                T found = find(((ViewGroup) parent).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a person sees in a view tree, in order. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
