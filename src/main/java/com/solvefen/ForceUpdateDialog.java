/*
 * Shows a non-cancelable, centered dialog holding a FreshDownloadView, which FBUpdateChecker opens
 * for forced updates and feeds with download percentages through setProgress.
 */
package com.solvefen;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pitt.library.fresh.FreshDownloadView;

public class ForceUpdateDialog extends Dialog {
    private Context context = null;
    private FreshDownloadView progressView = null;

    /**
     * The theme argument is not used; the dialog always uses R.style.jtseasondialog.
     */
    public ForceUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.jtseasondialog);

        this.context = context;

        initView();
    }

    public ForceUpdateDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The inflated layout is added at wrap-content size, and the window is centered with no
     * horizontal offset.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.forced_update_dialog, null);
        progressView = (FreshDownloadView) view.findViewById(R.id.forced_update_dialog_progressbar);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addContentView(view, layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams windowAttr = window.getAttributes();
        windowAttr.x = 0;
        windowAttr.gravity = Gravity.CENTER;
        setCancelable(false);
        window.setAttributes(windowAttr);


    }

    /**
     * Receives the rounded percentage from the checker's Handler and forwards it to the progress
     * view.
     */
    public void setProgress(int progress) {
        progressView.a(progress);
    }
}
