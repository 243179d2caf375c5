package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Home recommendation block; nothing of it is read.
 */
public class HomeRecommend extends BaseBean {
}
