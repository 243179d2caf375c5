package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A newer app version; nothing of it is read.
 */
public class VersionBean extends BaseBean {
}
