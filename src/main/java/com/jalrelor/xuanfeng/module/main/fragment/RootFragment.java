/*
 * Hosts the three main tabs. Each tab title is paired by index with one child page, and selecting
 * a tab shows that page in the content container and hides the other two. The pages are kept as
 * fields, so switching tabs reuses the same fragment instances and does not recreate them.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.ContentFragment;

/**
 * The main screen's tabs; the selected tab's page shows above the tab bar.
 */
public class RootFragment extends ContentFragment {

    private TabLayout mTabMain;

    /**
     * titles and pages must stay the same length and order, because tab position i shows pages[i].
     */
    private final int[] titles = {R.string.tab_speed, R.string.tab_buy, R.string.tab_mine};

    /**
     * The three pages are created together with this fragment and live as long as it does.
     */
    private final Fragment[] pages = {SpeedV2Fragment.newInstance(), BuyFragment.newInstance(), MineFragment.newInstance()};

    public static RootFragment newInstance() {
        return new RootFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_root;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mTabMain = root.findViewById(R.id.tab_main);
        // The tabs are added before the listener is registered, so selecting the first added tab
        // does not reach showPage; the explicit showPage(0) below displays page 0 instead.
        for (int title : titles) {
            mTabMain.addTab(mTabMain.newTab().setText(title));
        }
        mTabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showPage(0);
    }

    /**
     * One transaction adds any page not yet added and shows only the page at index. For index 1,
     * the speed page is hidden, the buy page is shown and the mine page is hidden. On the first
     * call all three pages are added, so all of them create their views.
     */
    private void showPage(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (!pages[i].isAdded()) {
                transaction.add(R.id.fl_tab_content, pages[i]);
            }
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
    }
}
