/*
 * Titled screen with two tabs, each a LineListFragment for one line code, paged by a ViewPager
 * that is tied to the TabLayout; the title bar's right icon opens the line help page.
 */
package com.jalrelor.xuanfeng.module.speed.fragment.line;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.util.TabPagerAdapter;

import java.util.Arrays;

public class LineRootFragment extends BaseTitleFragment {
  @BindView(R.id.tab_bar)
  TabLayout mTabBar;

  @BindView(R.id.viewpager)
  ViewPager mViewpager;

  /**
   * Titles pair with fragments by index, so both arrays must keep the same order and length.
   */
  private String[] titles = {"影音专线", "游戏专线"};
  private Fragment[] fragments;

  /**
   * Both child fragments are built here, so every LineRootFragment instance owns a fresh pair,
   * with the codes video_line and game_line.
   */
  public LineRootFragment() {
    this.fragments =
        new Fragment[] {
            LineListFragment.newInstance("video_line"),
            LineListFragment.newInstance("game_line")};
  }

  public static LineRootFragment newInstance() {
    Bundle args = new Bundle();
    LineRootFragment fragment = new LineRootFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_line_root;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    setTitle("线路节点");
    setRightIcon(
            R.drawable.icon_select_line_file,
            new LineRootClickListener(this));

    TabPagerAdapter adapter =
        new TabPagerAdapter(getChildFragmentManager(), Arrays.asList(fragments), Arrays.asList(titles));

    mViewpager.setAdapter(adapter);
    mTabBar.setupWithViewPager(mViewpager);
  }
}
