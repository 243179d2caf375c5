/*
 * Hosts one of several account, speed, record and info screens inside a single activity. A caller
 * builds the Intent with one of the static factory methods, which put the page kind and,
 * optionally, a package number, a type string and a coupon into extras. parseIntent reads these
 * back into fields, and createRootFragment relies on the contentType set there to pick a fresh
 * fragment. On finish, if the user is logged in and no MainActivityV2 is left in the task stack,
 * the main screen is started again. Activity results are passed on to a fragment tagged
 * "google_pay".
 */
package com.jalrelor.xuanfeng.module.general.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.module.account.fragment.AccountSettingFragment;
import com.jalrelor.xuanfeng.module.account.fragment.EmailBindFragment;
import com.jalrelor.xuanfeng.module.account.fragment.PwdResetFragment;
import com.jalrelor.xuanfeng.module.coupon.fragment.CouponSwitchFragment;
import com.jalrelor.xuanfeng.module.general.fragment.AboutFragment;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.main.fragment.BuyWebFragment;
import com.jalrelor.xuanfeng.module.main.fragment.ShareFragment;
import com.jalrelor.xuanfeng.module.speed.fragment.SpeedTypeFragment;
import com.jalrelor.xuanfeng.module.speed.fragment.line.LineRootFragment;
import com.jalrelor.xuanfeng.module.user.fragment.NewsRecordFragment;
import com.jalrelor.xuanfeng.module.user.fragment.PayRecordFragment;
import com.jalrelor.xuanfeng.module.user.fragment.PermissionFragment;
import com.jalrelor.xuanfeng.module.user.fragment.UseRecordFragment;

/**
 * Single host activity whose first fragment is chosen by the AccountPage passed in the
 * "content_type" extra; the factory methods below are the intended way to build its Intent.
 */
public class ProfileCommonActivity extends BaseCommonActivity {

    /**
     * Page kind read from the "content_type" extra. createRootFragment switches on it, so a null
     * value (missing extra) would make that switch throw a NullPointerException.
     */
    private AccountPage contentType;
    /**
     * The "" default is overwritten in parseIntent by getStringExtra, which yields null when the
     * extra is absent, as with createIntent.
     */
    private String packageSn = "";
    private String type;
    /**
     * Set only when the Intent carries "coupon_bean", as createCouponIntent does; otherwise it
     * stays null.
     */
    private CouponBean coupon;

    /**
     * Intent for pages that need only the page kind; package_sn, type and coupon_bean are left
     * out, so those fields read back as null.
     */
    public static Intent createIntent(Context context, AccountPage contentType) {
        Intent intent = new Intent(context, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        return intent;
    }

    /**
     * Adds a package number and a type string for pages tied to a package.
     */
    public static Intent createPackageIntent(Context context, AccountPage contentType, String packageSn, String type) {
        Intent intent = new Intent(context, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        intent.putExtra("package_sn", packageSn);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Takes the package number from the coupon itself, so coupon must be non-null or this throws
     * before the Intent is built; the whole coupon is also sent as an extra.
     */
    public static Intent createCouponIntent(Activity activity, AccountPage contentType, String type, CouponBean coupon) {
        Intent intent = new Intent(activity, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        intent.putExtra("package_sn", coupon.getPackSn());
        intent.putExtra("type", type);
        intent.putExtra("coupon_bean", coupon);
        return intent;
    }


    @Override
    protected boolean parseIntent(Bundle savedInstanceState) {
        // The cast assumes the extra was stored as an AccountPage; a missing extra gives null.
        contentType = (AccountPage) getIntent().getSerializableExtra("content_type");
        packageSn = getIntent().getStringExtra("package_sn");
        type = getIntent().getStringExtra("type");
        // The hasExtra check leaves coupon untouched for Intents from createIntent or
        // createPackageIntent.
        if (getIntent().hasExtra("coupon_bean")) {
            coupon = (CouponBean) getIntent().getSerializableExtra("coupon_bean");
        }
        // Returns true whatever extras were found, so no missing value stops the screen here.
        return true;
    }

    @Override
    protected ContentFragment createRootFragment() {
        // Each call builds a new fragment instance; PAY_PACKAGE is the only case that passes an
        // argument (true) to its factory.
        switch (contentType) {
            case ACCOUNT_INFO:
                return AccountSettingFragment.newInstance();
            case SPEED_TYPE:
                return SpeedTypeFragment.newInstance();
            case PERMISSION:
                return PermissionFragment.newInstance();
            case USE_RECORD:
                return UseRecordFragment.newInstance();
            case BUY_RECORD:
                return PayRecordFragment.newInstance();
            case ABOUT:
                return AboutFragment.newInstance();
            case NEWS:
                return NewsRecordFragment.newInstance();
            case SPEED_LINE:
                return LineRootFragment.newInstance();
            case FORGET_PASSWORD:
                return PwdResetFragment.newInstance();
            case PAY_PACKAGE:
                return BuyWebFragment.newInstance(true);
            case INVITATION_CODE:
                return ShareFragment.newInstance();
            case BIND_EMAIL:
                return EmailBindFragment.newInstance();
            case COUPON:
                return CouponSwitchFragment.newInstance();
        }
        // Reached for any AccountPage with no case here; callers then get no first fragment.
        return null;
    }

    @Override
    public void finish() {
        LogUtils.e("finish");

        // super.finish runs first, so the start of the main screen below is requested while this
        // activity is already finishing.
        super.finish();

        // Both conditions must hold: logged in with MainActivityV2 absent from the stack starts
        // it; logged out, or main screen still present, starts nothing.
        if (!ActivityUtils.isActivityExistsInStack(MainActivityV2.class) && UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivityV2.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to a fragment attached with tag "google_pay", if one exists; other
        // fragments get nothing from here.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("google_pay");
        if (fragmentByTag != null) {
            fragmentByTag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
