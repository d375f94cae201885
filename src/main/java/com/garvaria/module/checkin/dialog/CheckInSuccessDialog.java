/*
 * Builds a centered dialog that tells the user how many points a check-in earned. The nested
 * Builder inflates the layout, writes the points into the message, and keeps the dialog it made so
 * that its own click handler can close it. Callers must call create() and then show() on the
 * returned dialog, because the popup button does nothing before create() has run.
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
import android.widget.TextView;

@SuppressWarnings("unused")
public class CheckInSuccessDialog extends Dialog {

    public CheckInSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {

        private Context context = null;

        private CheckInSuccessDialog dialog = null;

        /**
         * Inserted as-is into the fixed message text, so 5 appears as the digit 5 between the
         * prefix and suffix.
         */
        private int points = 0;

        public Builder(Context context, int points) {
            this.context = context;
            this.points = points;
        }

        @SuppressLint("InflateParams")
        public CheckInSuccessDialog create() {
            context.getResources();
            // Each create() makes a new dialog and overwrites the field, so onClick only ever
            // closes the most recently created one.
            dialog = new CheckInSuccessDialog(context, R.style.jtseasondialog);
            View v = View.inflate(context, R.layout.checkin_success_dialog, null);
            v.findViewById(R.id.checkin_success_dialog_popup_button).setOnClickListener(this);
            ((TextView) v.findViewById(R.id.checkin_success_dialog_integral_textview))
                    .setText("获得" + points + "积分哦");
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // Back key and outside touches do not close it, so the popup button is the only way
            // out.
            dialog.setCancelable(false);
            window.setAttributes(lp);

            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Does nothing if create() was never called or the dialog is already closed.
            if (dialog != null && dialog.isShowing()) {
                // cancel() runs any cancel listener before the window goes away; the explicit
                // dismiss() follows it.
                dialog.cancel();
                dialog.dismiss();
            }
        }

    }

}
