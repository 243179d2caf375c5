package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * The account's invitation code; nothing of it is read.
 */
public class InviteCode extends BaseBean {
}
