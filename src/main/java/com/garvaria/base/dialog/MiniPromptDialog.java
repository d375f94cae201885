/*
 * Shows a small, centred, cancelable prompt from the mini_prompt_dialog layout, with an optional
 * title, an optional message and up to two buttons. The builder stores the texts and the listener,
 * and create() reads them once to build the views. A button is shown and wired only when its text
 * is non-empty. A tap reports confirm (true) or cancel (false) to the listener, closes the dialog
 * and clears the builder's fields, so each builder yields one working dialog.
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

public class MiniPromptDialog extends Dialog {

    public MiniPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MiniPromptBuilder implements View.OnClickListener {

        private Context context;
        private MiniPromptResultListener listener;
        private MiniPromptDialog dialog;

        private String title;
        private String message;
        private String confirmText;
        private String cancelText;

        /**
         * Fields start as null or "", and context is assigned last. With only the defaults,
         * create() hides the title, the message and both buttons.
         */
        public MiniPromptBuilder(Context context) {
            this.context = null;
            this.listener = null;
            this.dialog = null;
            this.title = "";
            this.message = "";
            this.confirmText = "";
            this.cancelText = "";
            this.context = context;
        }

        /**
         * The button texts have void setters, so they cannot be chained. They must be set before
         * create(), which reads them only once.
         */
        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public MiniPromptDialog.MiniPromptBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MiniPromptDialog.MiniPromptBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each text view is hidden when its text is empty or null, which TextUtils.isEmpty()
         * treats the same. Otherwise it is shown with the text.
         */
        public MiniPromptDialog create() {
            this.dialog = new MiniPromptDialog(this.context, R.style.jtseasondialog);
            View dialogRootView = LayoutInflater.from(this.context).inflate(R.layout.mini_prompt_dialog, null, false);
            TextView titleTextView = (TextView) dialogRootView.findViewById(R.id.mini_prompt_dialog_title_textview);
            if (TextUtils.isEmpty(this.title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(this.title);
            }

            TextView contentTextView = (TextView) dialogRootView.findViewById(R.id.mini_prompt_dialog_news_textview);
            if (TextUtils.isEmpty(this.message)) {
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(this.message);
            }

            // The confirm button starts as GONE. It is shown and gets this builder as its click
            // listener only when confirmText is non-empty, so a hidden button never receives
            // clicks.
            TextView confirmTextView = (TextView) dialogRootView.findViewById(R.id.mini_prompt_dialog_ensure_button);
            confirmTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.confirmText)) {
                confirmTextView.setOnClickListener(this);
                confirmTextView.setVisibility(View.VISIBLE);
                // The "" + prefix turns the text into a String before it is set.
                confirmTextView.setText("" + this.confirmText);
            }

            // The cancel button follows the same rule as the confirm button. If both texts are
            // empty, the dialog shows no buttons and can be closed only with the back key.
            TextView cancelTextView = (TextView) dialogRootView.findViewById(R.id.mini_prompt_dialog_cancel_button);
            cancelTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.cancelText)) {
                cancelTextView.setOnClickListener(this);
                cancelTextView.setVisibility(View.VISIBLE);
                cancelTextView.setText("" + this.cancelText);
            }

            RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            this.dialog.addContentView(dialogRootView, dialogLayoutParams);
            Window dialogWindow = this.dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // Cancelable, so the back key closes the dialog without a listener call.
            this.dialog.setCancelable(true);
            dialogWindow.setAttributes(lp);

            return this.dialog;
        }

        public MiniPromptDialog.MiniPromptBuilder setListener(MiniPromptResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The cancel id reports false and the ensure id reports true. The builder is the click
         * listener only for the two buttons, so the default case is not reached from here.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mini_prompt_dialog_cancel_button:
                    if (null != listener) {
                        this.listener.onResult(false);
                    }
                    break;

                case R.id.mini_prompt_dialog_ensure_button:
                    if (null != listener) {
                        this.listener.onResult(true);
                    }
                    break;

                default:
                    break;
            }
            // The isShowing check means a click that arrives after the dialog has closed skips the
            // cleanup.
            if (null != dialog && dialog.isShowing()) {
                this.dialog.cancel();
                this.dialog.dismiss();

                // Nulling these fields drops the builder's references. Because context is now
                // null, a second create() on this builder would throw.
                context = null;
                listener = null;
                dialog = null;
                title = null;
                message = null;
                confirmText = null;
                cancelText = null;
            }
        }

        public interface MiniPromptResultListener {
            void onResult(Boolean confirmed);
        }

    }

}
