/*
 * Shows a short, centred, non-cancelable message that closes itself. create() puts the builder's
 * message into the share_success_dialog layout, applies the jtseasondialog2 theme, and posts a
 * task that closes the dialog 2000 ms later. The timer starts at create(), not at show(). If the
 * dialog is not showing when the timer fires, nothing happens.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ShareSuccessDialog extends Dialog {

    public ShareSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ShareSuccessBuilder implements View.OnClickListener {

        /**
         * The message is fixed at construction, because this builder has no setter for it.
         */
        private Context context = null;
        private ShareSuccessDialog dialog = null;
        private String message = "";

        public ShareSuccessBuilder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        /**
         * The layout is inflated without a parent and then set as the whole content view with
         * setContentView().
         */
        @SuppressLint("InflateParams")
        public ShareSuccessDialog create() {
            context.getResources();
            dialog = new ShareSuccessDialog(context, R.style.jtseasondialog2);

            View dialogRootView = View.inflate(context, R.layout.share_success_dialog, null);
            TextView contentTextView = (TextView) dialogRootView.findViewById(R.id.share_success_dialog_textview);
            contentTextView.setText(message);

            // setContentView() replaces any content the dialog had, unlike the addContentView()
            // calls used by the other builders.
            dialog.setContentView(dialogRootView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // Not cancelable, so the back key does not close the dialog early; it stays until the
            // 2000 ms timer fires or onClick() runs.
            dialog.setCancelable(false);
            dialogWindow.setAttributes(lp);

            // Closes itself two seconds after creation
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            }, 2000);

            return dialog;
        }

        /**
         * Closes the dialog only if it is showing. Its body is the same as the dismissDialog()
         * steps below.
         */
        @Override
        public void onClick(View v) {
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }

        /**
         * Run by the delayed task. Because of the isShowing check, nothing happens if the dialog
         * was already closed or was never shown.
         */
        private void dismissDialog() {
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }

    }

}
