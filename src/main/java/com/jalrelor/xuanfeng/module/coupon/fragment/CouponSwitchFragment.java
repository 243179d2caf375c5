/*
 * Hosts a two-tab pager under the "my coupon" title: a scrolling tab strip drives a ViewPager
 * whose pages are a CouponListFragment and a ParcelListFragment held in a fixed array. initView
 * sets the title and an add button, then setupIndicator builds the strip and attaches an adapter
 * that takes its tab labels from a string-array resource and its pages from that array. The
 * fragment registers on the default EventBus in onCreate and unregisters in onDestroy. In between,
 * one specific string message makes both pages reload their first page.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponSwitchFragment extends BaseTitleFragment {
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView  scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager      viewPager;
    private int                   currentIndex;
    String[]                      tabTitles;
    private       IndicatorViewPager           indicatorViewPager;
    private       LayoutInflater  inflater;
    /**
     * Created along with each instance. Index 0 must stay the coupon list and index 1 the parcel
     * list, because refresh casts by position and getFragmentForPage returns fragments[position].
     */
    private final Fragment        fragments[] ={CouponListFragment.newInstance(),ParcelListFragment.newInstance()};
@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy, so messages can arrive for the whole fragment
    // lifetime, not only while its view exists.
    EventBus.getDefault().register(this);
}

    public static CouponSwitchFragment newInstance() {
        Bundle args = new Bundle();
       CouponSwitchFragment fragment = new CouponSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_coupon;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);  setTitle(R.string.t_my_coupon); setRightIcon(R.drawable.icon_add_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-coupon screen and passes an empty string as its argument.
                Navigator.openAddCoupon(getActivity(), "");
            }
        });
        setupIndicator();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        // Every String posted to the default bus reaches this method on the main thread. Only this
        // exact text triggers a reload; all others are ignored.
        if ("REFRESH_COUPONSWITCHFRAGMENT".equals(message)) {
            ((CouponListFragment) (fragments[0])).loadFirstPage();
            ((ParcelListFragment) (fragments[1])).loadFirstPage();

        }
    }
    private void setupIndicator() {
        tabTitles = getResources().getStringArray(R.array.coupon_tab_turtle_or_package_txt);
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(getActivity(), scrollIndicatorView, getResources().getColor(R.color.color_37fffa),4));
        currentIndex = -1;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_37fffa), getResources().getColor(R.color.color_949494)).setSize(18, 15));
        // With a limit of 2, both pages stay retained, so switching tabs does not rebuild either
        // list.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView
                , viewPager);
        // Must be assigned before the adapter is attached, since getViewForTab inflates each tab
        // with it.
        inflater = LayoutInflater.from(getContext());
        // The pages are this fragment's children.
        indicatorViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            // The page count comes from the title array, so the resource must not list more
            // entries than fragments holds. A third title would index past the end of that array.
            return tabTitles.length;
        }
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of the tab_top layout must be a TextView, because the view is cast to
                // one below.
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            textView.setPadding(10,0,10,0);
            return convertView;
        }
        @Override
        public android.support.v4.app.Fragment getFragmentForPage(int position) {
            return fragments[position];
        }
        // Pages are always treated as changed, so they get rebuilt on data change
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
