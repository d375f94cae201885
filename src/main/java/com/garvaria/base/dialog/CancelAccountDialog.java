/*
 * A Builder shows the cancel-account layout, wrapped in a RelativeLayout, in a centred, cancelable
 * dialog. The ensure button notifies the ConfirmListener and then closes the dialog, while the
 * cancel button only closes it. Closing clears the builder's context, dialog and container, so
 * each builder backs one shown dialog, and setListener must come before the user taps ensure.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Describe: 账号注销对话框
 */
public class CancelAccountDialog extends Dialog {

    public CancelAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {

        private Context          context           = null;
        private CancelAccountDialog     dialog            = null;
        private RelativeLayout.LayoutParams params = null;
        private RelativeLayout container = null;
        private int              cancelState       = 1;

        private ConfirmListener listener = null;

        /**
         * @Description:构造器
         * @param @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener (ConfirmListener listener) {

            this.listener = listener;

            return this;
        }

        /**
         * 创建Builder对应的Dialog对象
         * @return
         */
        public CancelAccountDialog create() {

            // Each call builds a new dialog and replaces the reference that dismissDialog later
            // closes.
            dialog = new CancelAccountDialog(context, R.style.jtseasondialog);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            container = new RelativeLayout(context);

            // 获取界面布局
            View parentView = View.inflate(context,R.layout.cancel_account_dialog, null);

            // 确定
            parentView.findViewById(R.id.cancel_account_dialog_ensure_button).setOnClickListener(this);

            // 取消
            parentView.findViewById(R.id.cancel_account_dialog_cancel_button).setOnClickListener(this);

            // The same wrap-content params object sizes both the inflated layout inside the
            // container and the container inside the dialog.
            container.addView(parentView, params);

            dialog.addContentView(container, params);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();

            // A zero x offset with centre gravity keeps the dialog in the middle of the window.
            lp.x = 0;

            lp.gravity = Gravity.CENTER;

            // With cancelable true, back or an outside tap closes the dialog without going through
            // dismissDialog, so the builder fields are then not cleared.
            dialog.setCancelable(true);

            window.setAttributes(lp);

            return dialog;
        }

        @Override
        public void onClick(View v) {

            switch(v.getId()) {
                case R.id.cancel_account_dialog_ensure_button:
                {
                    // The listener runs before dismissal, while the dialog is still showing; with
                    // no listener set, ensure only closes the dialog.
                    if (null != listener) listener.onConfirm();

                    dismissDialog();
                }
                break;
                case R.id.cancel_account_dialog_cancel_button:
                {
                    dismissDialog();
                }
                break;
                default:break;
            }
        }

        private void dismissDialog() {

            // When the dialog is not showing, nothing is cleared, so a second call after a close
            // does nothing.
            if (null == dialog || !dialog.isShowing())  return;

            // The views are removed from the container before the dialog is closed.
            container.removeAllViews();
            dialog.cancel();
            dialog.dismiss();
            // After these fields are set to null, a later create() on this builder would run with
            // a null context.
            this.context    = null;
            this.dialog     = null;
            this.container  = null;

        }

        public interface ConfirmListener {

            public void onConfirm ();
        }
    }
}
