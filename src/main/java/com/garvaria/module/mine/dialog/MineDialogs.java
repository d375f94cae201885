/*
 * Groups the mine module's dialog builders. The builder is used in a fixed order: construct it
 * with a context, call setData, then call create and show the returned Dialog. create reads the
 * stored fields once, so data set after create does not reach that dialog. The builder also
 * listens to the close button, so it keeps a reference to the last dialog it built.
 */
package com.garvaria.module.mine.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialogs of the mine module.
 */
public class MineDialogs {

    /**
     * Builds the usage rules dialog of one secondary card: its type, the wash time of one use and
     * the nodes where it can be used. The close button and the back key close it.
     */
    public static class CardRulesDialogBuilder implements View.OnClickListener {

        /**
         * Held until create, which needs it both for the themed Dialog and for inflating the
         * layout.
         */
        private Context context = null;
        /**
         * Set by create and read by onClick; before create it stays null, and onClick then does
         * nothing.
         */
        private Dialog dialog = null;
        private int productType = 0;
        private int washTime = 0;
        private String nodeNames = "";

        public CardRulesDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Product type 1 is the unlimited card; washTime is the time of one use in minutes.
         */
        public void setData(int productType, int washTime, String nodeNames) {
            // Only 1 selects the unlimited-card label; 0, 2 or any other value shows "次卡".
            this.productType = productType;
            this.washTime = washTime;
            this.nodeNames = nodeNames;
        }

        @SuppressLint("InflateParams")
        public Dialog create() {
            // Each call builds a new Dialog and replaces the field, so onClick only dismisses the
            // most recent one.
            dialog = new Dialog(context, R.style.jtseasondialog);
            // Inflated without a parent (hence the InflateParams suppression), so root layout
            // params come from the dialog window rather than a container.
            View v = View.inflate(context, R.layout.card_rules_dialog, null);
            ((TextView) v.findViewById(R.id.card_rules_dialog_type_textview))
                    .setText(1 == productType ? "不限次卡" : "次卡");
            ((TextView) v.findViewById(R.id.card_rules_dialog_time_textview))
                    .setText("单次洗车时长：" + washTime + "分钟");
            ((TextView) v.findViewById(R.id.card_rules_dialog_nodes_textview))
                    .setText("适用网点：" + nodeNames);
            // Routes the close button to this builder's onClick.
            v.findViewById(R.id.card_rules_dialog_closed_button).setOnClickListener(this);
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            // x = 0 with CENTER gravity puts the window in the middle of the screen with no
            // horizontal offset; the change only takes effect through setAttributes below.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            dialog.setCancelable(true);
            window.setAttributes(lp);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Guarding on isShowing avoids dismissing a dialog that is already closed or was never
            // shown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
