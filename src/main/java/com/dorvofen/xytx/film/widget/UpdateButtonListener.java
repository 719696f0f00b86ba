/*
 * Adapts a one-argument Kotlin function to the update library's button-click callback, passing the
 * clicked action code through as a boxed Integer.
 */
package com.dorvofen.xytx.film.widget;

import com.azhon.appupdate.listener.OnButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class UpdateButtonListener implements OnButtonClickListener {

    private final Function1 function;

    public UpdateButtonListener(Function1 function) {
        this.function = function;
    }

    @Override
    public void onButtonClick(final int action) {
        function.invoke(action);
    }
}
