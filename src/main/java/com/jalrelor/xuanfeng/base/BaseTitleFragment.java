package com.jalrelor.xuanfeng.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.widget.CommonTopBar;

/**
 * A page under a title bar: the page's layout (getContentLayoutId(), by default getLayoutId()) goes
 * below the bar, whose back button goes back.
 */
public abstract class BaseTitleFragment extends ContentFragment {

    /**
     * This is set in createView, so the setters below may only be called once the view exists.
     */
    private CommonTopBar topBar;

    @Override
    protected int getLayoutId() {
        // A subclass must override this or getContentLayoutId(), because resource 0 cannot be
        // inflated.
        return 0;
    }

    protected int getContentLayoutId() {
        return getLayoutId();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_base_title, container, false);
        topBar = root.findViewById(R.id.top_bar);
        topBar.setLeftListener(v -> goBack());
        // With attachToRoot true, the content goes straight into fl_content, and the returned view
        // is not needed.
        inflater.inflate(getContentLayoutId(), (FrameLayout) root.findViewById(R.id.fl_content), true);
        return root;
    }

    public void setTitle(int title) {
        topBar.setTitle(title);
    }

    public void setTitle(String title) {
        topBar.setTitleText(title);
    }

    /**
     * Shows the bar's right button with that icon.
     */
    public void setRightIcon(int icon, View.OnClickListener listener) {
        topBar.setRightIcon(icon);
        topBar.setRightClickListener(listener);
    }

    /**
     * A first page has no back button; a page opened over another has one.
     */
    public void setRootPage(boolean root) {
        topBar.findViewById(R.id.iv_top_left).setVisibility(root ? View.GONE : View.VISIBLE);
    }

    public void hideBackButton() {
        setRootPage(true);
    }
}
