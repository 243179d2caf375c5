package com.jalrelor.xuanfeng.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page that a BaseCommonActivity hosts: inflates getLayoutId(), binds it with ButterKnife and
 * runs the hooks onViewCreated(View), initView(View) and loadData() in that order.
 */
public abstract class ContentFragment extends Fragment {

    private Unbinder unbinder;

    private LoadingDialog loadingDialog;

    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from onAttach, so hooks and subclasses can use it without calling
        // getActivity().
        mContext = context;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = createView(inflater, container);
        // Binding happens before the hooks, so ButterKnife's fields are ready in all three.
        unbinder = ButterKnife.bind(this, root);
        // This is the one-argument hook, not the framework's onViewCreated(View, Bundle). It runs
        // before onCreateView returns.
        onViewCreated(root);
        initView(root);
        // This runs each time the view is created, so a recreated view loads its data again.
        loadData();
        return root;
    }

    protected void onViewCreated(View root) {
    }

    protected void initView(View root) {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the views go away, but the instance is kept for reuse if the
        // view is created again.
        hideLoading();
        // After this the injected view fields are cleared, so no callback may touch them.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The replies to the page's calls (made with the page as their tag) are not delivered any more.
     */
    @Override
    public void onDestroy() {
        // Cancelling here rather than in onDestroyView means replies still arrive while only the
        // view is gone.
        ApiClient.cancel(this);
        super.onDestroy();
    }

    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            // The dialog is built once, so the cancelable flag from the first call also applies to
            // every later call.
            loadingDialog = LoadingDialog.builder().setMessage("").setCancelable(cancelable).setCancelOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Opens the page over the host activity's current one, which stays as it is under it; back
     * returns to it.
     */
    public void startFragment(Fragment fragment) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        manager.beginTransaction()
                .hide(manager.findFragmentById(R.id.fl_container))
                .add(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Back to the previous page of the host activity, or closes it on its first page.
     */
    public void goBack() {
        // This goes through the activity's back handling, so the same stack-depth rule applies as
        // for the back key.
        getActivity().onBackPressed();
    }
}
