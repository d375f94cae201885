/*
 * Shows a centred, non-cancelable notice with a single confirm button. create() builds a
 * PolicyDialog from the features_caption_dialog layout and registers the builder as the button's
 * click listener. Tapping the button calls the optional listener, stores "policy_status" as "true"
 * through PreferenceUtils, and closes the dialog.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.PreferenceUtils;

import java.util.List;

public class FeaturesCaptionDialog extends Dialog {

    protected FeaturesCaptionDialog() {
        super(null);
    }

    /**
     * The builder creates the dialog and also handles its one button.
     */
    public static class FeaturesCaptionBuilder implements View.OnClickListener {

        private Context context = null;
        private List<String> items = null;
        /**
         * The builder keeps the dialog it created so that onClick() can close that same instance.
         */
        private PolicyDialog dialog = null;
        private CaptionConfirmListener listener = null;

        public FeaturesCaptionBuilder(Context context) {
            this.context = context;
        }

        public FeaturesCaptionBuilder setListener(CaptionConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The layout is inflated with a null parent, so the root's own layout params are replaced
         * by the params passed to addContentView() below.
         */
        @SuppressLint("InflateParams")
        public PolicyDialog create() {
            context.getResources();
            dialog = new PolicyDialog(context, R.style.jtseasondialog);

            View dialogRootView = LayoutInflater.from(context).inflate(R.layout.features_caption_dialog, null, false);
            TextView ensureButton = (TextView) dialogRootView.findViewById(R.id.features_caption_dialog_ensure_button);
            ensureButton.setOnClickListener(this);

            RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The dialog content fills the width and takes the height it needs; the window gravity
            // set below centres it.
            dialog.addContentView(dialogRootView, dialogLayoutParams);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams dialogWindowLayoutParams = dialogWindow.getAttributes();
            dialogWindowLayoutParams.x = 0;
            dialogWindowLayoutParams.gravity = Gravity.CENTER;
            // With setCancelable(false) the back key does nothing, so the confirm button is the
            // only way to close the dialog.
            dialog.setCancelable(false);
            dialogWindow.setAttributes(dialogWindowLayoutParams);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onConfirm();
            }
            PreferenceUtils.getInstance();
            PreferenceUtils.saveString("policy_status", "true");
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }

        public interface CaptionConfirmListener {
            void onConfirm();
        }

    }

}
