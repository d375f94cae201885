/*
 * Builds a centered success dialog for a completed exchange, with a convert button and a close
 * button that both simply close it. Builder.create() inflates the layout and keeps the dialog so
 * that onClick can close it, so create() must come before any click has an effect.
 */
package com.garvaria.module.checkin.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressWarnings("unused")
public class ExchangeSuccessDialog extends Dialog {

    public ExchangeSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {

        private Context context = null;

        private ExchangeSuccessDialog dialog = null;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public ExchangeSuccessDialog create() {
            context.getResources();
            // The field is replaced on every create(), so clicks close only the newest dialog.
            dialog = new ExchangeSuccessDialog(context, R.style.jtseasondialog);
            View v = View.inflate(context, R.layout.exchange_success_dialog, null);
            v.findViewById(R.id.exchange_success_dialog_convert_button).setOnClickListener(this);
            // Both buttons share this listener, and onClick does not check which one was pressed.
            v.findViewById(R.id.exchange_success_dialog_closed_button).setOnClickListener(this);
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // Back key and outside touches are ignored, so one of the two buttons must be pressed
            // to close it.
            dialog.setCancelable(false);
            window.setAttributes(lp);

            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Does nothing before create() or once the dialog is no longer showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }

    }

}
