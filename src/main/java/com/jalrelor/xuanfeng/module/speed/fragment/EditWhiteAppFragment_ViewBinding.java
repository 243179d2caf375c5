/*
 * Binds the edit field, search icon and app list of EditWhiteAppFragment by view id and adds a
 * text watcher to the edit field; unbind undoes both and can run only once.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class EditWhiteAppFragment_ViewBinding implements Unbinder {
  private EditWhiteAppFragment target;

  private View etEditView;

  private TextWatcher etEditTextWatcher;

  @UiThread
  public EditWhiteAppFragment_ViewBinding(final EditWhiteAppFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.et_edit, "field 'mEtEdit' and method 'onTextChange'");
    target.mEtEdit = Utils.castView(view, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    // The view and the watcher are both kept so unbind can remove this exact watcher instance.
    etEditView = view;
    etEditTextWatcher = new EditWhiteAppTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(etEditTextWatcher);

    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mListApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'mListApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWhiteAppFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEdit = null;
    target.mIvSearch = null;
    target.mListApp = null;

    ((TextView) etEditView).removeTextChangedListener(etEditTextWatcher);
    etEditTextWatcher = null;
    etEditView = null;
  }
}
