/*
 * Relays each onTextChanged call, with all four arguments, to EditWhiteAppFragment.onTextChange;
 * the before and after callbacks do nothing, so the fragment sees only the in-progress change.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class EditWhiteAppTextWatcher implements TextWatcher {
  final EditWhiteAppFragment_ViewBinding binding;
  final EditWhiteAppFragment fragment;
  
   EditWhiteAppTextWatcher(EditWhiteAppFragment_ViewBinding binding, EditWhiteAppFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
      fragment.onTextChange(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
