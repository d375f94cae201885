/*
 * Shows a centered, cancelable dialog whose body is a web view layout loading a fixed agreement
 * page, with a cancel button that closes it. onCreate inflates the layout and sets up the web view
 * layout before setContentView. It registers this dialog as click listener on the cancel button
 * and on the content root, and onClick reacts only to the cancel button.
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

import com.garvaria.base.FBBaseWebViewLayout;

//充值协议
public class RechargeAgreementDialog extends Dialog implements View.OnClickListener {

    private Context context = null;

    public RechargeAgreementDialog(Context context) {
        super(context, R.style.jtseasondialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = View.inflate(context,R.layout.recharge_agreement_dialog,
                null);

        FBBaseWebViewLayout layout = (FBBaseWebViewLayout) content.findViewById(R.id.recharge_agreement_dialog_basewebview);
        // Loads a fixed page address, and scroll bars are then switched off on both axes.
        layout.setWebViewUrl("http://mall.carwash.example/wechat/home/protocol/user_recharge_protocol");
        layout.setWebHorizontalScrollBarEnabled(false);
        layout.setWebVerticalScrollBarEnabled(false);

        content.findViewById(R.id.recharge_agreement_dialog_cancel_buttom)
                .setOnClickListener(this);

        // The content root is registered here, but onClick has no case for its id, so taps on the
        // background leave the dialog open.
        content.setOnClickListener(this);

        setContentView(content);

        /** 设置窗口显示位置 **/
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        // Being cancelable also lets the back key close the dialog through cancel().
        this.setCancelable(true);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.recharge_agreement_dialog_cancel_buttom:
                // cancel() runs any cancel listener before the window closes.
                if (isShowing()) {
                    cancel();
                    this.dismiss();
                }
                break;
            default:
                break;
        }

    }



}
