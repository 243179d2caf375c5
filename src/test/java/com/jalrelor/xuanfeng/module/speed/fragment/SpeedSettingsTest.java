package com.jalrelor.xuanfeng.module.speed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.AppSectionBean;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.speed.adapter.AppListAdapter;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.util.VpnStatus;
import com.proxy.turtle.ShadowTunBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lines, speed modes and the smart-mode app list, from the speed tab that the program's start
 * reaches, against the API and line server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTunBuilder.class)
public class SpeedSettingsTest {

    /**
     * Both packages are installed by setUp for each test.
     */
    private static final String PLAYER = "com.demo.player";
    private static final String GAME = "com.demo.game";

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MainActivityV2 main;
    private long pressed;

    @Before
    public void setUp() {
        Backend.start();
        // a new install with two apps of the user's
        SPUtils.getInstance().clear();
        // Clearing these prefs lets the mode page show its guides again; the smart-list test taps
        // through them.
        SPUtils.getInstance("NewbieGuide", 0).clear();
        UserSession.getInstance().clearSession();
        install(PLAYER, "Demo Player");
        install(GAME, "Demo Game");
        // the user has granted the VPN permission
        ShadowVpnService.setPrepareResult(null);
        // These static lists record what a connect hands the tun builder, so each test starts them
        // empty.
        ShadowTunBuilder.allowed.clear();
        ShadowTunBuilder.disallowed.clear();
        Backend.Result result = new Backend.Result();
        UserSession.getInstance().deviceLogin(result::complete);
        assertEquals(0, result.await());
        Backend.bindProxyService();
    }

    @After
    public void closeScreens() {
        // the connection states already sent reach the speed tab before it goes
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Cleared so closeScreens can run twice: once inside a test and again in @After.
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String packageName, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label the app lists show for this package.
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The program's start up to the speed tab. */
    private void openMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        main = open(MainActivityV2.class, shadowOf(start).getNextStartedActivity());
        Backend.await(() -> AppConfig.getInstance().hasLineList("video_line"));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early if the intent leads to a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Taps the view (ButterKnife takes one tap per turn of the main looper). */
    private static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.top(screen).findViewById(view).performClick();
    }

    /** Taps that view of the speed tab; the page it opens. */
    private ProfileCommonActivity openPage(int view, AccountPage page) {
        tap(main, view);
        // getNextStartedActivity takes the intent off the queue, so each page is read once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page, intent.getSerializableExtra("content_type"));
        return open(ProfileCommonActivity.class, intent);
    }

    /** Back on the speed tab, which reads the settings again. */
    private String speedTab(int view) {
        // screens.get(0) is the main screen, because openMain opens it first.
        screens.get(0).pause().resume();
        return ((TextView) main.findViewById(view)).getText().toString();
    }

    private void pressSpeed() throws InterruptedException {
        // the button takes one press in 2 s
        Thread.sleep(Math.max(0, pressed + 2100 - System.currentTimeMillis()));
        pressed = System.currentTimeMillis();
        tap(main, R.id.speed_view);
    }

