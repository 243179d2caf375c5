package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Membership popup; nothing of it is read.
 */
public class MemberShipBean extends BaseBean {
}
