/*
 * Shows a centered, cancelable dialog where the user picks one of two payment rows, and reports
 * the choice as an int code through PaymentListener. onCreate inflates the layout, hides both
 * balance rows, and sends clicks on the two pay rows, the cancel button and the whole content view
 * to onClick. onClick passes a code on only for the pay rows, then closes the dialog whatever was
 * clicked. setPaymentListener must be called before the user clicks, otherwise the choice is never
 * reported.
 */
package com.garvaria.module.mine.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//支付方式
public class PaymentMethodDialog extends Dialog implements View.OnClickListener {

    private Context context = null;
    private PaymentListener listener = null;
    private Boolean selected = false;

    public PaymentMethodDialog(Context context) {
        super(context, R.style.jtseasondialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View content = View.inflate(context, R.layout.payment_method_dialog,
                null);
        // 隐藏掉旗下企业余额
        View vBalance = content
                .findViewById(R.id.id_payment_method_dialog_account_balance);
        vBalance.setVisibility(View.GONE);
        View vEnterpriseBalance = content
                .findViewById(R.id.id_payment_method_dialog_enterprise_balance);
        vEnterpriseBalance.setVisibility(View.GONE);
        content.findViewById(R.id.id_payment_method_dialog_weichat_pay)
                .setOnClickListener(this);
        content.findViewById(R.id.id_payment_method_dialog_bao_pay)
                .setOnClickListener(this);
        content.findViewById(R.id.id_payment_method_dialog_cancel_buttom)
                .setOnClickListener(this);
        // Taps on the content background reach onClick, fall through to default and close the
        // dialog, just as the cancel button does.
        content.setOnClickListener(this);
        setContentView(content);

        /** 设置窗口显示位置 **/
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        this.setCancelable(true);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            // The listener gets code 3 for this row and 2 for the other pay row, so callers must
            // map these numbers to payment methods.
            case R.id.id_payment_method_dialog_bao_pay:
                // 支付宝
                if (listener != null)
                    listener.onPaymentSelected(3);
                break;
            case R.id.id_payment_method_dialog_weichat_pay:
                // 微信
                if (listener != null)
                    listener.onPaymentSelected(2);

                break;
            default:
                break;
        }

        // cancel() runs any cancel listener before the window closes, so picking a payment method
        // also looks like a cancel to such a listener.
        if (isShowing()) {
            cancel();
            this.dismiss();
        }
    }

    /**
     * Passing null is allowed; clicks then only close the dialog.
     */
    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }

    public interface PaymentListener {
        public void onPaymentSelected(int payMethod);
    }

}
