package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for dyhdyh LoadingBar's dialog factory (not served by any registry): the interface an
 * app implements to make its loading dialog.
 */
public interface DialogFactory {

    Dialog onCreateDialog(Context context);

    void setMessage(Dialog dialog, CharSequence message);

    int getAnimateStyleId();
}
