package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * WeChat account popup.
 */
public class WechatSubscriptiBean extends BaseBean {
}
