package com.jalrelor.xuanfeng.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.Navigator;

/**
 * 网络错误页
 *
 * Shows why the start failed; its button runs the start again.
 */
public class NetErrorFragment extends BaseFragment {

    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    /**
     * The message travels in the arguments under "msg", the key initView reads, so it is still
     * there after the fragment is recreated.
     */
    public static NetErrorFragment newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        NetErrorFragment fragment = new NetErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_error;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Requires a fragment built by newInstance; otherwise getArguments() returns null and this
        // line throws.
        mTvErrorMsg.setText(getArguments().getString("msg"));
    }

    @OnClick(R.id.tv_retry)
    void onRetryClicked() {
        // The loading state shown here is hidden again at the top of retry(), whether or not the
        // start succeeded.
        showLoading(false);
        AccountManager.getInstance().start(new NetErrorFragmentStartCallback(this));
    }

    /**
     * After the start ran again: the error stays while the init settings are missing, else the
     * app goes on to the main screen or the login screen.
     */
    void retry() {
        hideLoading();
        if (!AccountManager.getInstance().isAccountReady()) {
            return;
        }
        if (UserSession.getInstance().isLoggedIn()) {
            Navigator.openMain(getActivity());
        } else {
            Navigator.startLogin(getActivity());
        }
    }
}
