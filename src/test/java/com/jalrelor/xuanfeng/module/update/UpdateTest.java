/*
 * Runs the start against a server whose version record is raised to code 2, named 2.0, so the
 * start opens UpdateActivity instead of login. startToUpdate builds that screen from the handed
 * intent and checks its text. The tests then take one of three paths: download the package and
 * hand it to the installer, close the dialog so the start continues to login, or stop the server
 * first so the download fails and the screen reports it.
 */
package com.jalrelor.xuanfeng.module.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ApiServer;

/**
 * The start's version step against a server whose data file names a version newer than the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().clearSession();
        // The edit is applied to the server's data before it is served. The name 2.0 is what the
        // update text shows as V2.0.
        server = Backend.startWith(data -> {
            data.getAsJsonObject("version").addProperty("version_code", 2);
            data.getAsJsonObject("version").addProperty("version_name", "2.0");
        });
    }

    @After
    public void tearDown() {
        // First runs any work the test left posted, then stops this class's own server and calls
        // Backend.start(), the setup the other test classes use.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        Backend.start();
    }

    /**
     * Reads started intents through the application shadow, since no activity reference is held.
     * Each intent is consumed, so the next call waits for a newer one.
     */
    private Intent awaitStarted() {
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The app's start up to the update screen it opens.
     */
    private UpdateActivity startToUpdate() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent intent = awaitStarted();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        TextView info = update.findViewById(R.id.tv_update_info);
        assertEquals("发现新版本 V2.0\n首个版本", info.getText().toString());
        return update;
    }

    @Test
    public void newerVersionDownloadsTheApkAndHandsItToTheInstaller() {
        UpdateActivity update = startToUpdate();
        // Granting the install permission lets the click go straight on to the install intent and
        // the permission toast checked below.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.btn_update).performClick();

        Intent install = awaitStarted();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("同意了安装权限", ShadowToast.getTextOfLatestToast());
        // A complete download leaves the progress bar at 100 and a 6-byte file named update.apk in
        // the cache directory.
        assertEquals(100, update.mNumberProgressBar.getProgress());
        assertEquals(6, new File(app.getCacheDir(), "update.apk").length());
    }

    @Test
    public void closingTheUpdateGoesOnWithTheStart() {
        UpdateActivity update = startToUpdate();
        update.findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(update.isFinishing());
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void failedDownloadShowsTheMessage() {
        UpdateActivity update = startToUpdate();
        // Stopping the server before the click makes the download request fail.
        server.stop();
        update.findViewById(R.id.btn_update).performClick();
        // The button turning enabled again is what marks the end of the failed download.
        Backend.await(() -> update.mBtnUpdate.isEnabled());
        assertEquals(app.getString(R.string.update_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
