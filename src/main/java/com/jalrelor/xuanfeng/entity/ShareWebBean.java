package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Share data of a home block; nothing of it is read.
 */
public class ShareWebBean extends BaseBean {
}
