/*
 * Assigns AboutFragment's six text view fields from views inside source and gives five of them
 * click listeners that forward to onViewClicked; unbind reverses all of this. The binding keeps
 * the fragment and each clickable view so that unbind can clear the fields and detach the
 * listeners. It may be unbound only once per instance.
 */
package com.jalrelor.xuanfeng.module.general.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to detect a second call.
   */
  private AboutFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View wechatSubcribeView;

  private View serviceQqView;

  private View serviceQqGroupView;

  private View emailView;

  private View companyNameView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The version view gets a field but no listener. A missing id, or a view of another class,
    // makes the lookup throw, and the quoted description appears in the message.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Each clickable row is found once, cast into its field, stored, and given its own listener;
    // the shared view variable is reused for every row.
    view = Utils.findRequiredView(source, R.id.tv_wechat_subcribe, "field 'mTvWechatSubcribe' and method 'onViewClicked'");
    target.mTvWechatSubcribe = Utils.castView(view, R.id.tv_wechat_subcribe, "field 'mTvWechatSubcribe'", TextView.class);
    wechatSubcribeView = view;
    view.setOnClickListener(new WechatSubscribeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_service_qq, "field 'mTvServiceQq' and method 'onViewClicked'");
    target.mTvServiceQq = Utils.castView(view, R.id.tv_service_qq, "field 'mTvServiceQq'", TextView.class);
    serviceQqView = view;
    view.setOnClickListener(new ServiceQqClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_service_qq_group, "field 'mTvServiceQqGroup' and method 'onViewClicked'");
    target.mTvServiceQqGroup = Utils.castView(view, R.id.tv_service_qq_group, "field 'mTvServiceQqGroup'", TextView.class);
    serviceQqGroupView = view;
    view.setOnClickListener(new ServiceQqGroupClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    emailView = view;
    view.setOnClickListener(new EmailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'onViewClicked'");
    target.mTvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    companyNameView = view;
    view.setOnClickListener(new CompanyNameClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws here instead of failing later on view references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvWechatSubcribe = null;
    target.mTvServiceQq = null;
    target.mTvServiceQqGroup = null;
    target.mTvEmail = null;
    target.mTvCompanyName = null;

    // Removing the listeners stops the views from keeping references to this binding and the
    // fragment.
    wechatSubcribeView.setOnClickListener(null);
    wechatSubcribeView = null;
    serviceQqView.setOnClickListener(null);
    serviceQqView = null;
    serviceQqGroupView.setOnClickListener(null);
    serviceQqGroupView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
  }
}
