/*
 * A Builder shows a policy dialog that cannot be cancelled. Its text from policy_dialog_3 has both
 * agreement titles turned into clickable spans that open FBBaseWebViewActivity. The quit button
 * only shows a toast and leaves the dialog open. Any other registered tap, which here is the
 * ensure button, calls the AgreeListener and then closes the dialog, so agreeing is the only way
 * to close it.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.utils.ToastUtils;

import java.util.List;

public class PolicyDialog extends Dialog {

    public PolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {

        private Context    context  = null;
        private List<String> items  = null;

        private PolicyDialog dialog = null;

        private AgreeListener agreeListener = null;

        /**
         * @Description:构造器
         * @param @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAgreeListener (AgreeListener agreeListener) {

            this.agreeListener = agreeListener;

            return this;
        }

        @SuppressLint("InflateParams")
        public PolicyDialog create() {

            context.getResources();

            // instantiate the dialog with the custom Theme
            dialog = new PolicyDialog(context, R.style.jtseasondialog);

            // 获取界面布局
            View view = LayoutInflater.from(context).inflate(R.layout.app_policy_dialog, null, false);

            TextView newsTextView = (TextView) view.findViewById(R.id.app_policy_dialog_news_textview);

            String info = context.getResources().getString(R.string.policy_dialog_3);

            // The string resource must contain both bracketed titles; if one is missing, indexOf
            // returns -1 and setSpan throws.
            int server_item_postion = info.indexOf("《服务协议》");

            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            // Each bracketed title is 6 characters long including the brackets, so the span covers
            // exactly the title; this offset must change if the text changes.
            builder.setSpan(new AgreementSpan(1), server_item_postion, server_item_postion + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int private_item_postion = info.indexOf("《隐私政策》");
            // Link type 2 selects the privacy page in AgreementSpan.onClick.
            builder.setSpan(new AgreementSpan(2), private_item_postion, private_item_postion + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置协议链接可点击
            newsTextView.setText(builder);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // are not clickable.
            newsTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // A fully transparent highlight stops a tapped link from showing a coloured
            // background.
            newsTextView.setHighlightColor(Color.argb(0, 0, 0, 0));

            view.findViewById(R.id.app_policy_dialog_quio_button).setOnClickListener(this);
            view.findViewById(R.id.app_policy_dialog_ensure_button).setOnClickListener(this);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            dialog.addContentView(view, params);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams mParams= window.getAttributes();
            mParams.x = 0;
            mParams.gravity = Gravity.CENTER;
            // Back and outside taps are ignored, so only the ensure button closes this dialog.
            dialog.setCancelable(false);
            window.setAttributes(mParams);

            return dialog;
        }

        @Override
        public void onClick(View v) {

                // Quitting shows the toast but neither closes the dialog nor notifies any
                // listener.
                if (v.getId() == R.id.app_policy_dialog_quio_button) { //退出
                    ToastUtils.showToast("请阅读并同意条款后使用非洗不可APP");
                } else {//确定

                    // The listener runs before the dialog closes; with no listener set, ensure
                    // only closes it.
                    if (null != agreeListener) {
                        agreeListener.onAgree();
                    }

                    if (null != dialog && dialog.isShowing()) {//判断对话框是否正在显示

                        dialog.cancel();//取消

                        dialog.dismiss();//隐藏
                    }
                }
            }


            /**
             * An inner class of Builder, holding a link type that AgreementSpan.onClick uses to
             * choose which page to open.
             */
            class AgreementSpan extends ClickableSpan {

                private int linkType = 0;

                public AgreementSpan(int linkType) { this.linkType = linkType; }

                @Override
                public void updateDrawState(TextPaint ds) {//这个方法是设置文本颜色的

                    // This blue colour with no underline marks the two titles as links.
                    ds.setColor(Color.parseColor("#57AFFA"));//设置字体颜色
                    ds.setUnderlineText(false);//去掉字体下划线
                }

                @Override
                public void onClick(View widget) {//这个方法里面是点击后事件的监听

                    Bundle bundle = new Bundle();

                    // Link type 1 opens the service agreement, and any other value opens the
                    // privacy policy.
                    if (linkType == 1) {
                        bundle.putString("webUrl",  "http://mall.example/wechat/home/protocol/user_recharge_protocol");
                        bundle.putString("title", "服务协议");
                    } else {
                        bundle.putString("webUrl", "http://upload.example:8088/legal_provision.html");
                        bundle.putString("title", "隐私政策");
                    }

                    // The page address and title are passed under the keys "webUrl" and "title",
                    // and the policy dialog stays open behind the new activity.
                    ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                }
            }
        public interface AgreeListener {

            public void onAgree();
        }
    }
}
