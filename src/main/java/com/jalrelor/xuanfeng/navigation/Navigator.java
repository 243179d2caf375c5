package com.jalrelor.xuanfeng.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.ExpireBean;
import com.jalrelor.xuanfeng.entity.GIftPackageShowBean;
import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.module.account.dialog.BindEmailDialog;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.main.dialog.ShareDialog;
import com.jalrelor.xuanfeng.module.web.WebActivity;
import com.jalrelor.xuanfeng.module.web.WebShareActivity;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the app's screens.
 */
public class Navigator {

    /**
     * The main screen, in place of every screen open now.
     */
    public static void openMain(Activity activity) {
        restart(activity, MainActivityV2.class);
    }

    /**
     * The login screen, in place of every screen open now.
     */
    public static void startLogin(Activity activity) {
        restart(activity, LoginActivity.class);
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task before the screen starts, so back cannot return to
     * an earlier screen; finish also ends the caller at once.
     */
    private static void restart(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Back from the current page.
     */
    public static void back(Activity activity) {
        activity.onBackPressed();
    }

    /**
     * Every account page opens in ProfileCommonActivity, which picks its content from the page
     * passed in.
     */
    public static void startPage(Activity activity, AccountPage page) {
        activity.startActivity(ProfileCommonActivity.createIntent(activity, page));
    }

    /**
     * The page a web page's button or script names: "1" main, "2" packages, "3" coupons, "4" lines,
     * "5" messages, "6" invite; any other does nothing.
     */
    public static void openPage(Activity activity, String page) {
        // A null page throws NullPointerException in a string switch; an unknown value matches no
        // case and does nothing.
        switch (page) {
            case "1":
                Intent intent = new Intent(activity, MainActivityV2.class);
                // CLEAR_TOP closes the screens above an existing main screen instead of stacking
                // another main screen on top; setFlags replaces any other flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case "2":
                startPage(activity, AccountPage.PAY_PACKAGE);
                break;
            case "3":
                startPage(activity, AccountPage.COUPON);
                break;
            case "4":
                startPage(activity, AccountPage.SPEED_LINE);
                break;
            case "5":
                startPage(activity, AccountPage.NEWS);
                break;
            case "6":
                startPage(activity, AccountPage.INVITATION_CODE);
                break;
        }
    }

    /**
     * The share and invite dialog for that page.
     */
    public static void share(FragmentActivity activity, ShareInfoBean shareInfo) {
        // The fragment is added under the tag "Share".
        ShareDialog.newInstance(shareInfo).show(activity.getSupportFragmentManager(), "Share");
    }

    public static void openWebPage(Context context, String title, String url) {
        WebActivity.start(context, title, url);
    }

    /**
     * The package page for a coupon of the user's: the coupon goes with it.
     */
    public static void open(Activity activity, AccountPage page, String type, CouponBean coupon) {
        // The type and coupon travel in the intent built by ProfileCommonActivity.
        activity.startActivity(ProfileCommonActivity.createCouponIntent(activity, page, type, coupon));
    }

    /**
     * Redeems a gift parcel's code for a coupon; the coupon page reloads once it is taken.
     */
    public static void openAddCoupon(Activity activity, String code) {
        // The field starts with the given code so the user can check or edit it before sending;
        // the text is trimmed when sent.
        EditText input = new EditText(activity);
        input.setHint(R.string.coupon_code_hint);
        input.setText(code);
        // Only success is handled here; errors fall back to ApiCallback's default toast. The
        // activity is the request tag, so cancelling that tag drops the reply.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.coupon_add)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> OrderApi.exchangeCoupon(input.getText().toString().trim(),
                        new ApiCallback<BaseResponse<Object>>() {
                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                ToastUtils.show(activity.getString(R.string.coupon_added));
                                // This string must match the event the coupon list listens for, or
                                // the list will not reload.
                                EventBus.getDefault().post("REFRESH_COUPONSWITCHFRAGMENT");
                            }
                        }, activity))
                .show();
    }

    /**
     * No package to speed up with: the package page.
     */
    public static void navigateToUpgrade(Activity activity) {
        startPage(activity, AccountPage.PAY_PACKAGE);
    }

    public static void showConfirmDialog(Activity activity, String message, BindEmailDialog.ClickCallback callback) {
        BindEmailDialog.show(activity, message, callback);
    }

    /**
     * Asks the question (context is a screen); OK runs the action.
     */
    public static void showConfirm(Context context, String message, Runnable onConfirm) {
        // The context must be an Activity, or the cast throws ClassCastException.
        BindEmailDialog.show((Activity) context, message, onConfirm::run);
    }

    /**
     * The help page of the start-up settings, for the lines.
     */
    public static void openLineHelp(Activity activity, String title) {
        // Same help URL as openWhiteModeHelp; only the title differs.
        openWebPage(activity, title, AccountManager.getInstance().getHelpUrl());
    }

    /**
     * The help page of the start-up settings, for the smart mode.
     */
    public static void openWhiteModeHelp(Activity activity, String title) {
        openWebPage(activity, title, AccountManager.getInstance().getHelpUrl());
    }

    /**
     * The system's network settings.
     */
    public static void showNetworkSettings(Activity activity) {
        // Started from an activity, so the intent needs no NEW_TASK flag.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * The start-up settings of the account are not loaded.
     */
    public static void showAccountSetup(Activity activity) {
        showMessage(activity, R.string.dialog_account_setup);
    }

    /**
     * The account may not speed up.
     */
    public static void showSpeedLimit(Activity activity) {
        showMessage(activity, R.string.dialog_speed_limit);
    }

    public static void showGiftPackageDialog(Activity activity, GIftPackageShowBean bean) {
        showMessage(activity, R.string.dialog_gift_package);
    }

    /**
     * The server's popup: its image, and its button when shown, which opens the button's page.
     */
    public static void showExpireDialog(Activity activity, ExpireBean bean) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // Glide ties the image load to the activity's lifecycle.
        Glide.with(activity).load(bean.getImg()).into(image);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(bean.getJumpTitle())
                .setView(image)
                .setNegativeButton(R.string.dialog_close, null);
        // Only the exact string "1" adds the button; null or any other value leaves just the close
        // button.
        if ("1".equals(bean.getBtnShow())) {
            builder.setPositiveButton(bean.getBtnName(), (dialog, which) -> openWebPage(activity, bean.getJumpTitle(), bean.getBtnUrl()));
        }
        builder.show();
    }

    /**
     * An ad's page: an activity page (isActive "1") with its page script, else a plain web page.
     */
    public static void openAd(Activity activity, String isActive, String title, String url, String adType) {
        // A null isActive counts as not "1" and opens a plain web page.
        if ("1".equals(isActive)) {
            WebShareActivity.start(activity, title, url);
        } else {
            openWebPage(activity, title, url);
        }
    }

    /**
     * A payment failed; retry pays again.
     */
    public static void showPayFailedDialog(Activity activity, Runnable retry) {
        // retry runs only from the positive button; close dismisses without calling it.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_pay_failed)
                .setPositiveButton(R.string.net_error_retry, (dialog, which) -> retry.run())
                .setNegativeButton(R.string.dialog_close, null)
                .show();
    }

    /**
     * The order of the web pay page is not paid.
     */
    public static void handlePayError(Activity activity) {
        showMessage(activity, R.string.dialog_pay_unpaid);
    }

    /**
     * message is a string resource id, not text.
     */
    private static void showMessage(Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }
}
