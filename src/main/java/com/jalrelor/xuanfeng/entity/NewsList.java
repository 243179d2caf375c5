package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One page of the message list.
 */
public class NewsList extends BaseBean {
}
