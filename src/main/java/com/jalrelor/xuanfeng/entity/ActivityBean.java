package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Repay popup; nothing of it is read.
 */
public class ActivityBean extends BaseBean {
}
