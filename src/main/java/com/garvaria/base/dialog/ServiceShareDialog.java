/*
 * Shows a full-width share panel at the bottom of the screen with two target buttons. create()
 * inflates the service_share_dialog layout and makes the builder the click listener for both
 * buttons. A tap reports a target code to ShareTargetListener, closes the dialog and clears the
 * context and dialog references, so the builder is used only once.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServiceShareDialog extends Dialog {

    public ServiceShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ServiceShareBuilder implements View.OnClickListener {

        private Context context = null;
        private ServiceShareDialog dialog = null;
        private ShareTargetListener listener = null;

        /**
         * These fields are protected and are filled by create(), so a subclass can reach the two
         * buttons only after create() has run.
         */
        protected TextView weixinButton;
        protected TextView pengyouButton;

        public ServiceShareBuilder(Context context) {
            this.context = context;
        }

        public ServiceShareBuilder setListener(ShareTargetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The window is reconfigured after the content is added. The panel fills the width, sits
         * at the bottom and can be closed with the back key.
         */
        public ServiceShareDialog create() {
            context.getResources();

            dialog = new ServiceShareDialog(context, R.style.jtseasondialog);

            View dialogContentView = View.inflate(context, R.layout.service_share_dialog, null);
            RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            dialog.addContentView(dialogContentView, dialogLayoutParams);

            weixinButton = (TextView) dialogContentView.findViewById(R.id.id_service_share_dialog_weixin_button);
            weixinButton.setOnClickListener(this);
            pengyouButton = (TextView) dialogContentView.findViewById(R.id.id_service_share_dialog_pengyou_button);
            pengyouButton.setOnClickListener(this);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // WindowManager width takes RelativeLayout's MATCH_PARENT here; both constants equal
            // -1, so the window still fills the width.
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.setCancelable(true);
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // The weixin button sends code 2 and the pengyou button sends code 1. A click on any
            // other id sends no code but still closes the dialog.
            if (v.getId() == R.id.id_service_share_dialog_weixin_button) {
                if (listener != null) {
                    listener.onShareTarget(2);
                }
            } else if (v.getId() == R.id.id_service_share_dialog_pengyou_button) {
                if (listener != null) {
                    listener.onShareTarget(1);
                }
            }

            // The references are cleared only after a real close, so a tap that arrives after
            // closing does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
                context = null;
                dialog = null;
            }
        }

        public interface ShareTargetListener {
            void onShareTarget(int target);
        }

    }

}
