/*
 * Exercises MainActivity's start sequence and SettingActivity's update check under Robolectric. It
 * covers the privacy consent dialog and its stored flag, the pages its links open, and ending the
 * process on refusal. It also covers the permission request, the dialog after a denial, and the
 * update dialog that downloads an APK and hands it to the installer. consented() stores the flag
 * that lets a start skip the consent dialog and go straight to the update check. The download
 * tests compare the saved file byte for byte with what StandIn's server serves.
 */
package com.dradevel.heigu.start;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.SettingActivity;
import com.dradevel.heigu.http.RxHttpManager;
import com.dradevel.heigu.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;

/** Privacy consent, permissions, the app update at start and from Settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    @Before
    @After
    public void setUp() {
        // Runs both before and after each test, so no test starts or ends with folders cached by
        // another.
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders it resolved in a static cache, but each test gets a new
        // external storage folder: forget them so the installer's address is computed afresh.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Reads the whole window's visible text, so dialogs drawn in the activity's decor view are
     * included.
     */
    private static String shown(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void consented() {
        // False means consent was already given; the first test shows that accepting writes this
        // same value.
        SPUtils.setSharedBooleanData(app, "sp_yinsi_tanchuang", false);
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void acceptingThePrivacyTermsClosesTheDialogForGood() {
        MainActivity main = start();
        assertTrue(shown(main).contains("用户协议与隐私政策"));
        main.findViewById(R.id.btnConfirm).performClick();
        StandIn.idleUntil(() -> !shown(main).contains("用户协议与隐私政策"));
        // The default of true is what would be read if nothing were stored, so reading false
        // proves the accept click wrote the flag.
        assertFalse(SPUtils.getSharedBooleanData(app, "sp_yinsi_tanchuang", true));

        // the next start asks no more; the update check now shows its dialog
        MainActivity again = start();
        // A second start of MainActivity must skip consent and reach the update dialog.
        StandIn.idleUntil(() -> shown(again).contains("发现新版本"));
        assertFalse(shown(again).contains("用户协议与隐私政策"));
    }

    /** System.exit, trapped. */
    private static final class Exit extends SecurityException {
        /**
         * The code the app passed to System.exit; refusing must pass 0.
         */
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    @Test
    public void thePrivacyLinksOpenTheirPagesAndRefusingEndsTheApp() {
        MainActivity main = start();
        for (String page : new String[]{"userAgreement", "privacyPolicy"}) {
            // The link is chosen by page name. Each must start AdWebViewActivity with the page's
            // address in the url extra, and the dialog must stay up afterwards.
            main.findViewById(page.startsWith("user") ? R.id.tvMessagea : R.id.tvMessageb).performClick();
            Intent web = nextStarted(main);
            assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://appweb.vendor.example/" + page, web.getStringExtra("url"));
        }
        assertTrue(shown(main).contains("用户协议与隐私政策"));

        // Every permission check is allowed, but System.exit is turned into Exit, so the JVM
        // running the tests survives the app's exit. The previous manager is restored in finally
        // whatever the outcome.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            main.findViewById(R.id.btnCancel).performClick();
            // Reached only if the click returns normally, meaning no exit was attempted.
            fail("refusing should end the app");
        } catch (Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        // Refusing leaves the flag true (read here with a default of false), so the next start
        // asks again.
        assertTrue(SPUtils.getSharedBooleanData(app, "sp_yinsi_tanchuang", false));
    }

    @Test
    public void withThePermissionsGrantedTheStartAsksForNone() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        consented();
        MainActivity main = start();
        StandIn.idleUntil(() -> shown(main).contains("发现新版本"));
        // With all three permissions granted, nothing is requested and no dialog is recorded.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onAndroid9ADeniedPermissionLeadsToTheAppDetails() {
        // the start asks for the phone and storage permissions together below Android 10
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        consented();
        // SDK_INT is forced to P only while the activity is built, since the request is made
        // during setup. finally restores it so later tests see the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        MainActivity main;
        try {
            main = start();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        String[] all = {READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // All three must be asked for in one request and in this order, even though two are
        // already granted.
        assertArrayEquals(all, asked.requestedPermissions);

        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        // An all-granted result must raise no dialog.
        main.onRequestPermissionsResult(asked.requestCode, all, new int[]{ok, ok, ok});
        assertNull(ShadowDialog.getLatestDialog());

        // Denying only the phone permission must bring up an AlertDialog whose text includes
        // 读写手机储存.
        main.onRequestPermissionsResult(asked.requestCode, all, new int[]{no, ok, ok});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StandIn.visibleText(dialog.getWindow().getDecorView()).contains("读写手机储存"));
        while (nextStarted(main) != null) ; // the system's permission prompt
        // The positive button must lead to the app's details page in system settings, with a
        // package URI naming this app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] details = new Intent[1];
        StandIn.idleUntil(() -> (details[0] = nextStarted(main)) != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details[0].getAction());
        assertEquals("package:com.dradevel.heigu", details[0].getDataString());

        // A later all-denied result finds the dialog still showing, and its negative button must
        // finish MainActivity.
        main.onRequestPermissionsResult(asked.requestCode, all, new int[]{no, no, no});
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.idleUntil(main::isFinishing);
    }

    /** Waits for the installer to be started and checks it gets the stand-in's APK. */
    private void assertInstallerGets(Activity activity, String fileName) throws Exception {
        Intent[] install = new Intent[1];
        StandIn.idleUntil(() -> (install[0] = nextStarted(activity)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The installer intent needs the APK MIME type, a content URI from the app's FileProvider
        // authority, and the read-grant flag. FileProvider URIs are unreadable to another app
        // without that grant.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.dradevel.heigu.fileprovider", install[0].getData().getAuthority());
        assertTrue(install[0].getData().getPath().endsWith("/download/" + fileName));
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is expected in the download folder of external storage, and its bytes must
        // equal the APK served under /files/app.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "download"), fileName);
        try (InputStream served = new URL(standIn.server.address() + "/files/app/heigu-1.1.0.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // 100.00% confirms the progress shown reached its end.
        assertTrue(shown(activity).contains("100.00%"));
    }

    @Test
    public void theStartShowsTheUpdateAndHandsTheDownloadToTheInstaller() throws Exception {
        consented();
        MainActivity main = start();
        // Waiting for the version number waits for the update answer to arrive. The dialog must
        // then show the version notes and the button for a later update.
        StandIn.idleUntil(() -> shown(main).contains("1.1.0"));
        assertTrue(shown(main).contains("发现新版本"));
        assertTrue(shown(main).contains("1.修复已知问题\n2.优化下载速度"));
        assertTrue(shown(main).contains("以后再说"));

        while (nextStarted(main) != null) ; // the system's permission prompts
        main.findViewById(R.id.gengxin).performClick();
        assertInstallerGets(main, "heigu.apk");
    }

    private SettingActivity settings() {
        // Settings is opened logged in. Clicking qq_parent runs the update check, and the method
        // returns once version 1.1.0 is shown.
        StandIn.logIn(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.qq_parent).performClick();
        StandIn.idleUntil(() -> shown(settings).contains("1.1.0"));
        return settings;
    }

    @Test
    public void settingsFindsTheUpdateOrSaysTheAppIsUpToDate() {
        SettingActivity settings = settings();
        // nogengxin dismisses the update dialog without downloading.
        settings.findViewById(R.id.nogengxin).performClick();
        StandIn.idleUntil(() -> !shown(settings).contains("发现新版本"));

        // once the installed app is at the stand-in's version there is nothing to update
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        // With the installed versionName equal to the server's 1.1.0, a second check must toast
        // 已经是最新版本 instead of showing the dialog.
        settings.findViewById(R.id.qq_parent).performClick();
        StandIn.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(settings).contains("发现新版本"));
    }

    @Test
    public void settingsDownloadsTheUpdateAgainAfterAFailedDownload() throws Exception {
        SettingActivity settings = settings();
        String server = standIn.server.address();
        // The server's address is saved first so it can be restored. Loopback port 1 makes the
        // download fail.
        System.setProperty(RxHttpManager.SERVER_SETTING, "http://127.0.0.1:1");
        settings.findViewById(R.id.gengxin).performClick();
        // The progress area shows as soon as the download starts, before it fails.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_update).getVisibility());
        StandIn.idleUntil(() -> "下载出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the update button returns, the progress area hides, and no
        // installer is started.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_gengxin).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_update).getVisibility());
        assertNull(nextStarted(settings));

        System.setProperty(RxHttpManager.SERVER_SETTING, server);
        settings.findViewById(R.id.gengxin).performClick();
        // The retry must succeed and save the file as update.apk, while the start-up path saves
        // heigu.apk.
        assertInstallerGets(settings, "update.apk");
    }
}