    /** Presses the speed button and waits until the tab tells the connection is up. */
    private void connect() throws InterruptedException {
        pressSpeed();
        // Waits for both the running state and the toast, so the tab has handled the connection.
        Backend.await(() -> VpnStatus.isRunning() && "连接成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm(String message) {
        // The latest dialog must be the confirmation with that message, or the test fails here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of the list at that position, once the list shows it. */
    private static View row(Activity page, int list, int position) {
        RecyclerView view = Backend.top(page).findViewById(list);
        Backend.await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the apps the list shows (headers left out), once it shows some. */
    private static List<String> apps(Activity page) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView view = Backend.top(page).findViewById(R.id.list_app);
        // Waits for a non-empty list. An empty list is checked on the adapter directly, as at the
        // end of the smart-list test.
        Backend.await(() -> !((AppListAdapter) view.getAdapter()).getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (AppSectionBean item : ((AppListAdapter) view.getAdapter()).getData()) {
            if (!item.isHeader) {
                names.add(item.t.getName());
            }
        }
        return names;
    }

    /** Taps add or remove on the editor's row of that app. */
    private static void tapApp(Activity page, String name, int button) {
        List<AppSectionBean> items = ((AppListAdapter) ((RecyclerView) Backend.top(page).findViewById(R.id.list_app)).getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isHeader && items.get(i).t.getName().equals(name)) {
                row(page, R.id.list_app, i).findViewById(button).performClick();
                return;
            }
        }
        // No row with that name is a failure, not a silent no-op.
        throw new AssertionError(name);
    }

    @Test
    public void choosingALineChangesTheSpeedTabLineAndAsksFirstWhileConnected() throws InterruptedException {
        openMain();
        assertEquals("影音线路 1", speedTab(R.id.tv_sel_line));
        ProfileCommonActivity lines = openPage(R.id.tv_sel_line, AccountPage.SPEED_LINE);

        // not connected: the line is taken at once
        row(lines, R.id.list_line, 1).performClick();
        assertEquals("影音线路 2", speedTab(R.id.tv_sel_line));

        // connected: asked first, then the connection stops and the line is taken
        connect();
        row(lines, R.id.list_line, 0).performClick();
        // While the question is open, the old line stays selected.
        assertEquals("影音线路 2", AppConfig.getInstance().getSelectedLine().getName());
        confirm("切换节点会导致当前连接断开，是否切换？");
        Backend.await(() -> !VpnStatus.isRunning() && "影音线路 1".equals(AppConfig.getInstance().getSelectedLine().getName()));
        assertEquals("影音线路 1", speedTab(R.id.tv_sel_line));
    }

    @Test
    public void linePageOpenedBeforeTheLinesCameShowsThemOnceTheyCome() {
        openMain();
        // The cached lines are taken out so the page opens without them, and are put back below.
        Serializable lines = (Serializable) CacheDoubleUtils.getInstance().getSerializable("video_line");
        CacheDoubleUtils.getInstance().remove("video_line");
        ProfileCommonActivity page = openPage(R.id.tv_sel_line, AccountPage.SPEED_LINE);
        // the line lists are made and find no lines
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Backend.texts(page.findViewById(R.id.fl_container)).contains("影音线路 1"));
        CacheDoubleUtils.getInstance().put("video_line", lines);
        Backend.awaitText(page.findViewById(R.id.fl_container), "影音线路 1");
    }

    @Test
    public void globalAndSmartModeChangeTheSavedModeAndWhatAConnectHandsTheSdk() throws InterruptedException {
        // Whitelisted before the start, so the smart list holds this app.
        AppConfig.getInstance().setWhiteList(PLAYER);
        openMain();
        // the start-up settings keep this app out in global mode
        AppConfig.getInstance().setDisallowPackage(GAME);
        ProfileCommonActivity modes = openPage(R.id.tv_speed_mode, AccountPage.SPEED_TYPE);

        tap(modes, R.id.ll_speed_type_smart);
        assertEquals(1, AppConfig.getInstance().getSpeedMode());
        assertEquals("智能模式", speedTab(R.id.tv_speed_mode));
        connect();
        // Smart mode hands the builder the whitelisted app plus the app's own package.
        assertEquals(Arrays.asList(PLAYER, main.getPackageName()), ShadowTunBuilder.allowed);

        // while connected, asked first; the connection stops and the mode changes
        tap(modes, R.id.ll_speed_type_global);
        confirm("更换模式需要断开当前连接，是否继续？");
        Backend.await(() -> !VpnStatus.isRunning() && AppConfig.getInstance().getSpeedMode() == 0);
        assertEquals("全局模式", speedTab(R.id.tv_speed_mode));
        ShadowTunBuilder.allowed.clear();
        connect();
        // Global mode allows nothing by name and keeps out only the disallowed app.
        assertEquals(Arrays.asList(), ShadowTunBuilder.allowed);
        assertEquals(Arrays.asList(GAME), ShadowTunBuilder.disallowed);
    }

    @Test
    public void addingAndRemovingAnAppChangesTheSmartListAndItStaysAfterARestart() throws InterruptedException {
        // Smart mode with an empty list: the speed button opens the mode page instead of
        // connecting.
        AppConfig.getInstance().setSpeedMode(1);
        openMain();
        // smart mode with no apps: the mode page opens with its guides, the last one leads to the editor
        pressSpeed();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ProfileCommonActivity modes = open(ProfileCommonActivity.class, shadowOf(main).getNextStartedActivity());
        ViewGroup content = modes.findViewById(android.R.id.content);
        // The last child of the content view is the guide; tapping it leads on to the editor.
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("旋风加速", "Demo Player", "Demo Game"), apps(modes));

        tapApp(modes, "Demo Game", R.id.iv_add);
        // With one app, the saved list is just that package name.
        assertEquals(GAME, AppConfig.getInstance().getAllowedPackages());
        modes.onBackPressed();
        assertEquals(Arrays.asList("Demo Game"), apps(modes));

        // a new start: the list is still there, and the editor removes the app again
        closeScreens();
        openMain();
        modes = openPage(R.id.tv_speed_mode, AccountPage.SPEED_TYPE);
        assertEquals(Arrays.asList("Demo Game"), apps(modes));
        tap(modes, R.id.tv_add);
        // After the restart, the smart list's app comes first, then the rest.
        assertEquals(Arrays.asList("Demo Game", "旋风加速", "Demo Player"), apps(modes));
        tapApp(modes, "Demo Game", R.id.iv_del);
        // With no apps left the saved list is an empty string.
        assertEquals("", AppConfig.getInstance().getAllowedPackages());
        modes.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView smartList = modes.findViewById(R.id.list_app);
        // Checked on the adapter directly, since apps() waits for a non-empty list.
        assertTrue(((AppListAdapter) smartList.getAdapter()).getData().isEmpty());
    }

    @Test
    public void searchFiltersTheAppsAndAnEmptySearchShowsThemAll() {
        openMain();
        ProfileCommonActivity modes = openPage(R.id.tv_speed_mode, AccountPage.SPEED_TYPE);
        tap(modes, R.id.ll_speed_type_smart);
        tap(modes, R.id.tv_add);
        List<String> all = apps(modes);

        EditText search = modes.findViewById(R.id.et_edit);
        // Matches "Demo Player" regardless of case, but not "Demo Game".
        search.setText("PLAY");
        Backend.await(() -> apps(modes).size() == 1);
        assertEquals(Arrays.asList("Demo Player"), apps(modes));
        search.setText("");
        // An empty search gives back every app, in the same order as before.
        assertEquals(all, apps(modes));
    }
}
