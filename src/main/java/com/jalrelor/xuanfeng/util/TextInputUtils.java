package com.jalrelor.xuanfeng.util;

import android.widget.EditText;

/**
 * Reads input fields.
 */
public class TextInputUtils {

    /**
     * The field's text without surrounding blanks.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEmpty(EditText editText) {
        // A field holding only spaces counts as empty.
        return getText(editText).isEmpty();
    }
}
