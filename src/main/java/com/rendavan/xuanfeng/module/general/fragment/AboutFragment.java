/*
 * Shows the app version and a server-supplied list of about entries, each opening its URL in an
 * outside viewer when tapped. initView sets the title and version text, then asks AboutApi for the
 * list; the success callback stores it in aboutList, builds the adapter and wires the click
 * handler, which reads URLs from that same list. Two fixed links open the user agreement and
 * privacy pages through CouponRouter.openWeb.
 */
package com.rendavan.xuanfeng.module.general.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.api.callback.ApiCallback;
import com.rendavan.xuanfeng.api.response.ApiResponse;
import com.rendavan.xuanfeng.api.service.AboutApi;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.route.CouponRouter;
import com.rendavan.xuanfeng.entity.AboutBean;
import com.rendavan.xuanfeng.entity.AboutListBean;
import com.rendavan.xuanfeng.module.user.adapter.AboutAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends BaseFragment3 {
    @BindView(R.id.tv_version)
    TextView mTvVersion;   //版本


    @BindView(R.id.rv_about)
    RecyclerView mUseRecordView;

    /**
     * Replaced wholesale by the server list on success; item clicks index into it, so it must stay
     * the list the adapter was built from.
     */
    private List<AboutBean> aboutList = new ArrayList<>();
    private AboutAdapter aboutAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("关于我们");
        // e.g. version name "2.3.1" shows as "V2.3.1".
        mTvVersion.setText("V" + AppUtils.getAppVersionName());

        refreshData();
        AboutApi.getAboutList(new ApiCallback<ApiResponse<AboutListBean>>() {
            @Override
            public void onSuccess(ApiResponse<AboutListBean> res) {
                // The RecyclerView gets its layout manager and adapter only here, so on failure it
                // stays empty.
                aboutList = res.data.getList();
                aboutAdapter = new AboutAdapter(aboutList);
                // Load-more paging is off; the whole list comes from this one request.
                aboutAdapter.setEnableLoadMore(false);

                mUseRecordView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mUseRecordView.setAdapter(aboutAdapter);

                aboutAdapter.setOnItemClickListener((adapter, view, position) -> openItemUrl(adapter, view, position));
            }
            private void openItemUrl(BaseQuickAdapter adapter, View view, int position) {
                // Entries with an empty URL do nothing on tap; a null URL would throw here.
                if (!aboutList.get(position).getUrl().isEmpty()){
                    Uri uri = Uri.parse(aboutList.get(position).getUrl());
                    // 创建Intent意图
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    // ACTION_VIEW lets the system pick an app for the URI, e.g. a browser for an
                    // http link.
                    startActivity(intent);
                }
            }
        },this);
    }

    /**
     * 创建此fragment
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshData() {
    }


    @OnClick({R.id.tv_about_agreement, R.id.tv_about_privacy})
    public void onViewClicked(View view) {
        // Each id opens an in-app web page through CouponRouter with a fixed title and address.
        switch (view.getId()) {
            case R.id.tv_about_agreement:
                CouponRouter.openWeb(getContext(), "用户协议", "https://cdn.example/agreement/user.html");
                break;
            case R.id.tv_about_privacy:
                CouponRouter.openWeb(getContext(), "隐私政策", "https://static.example/agreement/privacy.html");
                break;
            default:
                break;
        }
    }
}
