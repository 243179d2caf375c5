/*
 * Assigns the five @BindView fields of WeChatSubscriptiDialog from views found under a given root
 * view, and sets them back to null on unbind.
 */
package com.jalrelor.xuanfeng.module.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class WeChatSubscriptiDialog_ViewBinding implements Unbinder {
  private WeChatSubscriptiDialog target;

  @UiThread
  public WeChatSubscriptiDialog_ViewBinding(WeChatSubscriptiDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or belongs to another view
    // type. The quoted field name goes into that error.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatSubscriptiDialog target = this.target;
    // Each binding unbinds only once: target is nulled first, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.mTvOk = null;
    target.mTvCancel = null;
  }
}
