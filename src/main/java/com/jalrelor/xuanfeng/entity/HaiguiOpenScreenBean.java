package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Open-screen ad of the home init; nothing of it is read.
 */
public class HaiguiOpenScreenBean extends BaseBean {
}
