/*
 * Builds the "About us" screen: initView sets the title and fills the text views from
 * AccountManager, and onViewClicked reacts to taps on the contact rows. The text view fields are
 * assigned by AboutFragment_ViewBinding and cleared again by its unbind, so they hold views only
 * while a binding is active. showContactInfo reads them, so it must run only after the binding has
 * filled them.
 */
package com.jalrelor.xuanfeng.module.general.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.AccountManager;

public class AboutFragment extends BaseTitleFragment {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQq;
    @BindView(R.id.tv_service_qq_group)
    TextView mTvServiceQqGroup;
    @BindView(R.id.tv_wechat_subcribe)
    TextView mTvWechatSubcribe;

    /**
     * Attaches an empty argument Bundle, so the fragment has arguments set even though it reads
     * none.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("关于我们");
        // Runs after the title is set, and fills every contact row plus the version line in one
        // pass.
        showContactInfo();
    }

    /**
     * Five ids route here through the listeners wired by the binding class. Only the service QQ id
     * has a case, so taps on the other four leave the switch without doing anything.
     */
    @OnClick({R.id.tv_wechat_subcribe, R.id.tv_service_qq, R.id.tv_service_qq_group, R.id.tv_email, R.id.tv_company_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service_qq:
                try {
                    String qq = AccountManager.getInstance().getServiceQq();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com"));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                break;
        }
    }

    /**
     * Each contact field is written only when non-empty, so a null or "" value leaves the text the
     * layout already holds.
     */
    private void showContactInfo() {
        String qq = AccountManager.getInstance().getServiceQq();
        if (!TextUtils.isEmpty(qq)) {
            mTvServiceQq.setText(qq);
        }
        String companyName = AccountManager.getInstance().getCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            mTvCompanyName.setText(companyName);
        }
        String email = AccountManager.getInstance().getEmail();
        if (!TextUtils.isEmpty(email)) {
            mTvEmail.setText(email);
        }
        String wechat = AccountManager.getInstance().getWechatSubscribe();
        if (!TextUtils.isEmpty(wechat)) {
            mTvWechatSubcribe.setText(wechat);
        }
        String qqGroup = AccountManager.getInstance().getServiceQqGroup();
        if (!TextUtils.isEmpty(qqGroup)) {
            mTvServiceQqGroup.setText(qqGroup);
        }


        // The version line is always written, with a V prefix; for example, a version name of
        // 1.2.0 shows as V1.2.0.
        mTvVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }
}
