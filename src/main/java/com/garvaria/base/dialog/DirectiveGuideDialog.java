/*
 * Runs a multi-page, full-screen guide as a dialog whose content is swapped page by page inside
 * one container. The builder's create() builds the first page with accept and decline buttons, and
 * returns the dialog. onClick() then moves a step counter forward, and showGuideView() replaces
 * the container's child with the layout for that step. The container, the shared layout params and
 * the font are set by create() and reused for every later page. dismissDialog() closes the dialog
 * and releases these references, so the builder cannot be used again afterwards.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;

public class DirectiveGuideDialog extends Dialog {

    public DirectiveGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The builder owns all of the guide's state, and it is also the click listener for every page
     * it shows.
     */
    public static class DirectiveGuideBuilder implements View.OnClickListener {

        private Context context = null;
        private DirectiveGuideDialog dialog = null;
        /**
         * These layout params are created once in create() and reused by showGuideView(), so every
         * page fills the container.
         */
        private RelativeLayout.LayoutParams layoutParams = null;

        private Typeface typeface = null;
        private RelativeLayout container = null;

        /**
         * The number of the page on screen; page 1 is the layout that create() inflates.
         */
        private int step = 1;

        public DirectiveGuideBuilder(Context context) {
            this.context = context;
        }

        /**
         * This must be called before showGuideView(), because it creates the container, the layout
         * params and the typeface that the later pages use.
         */
        public DirectiveGuideDialog create() {
            dialog = new DirectiveGuideDialog(context, R.style.jtseasondialog);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            container = new RelativeLayout(context);

            View contentView = View.inflate(context, R.layout.directive_guide_view_1, null);
            // The font is loaded once here and applied to each page's text view, including the
            // pages added later.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dfshaonvw5.ttf");

            TextView newsTextView = (TextView) contentView.findViewById(R.id.directive_guide_view_1_news_textview);
            newsTextView.setTypeface(typeface);

            TextView okButton = (TextView) contentView.findViewById(R.id.directive_guide_view_1_ok_button);
            okButton.setOnClickListener(this);
            okButton.setTypeface(typeface);

            TextView nookButton = (TextView) contentView.findViewById(R.id.directive_guide_view_1_nook_button);
            nookButton.setOnClickListener(this);
            nookButton.setTypeface(typeface);

            container.addView(contentView, layoutParams);
            // The dialog holds only the container, so later pages can be swapped without building
            // a new dialog.
            dialog.addContentView(container, layoutParams);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // A dim amount of 0 leaves the screen behind the dialog undimmed, and
            // setCancelable(false) stops the back key from closing it, so only the buttons or the
            // last page can end the guide.
            dialog.getWindow().setDimAmount(0.0F);
            dialog.setCancelable(false);
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * Clears the container and inflates the page named guideViewName, for example
         * "directive_guide_view_3". The whole page is clickable and sends its taps to onClick().
         * The text view id is requested with the page name plus "_news_textview", so each page's
         * layout must provide that view.
         */
        public void showGuideView(String guideViewName) {
            container.removeAllViews();

            int layoutId = FestivalUtils.getLayoutId(context, guideViewName);
            View guideView = View.inflate(context, layoutId, null);

            guideView.setOnClickListener(this);
            TextView newsTextView = (TextView) guideView.findViewById(FestivalUtils.getViewId(context, guideViewName + "_news_textview"));
            newsTextView.setTypeface(typeface);

            container.addView(guideView, layoutParams);
        }

        @Override
        public void onClick(View v) {
            // Accept on page 1 moves step to 2 and shows page 2. Decline closes the guide. A tap
            // on pages 2 to 6 shows the next page, and a tap on page 7 closes it, because step < 7
            // is then false.
            switch (v.getId()) {
                case R.id.directive_guide_view_1_ok_button:
                    step++;
                    showGuideView("directive_guide_view_" + step);
                    break;

                case R.id.directive_guide_view_1_nook_button:
                    dismissDialog();
                    break;

                default:
                    // Any tap on a later guide page advances until the last page, then closes
                    if (step < 7) {
                        step++;
                        showGuideView("directive_guide_view_" + step);
                    } else {
                        dismissDialog();
                    }
                    break;
            }
        }

        /**
         * The null and isShowing check makes a second call do nothing. After this runs, context
         * and container are null, so showGuideView() must not be called again.
         */
        private void dismissDialog() {
            if (null != dialog && dialog.isShowing()) {
                container.removeAllViews();
                dialog.cancel();
                dialog.dismiss();

                context = null;
                dialog = null;
                container = null;
            }
        }

    }

}
