package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Reply of the my-IP request; nothing of it is read.
 */
public class MyIPBean extends BaseBean {
}
