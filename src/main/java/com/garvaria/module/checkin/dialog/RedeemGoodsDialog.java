/*
 * Builds a dialog for redeeming a prize. It shows the prize name, fills a phone field from the
 * session, and greys out the redeem button when the session's point balance is below the required
 * amount. The Builder's onClick handles three buttons: modify lets the user edit the phone, redeem
 * checks the input and passes goodsId and the phone number to OnRedeemListener, and close just
 * dismisses. create() must run before any click, since onClick uses the phoneEditText and dialog
 * fields that it sets.
 */
package com.garvaria.module.checkin.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvaria.base.FBEditText;
import com.garvaria.manage.login.UserSession;
import com.utils.AndroidUtils;
import com.utils.ToastUtils;

@SuppressWarnings("unused")
public class RedeemGoodsDialog extends Dialog {

    public RedeemGoodsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static class Builder implements View.OnClickListener {

        private Context context = null;

        private RedeemGoodsDialog dialog = null;

        private int goodsId = 0;

        private String goodsName = "";

        private View contentView = null;

        private FBEditText phoneEditText = null;

        private int requiredPoints = 0;

        /**
         * Optional; when it is null, a valid redeem click still closes the dialog but reports
         * nothing.
         */
        private OnRedeemListener listener = null;

        /**
         * requiredPoints is the required amount. create() and onClick compare it with the session's
         * point balance.
         */
        public Builder(Context context, int requiredPoints, int goodsId, String goodsName) {
            this.context = context;
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.requiredPoints = requiredPoints;
        }

        /**
         * Returns the builder so calls can chain, e.g. new Builder(ctx, 500, 7,
         * name).setListener(l).create().
         */
        public Builder setListener(OnRedeemListener listener) {
            this.listener = listener;

            return this;
        }

        @SuppressLint("InflateParams")
        public RedeemGoodsDialog create() {
            context.getResources();
            dialog = new RedeemGoodsDialog(context, R.style.jtseasondialog);
            contentView = View.inflate(context, R.layout.redeem_goods_dialog, null);
            TextView button = ((TextView) contentView.findViewById(R.id.redeem_goods_dialog_convert_button));
            button.setOnClickListener(this);
            ((TextView) contentView.findViewById(R.id.redeem_goods_dialog_goods_name_textview))
                    .setText("奖品名称：" + goodsName);
            phoneEditText = ((FBEditText) contentView.findViewById(R.id.redeem_goods_dialog_edittext));
            phoneEditText.setText(UserSession.getInstance().getUserMobile());
            // The prefilled field starts without focus; the modify button is what gives it focus
            // and opens the keyboard.
            phoneEditText.clearFocus();
            // Checked once, when the dialog is built. With 500 required and a balance of 300, the
            // button gets the grey background and the not-enough label, but it stays clickable, so
            // onClick checks again.
            if (requiredPoints > UserSession.getInstance().getUserPoint()) {
                button.setBackgroundResource(R.drawable.rounded_rectangle_40_40_40_cccccc);
                button.setText("积分不足以兑换");
            } else {
                button.setBackgroundResource(R.drawable.rounded_rectangle_40_40_40_57affa);
                button.setText("兑换");
            }
            contentView.findViewById(R.id.redeem_goods_dialog_modify_button).setOnClickListener(this);
            contentView.findViewById(R.id.redeem_goods_dialog_closed_button).setOnClickListener(this);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            dialog.setCancelable(false);
            window.setAttributes(lp);

            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Returns early, so the dialog stays open and the keyboard stays up for editing.
            if (v.getId() == R.id.redeem_goods_dialog_modify_button) {
                phoneEditText.setFocusable(true);
                phoneEditText.setFocusableInTouchMode(true);
                phoneEditText.requestFocus();
                // Puts the cursor after the existing number so the user can edit it from the end.
                phoneEditText.setSelection(phoneEditText.getText().length());
                AndroidUtils.showSoftInput(context, phoneEditText);
                return;
            } else if (v.getId() == R.id.redeem_goods_dialog_convert_button) {
                // Uses the balance at click time; if it is short, nothing happens and the dialog
                // stays open.
                if (requiredPoints > UserSession.getInstance().getUserPoint()) {
                    return;
                }
                String phoneNumber = phoneEditText.getText().toString().trim();
                // Only the trimmed length is checked: "1380013800" (10 characters) shows a toast
                // and keeps the dialog open, while any 11 or more characters pass, digits or not.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                }
                if (listener != null) {
                    listener.onRedeem(goodsId, phoneNumber);
                }
            }

            // Reached after a valid redeem and after the close button. The keyboard is hidden
            // first, then the dialog is closed.
            AndroidUtils.hideSoftInput(context, phoneEditText);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }

        /**
         * Receives the goodsId given to the Builder and the trimmed phone number, and only after
         * both checks have passed.
         */
        public interface OnRedeemListener {
            void onRedeem(int goodsId, String phoneNumber);
        }

    }

}
