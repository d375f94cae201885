/*
 * Builds a card description dialog in three steps: construct with a context, call setData, then
 * call create and show the result. create copies both times and the node names into the layout's
 * text views, so later setData calls do not change a dialog that has already been built. The
 * instance also listens to the close button and dismisses the last dialog it built.
 */
package com.garvaria.module.mine.dialog.description;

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
 * Builds the secondary card description dialog of a node: the wash time of one use of a card and
 * of an unlimited card, and the nodes where the cards can be used. The close button and the back
 * key close it.
 */
public class CardDescriptionDialog implements View.OnClickListener {

    private Context context = null;
    private Dialog dialog = null;
    /**
     * Defaults of 0 show as "0分钟" when setData is never called.
     */
    private int washTime = 0;
    private int unlimitedWashTime = 0;
    /**
     * Joined into the text as given; an empty string leaves only the "适用网点：" label.
     */
    private String nodeNames = "";

    public CardDescriptionDialog(Context context) {
        this.context = context;
    }

    /**
     * Both times are in minutes.
     */
    public void setData(int washTime, int unlimitedWashTime, String nodeNames) {
        this.washTime = washTime;
        this.unlimitedWashTime = unlimitedWashTime;
        this.nodeNames = nodeNames;
    }

    @SuppressLint("InflateParams")
    public Dialog create() {
        // A second create builds a new Dialog and overwrites the field; onClick then reaches only
        // that newer one.
        dialog = new Dialog(context, R.style.jtseasondialog);
        // Inflated with a null parent, which the suppression acknowledges; the dialog window
        // supplies the layout params.
        View v = View.inflate(context, R.layout.card_description_dialog, null);
        ((TextView) v.findViewById(R.id.card_description_dialog_time_textview))
                .setText("次卡单次洗车时长：" + washTime + "分钟");
        ((TextView) v.findViewById(R.id.card_description_dialog_unlimited_time_textview))
                .setText("不限次卡单次洗车时长：" + unlimitedWashTime + "分钟");
        ((TextView) v.findViewById(R.id.card_description_dialog_nodes_textview))
                .setText("适用网点：" + nodeNames);
        // The close button reports to this object's onClick.
        v.findViewById(R.id.card_description_dialog_closed_button).setOnClickListener(this);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        // Centring only takes effect once the modified attributes are passed back through
        // setAttributes below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        // Cancelable lets the back key close the dialog as well as the button.
        dialog.setCancelable(true);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Null before create and skipped when the dialog is no longer visible, so a repeated click
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
