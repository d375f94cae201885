/*
 * Shows a full-screen, non-cancelable promotion dialog with a close button and a banner of
 * promotions. create() inflates the layout and wraps its banner view in a PromotionBanner.
 * showPromotions() passes the data to that banner. startBanner() and stopBanner() forward to its
 * viewed and left reports. Closing calls the optional listener, then dismisses the dialog.
 * create() has to run before showPromotions(), because the banner is built only there.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.utils.PromotionBanner;

import java.util.List;

public class FestivalActivitiesDialog extends Dialog {

    public FestivalActivitiesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class FestivalActivitiesBuilder implements View.OnClickListener {

        private Activity activity = null;
        private FestivalActivitiesDialog dialog = null;
        /**
         * The banner is set by create(). While it is null, startBanner() and stopBanner() do
         * nothing, but showPromotions() would throw.
         */
        private PromotionBanner banner = null;
        private List<FBPromotionDataInfo> promotionData = null;
        private PromotionCloseListener listener = null;

        public FestivalActivitiesBuilder(Activity activity) {
            this.activity = activity;
        }

        public FestivalActivitiesBuilder setListener(PromotionCloseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The builder is also the click listener for the close image.
         */
        public FestivalActivitiesDialog create() {
            dialog = new FestivalActivitiesDialog(activity, R.style.jtseasondialog);

            View dialogRootView = View.inflate(activity, R.layout.festival_activities_dialog, null);
            RelativeLayout.LayoutParams dialogLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            dialog.addContentView(dialogRootView, dialogLayoutParams);

            View closeImageView = dialogRootView.findViewById(R.id.festival_activities_dialog_close_image_view);
            closeImageView.setOnClickListener(this);

            // The ConvenientBanner found in the layout is handed to PromotionBanner together with
            // a count and a fallback image resource, which are used as given.
            banner = new PromotionBanner(activity,
                    (ConvenientBanner) dialogRootView.findViewById
                            (R.id.festival_activities_dialog_image_view), 3, R.mipmap.banner_360);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.gravity = Gravity.CENTER;
            // Because the dialog is not cancelable, the back key cannot close it; the close image
            // is the only way out.
            dialog.setCancelable(false);
            window.setAttributes(lp);

            return dialog;
        }

        /**
         * The list goes to the banner even when it is null or empty. Only after that is the first
         * entry checked.
         */
        public void showPromotions(List<FBPromotionDataInfo> promotions) {
            this.promotionData = promotions;
            banner.setPromotions(promotionData);
            // The viewed report is sent only when the list has at least one entry and the first
            // entry's slot type is 2. A null or empty list sends no report.
            if (promotionData != null) {
                if (promotionData.size() > 0) {
                    if (promotionData.get(0).getSlotType() == 2) {
                        // new Handler() binds to the calling thread's Looper, so this method must
                        // run on a thread that has one, such as the main thread. startBanner()
                        // then runs 100 ms later on that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startBanner();
                            }
                        }, 100);
                    }
                }
            }
        }

        /**
         * Reports the banner's current page as viewed; it is public so the caller can also send
         * this report itself.
         */
        public void startBanner() {
            if (null != banner) {
                banner.reportCurrentViewed();
            }
        }

        /**
         * Reports the current page as left. Nothing in this builder calls it, so the caller is
         * responsible for calling it.
         */
        public void stopBanner() {
            if (null != banner) {
                banner.reportCurrentLeft();
            }
        }

        @Override
        public void onClick(View v) {
            // Only the close image is handled; any other id falls to the empty default case.
            switch (v.getId()) {
                case R.id.festival_activities_dialog_close_image_view:
                    if (null != listener) {
                        listener.onClose();
                    }
                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }

        public interface PromotionCloseListener {
            void onClose();
        }
    }

}
