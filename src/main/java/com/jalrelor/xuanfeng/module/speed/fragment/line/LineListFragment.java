/*
 * Shows the cached lines for one line code and lets the user switch to one. loadData waits until
 * AppConfig reports the list, polling every 500 ms through postLoad and reloadIfNeeded, then reads
 * the serialized list from CacheDoubleUtils and marks the current line. A tap goes through
 * switchLine, which may first stop a running proxy, selects the line in AppConfig and, 400 ms
 * later, runs SwitchLineRunnable to post an event and reload.
 */
package com.jalrelor.xuanfeng.module.speed.fragment.line;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.entity.SpeedLineNew;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.VpnStatus;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.speed.adapter.LineListAdapter;
import com.proxy.turtle.ProxyController;

import java.util.ArrayList;

public class LineListFragment extends BaseFragment {
  /**
   * Key for both AppConfig.hasLineList and the cache lookup; it stays null when no arguments were
   * set.
   */
  private String lineCode;

  @BindView(R.id.list_line)
  RecyclerView mListLine;

  @BindView(R.id.ll_empty)
  LinearLayout mLlEmpty;

  private LineListAdapter adapter;
  /**
   * Drives the polling for loadData; onDestroyView removes its pending callbacks.
   */
  private final Handler handler = new Handler();

  public static LineListFragment newInstance(String code) {
    Bundle args = new Bundle();
    args.putString("code", code);
    LineListFragment fragment = new LineListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_line_list;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    if (getArguments() != null) {
      lineCode = getArguments().getString("code");
    }
    adapter = new LineListAdapter();
    mListLine.setLayoutManager(new LinearLayoutManager(getContext()));
    mListLine.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    SpeedLineNew item = adapter.getItem(position);
    switchLine(item);
  }

  @Override
  protected void loadData() {
    super.loadData();
    // If the list is reported but the cache read returns null, control falls past this block to
    // the empty view below.
    if (AppConfig.getInstance().hasLineList(lineCode)) {
      ArrayList<SpeedLineNew> list = (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable(lineCode);
      if (list != null) {
        if (list.isEmpty()) {
          mLlEmpty.setVisibility(View.VISIBLE);
          mListLine.setVisibility(View.GONE);
        } else {
          adapter.setNewData(list);
          selectCurrentLine();
        }
        return;
      }
    } else {
      // The loading view stays up until reloadIfNeeded finds the list and hides it.
      showLoading(false);
      postLoad();
      return;
    }

    // show empty
    mLlEmpty.setVisibility(View.VISIBLE);
    mListLine.setVisibility(View.GONE);
  }

  private void postLoad() {
    // Checks every 500 ms while the view is there until hasLineList becomes true; reloadIfNeeded
    // then loads the list.
    handler.postDelayed(this::reloadIfNeeded, 500);
  }

  @Override
  public void onDestroyView() {
    // Passing null removes every callback and message on this handler, so no reloadIfNeeded runs
    // after the view is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  private void reloadIfNeeded() {
    if (AppConfig.getInstance().hasLineList(lineCode)) {
      // hideLoading comes first because loadData now takes the cached branch and does not touch
      // the loading view.
      hideLoading();
      loadData();
    } else {
      postLoad();
    }
  }

  private void selectCurrentLine() {
    // Only the first row whose sn matches the current line is marked; other rows keep their
    // existing flag.
    if (AppConfig.getInstance().getCurrentLine() == null) return;
    for (SpeedLineNew sln : adapter.getData()) {
      if (AppConfig.getInstance().getCurrentLine().getSn().equals(sln.getSn())) {
        LogUtils.e("选中的线路：" + sln.getSn() + "    " + AppConfig.getInstance().getCurrentLine().getSn());
        sln.setSelect(true);
        break;
      }
    }
  }

  private void switchLine(SpeedLineNew sln) {
    // A running VPN needs confirmation; the confirmed path stops the proxy and calls this method
    // again 400 ms later, so every check below runs on that retry.
    if (VpnStatus.isRunning()) {
      // confirm
      Navigator.showConfirm(
          mContext,
          "切换节点会导致当前连接断开，是否切换？",
          () -> stopProxyThenSwitch(sln));
      return;
    }

    // Non-VIP users are sent to the network settings screen instead of switching.
    if (! UserSession.getInstance().isVip()) {
      onNetworkUnavailable();
      return;
    }

    if (!AppConfig.getInstance().selectLine(sln)) {
      ToastUtils.show("不支持的协议");
      return;
    }

    // Exactly the row with a matching sn ends up selected, e.g. picking B among rows A, B, C
    // leaves only B selected.
    for (SpeedLineNew item : adapter.getData()) {
      if (item.getSn().equals(sln.getSn())) {
        item.setSelect(true);
      } else {
        item.setSelect(false);
      }
    }
    adapter.notifyDataSetChanged();
    new Handler().postDelayed(new SwitchLineRunnable(this), 400);
  }

  private void stopProxyThenSwitch(SpeedLineNew sln) {
    // A failure while stopping is only logged, and the switch is still retried.
    try {
      ProxyController.getInstance().stopProxy();
    } catch (Exception e) {
      LogUtils.e(e.toString());
    }
    new Handler().postDelayed(() -> switchLineDelayed(sln), 400);
  }

  private void switchLineDelayed(SpeedLineNew sln) {
    switchLine(sln);
  }

  /**
   * Reads the list again after another line was chosen.
   */
  void refresh() {
    loadData();
  }

  private void onNetworkUnavailable() {
    Navigator.showNetworkSettings(getActivity());
  }
}
