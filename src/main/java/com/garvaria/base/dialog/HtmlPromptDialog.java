/*
 * Shows a centred, cancelable prompt whose message is rendered from HTML, with up to two buttons
 * that appear only when they have text. The builder collects the title, message, button texts and
 * listener, and create() inflates the general_prompt_dialog layout. A tap reports a Boolean to the
 * listener, closes the dialog and clears every field in the builder. After that the builder cannot
 * create() again, because its context is null.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HtmlPromptDialog extends Dialog {

    public HtmlPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class HtmlPromptBuilder implements View.OnClickListener {

        private Context context;
        private HtmlPromptResultListener listener;
        private HtmlPromptDialog dialog;

        private String title;
        private String message;
        private String confirmText;
        private String cancelText;

        /**
         * Every string field defaults to "". While a button text is empty, create() keeps that
         * button hidden.
         */
        public HtmlPromptBuilder(Context context) {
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
         * This returns void rather than the builder, so it cannot be chained with setTitle() or
         * setMessage().
         */
        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public HtmlPromptDialog.HtmlPromptBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public HtmlPromptDialog.HtmlPromptBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The title is set as plain text and the message is parsed with Html.fromHtml(). Each
         * button is hidden by default and shown only when its text is non-empty.
         */
        public HtmlPromptDialog create() {
            this.dialog = new HtmlPromptDialog(this.context, R.style.jtseasondialog);
            View dialogRootView = LayoutInflater.from(this.context).inflate(R.layout.general_prompt_dialog, null, false);
            TextView titleTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_title_textview);
            if (TextUtils.isEmpty(this.title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(this.title);
            }

            TextView contentTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_news_textview);
            if (TextUtils.isEmpty(this.message)) {
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setVisibility(View.VISIBLE);
                // The message is parsed as HTML, so markup such as "<b>note</b>" is shown as bold
                // text rather than as literal tags.
                contentTextView.setText(Html.fromHtml(this.message));
            }

            // The view with the cancel-button id carries confirmText. It gets a click listener
            // only when that text is non-empty, and when tapped it reports false to the listener.
            TextView confirmTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_cancel_button);
            confirmTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.confirmText)) {
                confirmTextView.setOnClickListener(this);
                confirmTextView.setVisibility(View.VISIBLE);
                confirmTextView.setText("" + this.confirmText);
            }

            // When there is no cancel text, the other button stays hidden, so this view gets a
            // different rounded background as the only button left.
            if (TextUtils.isEmpty(this.cancelText)) {
                confirmTextView.setBackgroundResource(R.drawable.rounded_rectangle_0_0_13_13_57affa);
            }

            // The view with the ensure-button id carries cancelText. It is shown and wired only
            // when that text is non-empty, and when tapped it reports true to the listener.
            TextView cancelTextView = (TextView) dialogRootView.findViewById(R.id.id_general_prompt_dialog_ensure_button);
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
            // With setCancelable(true), the back key closes the dialog without a listener call.
            this.dialog.setCancelable(true);
            dialogWindow.setAttributes(lp);

            return this.dialog;
        }

        public HtmlPromptDialog.HtmlPromptBuilder setListener(HtmlPromptResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The result depends on the view's id, not on the text it shows. The cancel-button id
         * reports false and the ensure-button id reports true.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_general_prompt_dialog_cancel_button:
                    if (null != listener) {
                        this.listener.onResult(false);
                    }
                    break;

                case R.id.id_general_prompt_dialog_ensure_button:
                    if (null != listener) {
                        this.listener.onResult(true);
                    }
                    break;

                default:
                    break;
            }
            // The cleanup runs only while the dialog is showing, so a second tap after closing
            // does nothing.
            if (null != dialog && dialog.isShowing()) {

                this.dialog.cancel();
                this.dialog.dismiss();

                // Clearing these fields releases the context and the listener. Any later call to
                // create() on this builder would fail on the null context.
                context = null;
                listener = null;
                dialog = null;
                title = null;
                message = null;
                confirmText = null;
                cancelText = null;
            }
        }

        public interface HtmlPromptResultListener {
            void onResult(Boolean confirmed);
        }

    }

}
