package com.jalrelor.xuanfeng.base;

/**
 * A page without a title bar.
 */
public abstract class BaseFragment extends ContentFragment {
}
