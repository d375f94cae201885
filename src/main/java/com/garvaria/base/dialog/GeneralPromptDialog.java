/*
 * Shows a centred, cancelable confirm or cancel prompt with an optional message and an optional
 * cancel button. The builder collects the message, the hide-cancel flag and a listener, and
 * create() inflates general_prompt_dialog and wires both buttons to the builder. Either button
 * reports its choice through PromptResultListener, and then the dialog closes. The builder keeps
 * its references after closing, so the same builder can create() again.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GeneralPromptDialog extends Dialog {

    public GeneralPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class GeneralPromptBuilder implements View.OnClickListener {

        private Context context;
        private PromptResultListener listener;
        private GeneralPromptDialog dialog;
        private String title;
        private String message;
        /**
         * This is a boxed Boolean, so setHideCancel(null) makes create() throw when the flag is
         * unboxed for the visibility check.
         */
        private Boolean hideCancel;

        /**
         * Every field gets a default first, and context is assigned last. An empty title or
         * message hides its view in create().
         */
        public GeneralPromptBuilder(Context context) {
            this.context = null;
            this.listener = null;
            this.dialog = null;
            this.title = "";
            this.message = "";
            this.hideCancel = false;
            this.context = context;
        }

        public GeneralPromptBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GeneralPromptBuilder setHideCancel(Boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        /**
         * Any setter called after this has no effect on the dialog already built, because the
         * values are read only here.
         */
        public GeneralPromptDialog create() {
            this.dialog = new GeneralPromptDialog(this.context, R.style.jtseasondialog);
            View dialogRootView = LayoutInflater.from(this.context).inflate(R.layout.general_prompt_dialog, null, false);
            TextView titleTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_title_textview);
            // TextUtils.isEmpty() treats null and "" alike, so in either case the view is removed
            // with GONE and takes no space.
            if(TextUtils.isEmpty(this.title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(this.title);
            }

            TextView contentTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_news_textview);
            if(TextUtils.isEmpty(this.message)) {
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(this.message);
            }

            TextView cancelButton = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_cancel_button);
            cancelButton.setOnClickListener(this);
            // Only the cancel button can be hidden. The ensure button is always visible.
            cancelButton.setVisibility(this.hideCancel?View.GONE:View.VISIBLE);
            TextView ensureButton = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_ensure_button);
            ensureButton.setOnClickListener(this);

            RelativeLayout.LayoutParams dialogLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            this.dialog.addContentView(dialogRootView, dialogLayoutParams);
            Window dialogWindow = this.dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // With setCancelable(true), the back key closes the dialog without calling the
            // listener, so the caller gets no result in that case.
            this.dialog.setCancelable(true);
            dialogWindow.setAttributes(lp);

            return this.dialog;
        }

        public GeneralPromptBuilder setListener(PromptResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Cancel reports false and ensure reports true. Any click then closes the dialog if it is
         * still showing.
         */
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.id_general_prompt_dialog_cancel_button:
                    if(listener != null) {
                        this.listener.onResult(false);
                    }
                    break;
                case R.id.id_general_prompt_dialog_ensure_button:
                    if(listener != null) {
                        this.listener.onResult(true);
                    }
                // The ensure case has no break, so control falls into the default case, which only
                // breaks.
                default:
                    break;
            }

            // The isShowing check keeps a second tap from closing the dialog twice.
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.cancel();
                this.dialog.dismiss();
            }
        }

        public interface PromptResultListener {
            void onResult(Boolean confirmed);
        }

    }

}
