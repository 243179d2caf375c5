/*
 * Checks the fields in a fixed order: the code first, then a password length of 6 to 20 characters
 * inclusive, then that both entries match. The first check that fails shows its message and
 * returns false.
 */
package com.jalrelor.xuanfeng.util;

import android.text.TextUtils;

/**
 * Checks the new-password form; shows what is wrong.
 */
public class InputValidator {

    public static boolean validatePasswordChange(String password, String confirm, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showError("请输入验证码");
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showError("请输入6-20位密码");
            return false;
        }
        if (!password.equals(confirm)) {
            ToastUtils.showError("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
