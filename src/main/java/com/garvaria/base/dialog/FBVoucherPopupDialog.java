/*
 * Bottom-anchored dialog that lists coupons and lets the user claim one, built through Builder.
 * create fills a ReceiveCouponAdapter with the given list and wires the close button and a dismiss
 * listener. A click carrying the item receive-button id is checked against the list and, if it
 * matches, sends a signed claim request with the builder as event provider. The @Subscribe handler
 * shows a toast, notifies the listener and copies the returned flag onto the matching adapter row.
 * Any other click dismisses the dialog and drops the builder's references.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvaria.module.mine.adapter.ReceiveCouponAdapter;
import com.garvaria.module.mine.event.FBGetToCouponEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.receivecoupon.FBFBReceiveCouponResponseModel;
import com.garvaria.network.netdata.receivecoupon.FBReceiveCouponRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
    优惠券弹框
 */
public class FBVoucherPopupDialog extends Dialog {

    public FBVoucherPopupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener, BaseEventProvider {

        /**
         * Cleared, together with listener and dialog, when onClick dismisses a showing dialog.
         */
        private Context                     context    = null;
        private VoucherPopupListener        listener   = null;
        private FBVoucherPopupDialog        dialog     = null;
        /**
         * Searched in onClick to check a receive click. The response handler instead updates rows
         * through adapter.getCoupons().
         */
        private List<FBRedEnvelopeDataInfo> coupons    = null;
        private ReceiveCouponAdapter        adapter    = null;
        /**
         * Records the coupon id of the latest claim request. The response handler uses it to pick
         * which row to update.
         */
        private int                         selectedCouponId = 0;

        public Builder(Context context, List<FBRedEnvelopeDataInfo> _coupons) {
            this.context = context;
            this.coupons = _coupons;
        }


        /*
            创建优惠券对话框
         */
        public FBVoucherPopupDialog create() {
            this.dialog = new FBVoucherPopupDialog(context, R.style.jtseasondialog);

            // 1.创建视图
            View view = LayoutInflater.from(this.context).inflate(R.layout.voucher_popup_dialog, null, false);

            // The adapter is given this builder. onClick also handles the item receive-button id
            // and reads the coupon id from the button's tag.
            this.adapter = new ReceiveCouponAdapter(this.context, this);
            ((ListView) view.findViewById(R.id.voucher_popup_dialog_listview)).setAdapter(this.adapter);
            this.adapter.appendCoupons(this.coupons);

            // 2.创建监听事件
            view.findViewById(R.id.voucher_popup_dialog_close_button).setOnClickListener(this);
            // 3.设置对话框参数
            this.dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Together with wrap-content height, this anchors a full-width panel to the bottom of
            // the screen.
            params.gravity = Gravity.BOTTOM;

            this.dialog.setCancelable(true);
            window.setAttributes(params);
            // The dialog is cancelable, so dismissals that skip the close button, such as the back
            // key, still reach onClose through this listener.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (FBVoucherPopupDialog.Builder.this.listener != null) {
                        FBVoucherPopupDialog.Builder.this.listener.onClose();
                    }

                }
            });

            return this.dialog;
        }

        /*
            设置监听器
         */
        public Builder setListener(VoucherPopupListener listener) {
            this.listener = listener;
            return this;
        }

        public FBBaseEvent createEvent() {
            return new FBGetToCouponEvent();
        }

        @Override
        public void onClick(View v) {
            int btnId = v.getId();
            if (btnId == R.id.receive_coupon_item_receivebutton) {
                // The tag is turned into a string and parsed. The claim goes ahead only if some
                // coupon has that id and getGetFlag of 1. For example, tag 12 with an entry of
                // couponId 12 and flag 1 sends a request, while flag 0 ignores the click.
                int couponId = NumberUtils.parseInt("" + v.getTag());
                boolean bFind = false;
                for (FBRedEnvelopeDataInfo item : this.coupons) {
                    if (item.getCouponId() == couponId) {
                        if (item.getGetFlag() == 1) {
                            bFind = true;
                            break;
                        }
                    }
                }
                if (bFind == false) {
                    return;
                }
                this.selectedCouponId = couponId;
                this.receiveCoupon(this.selectedCouponId);
                // Returning here keeps the dialog open while the claim request runs.
                return;
            }
            else if ( btnId == R.id.voucher_popup_dialog_close_button) {
                if (this.listener != null) {
                    this.listener.onClose();
                }
            }

            // Any click id other than the receive button reaches this point, so it dismisses the
            // dialog whether or not it was the close button.
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    this.dialog.cancel();
                    this.dialog.dismiss();

                    // The references are dropped only when the dialog was actually showing.
                    this.context = null;
                    this.listener = null;
                    this.dialog = null;
                }
            }
        }

        /*
            领取优惠券
         */
        private void receiveCoupon(int couponId) {
            FBReceiveCouponRequestModel requestModel = new FBReceiveCouponRequestModel();
            requestModel.setCouponId(couponId);

            SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.sendCouponUserUrl, requestModel);
            ResponseConfig responseCallback = ResponseConfig.create(this, true, FBFBReceiveCouponResponseModel.class, this.createEvent());
            NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
        }

        @Subscribe
        public void onGetToCouponCallBack(FBGetToCouponEvent event) {
            // A null target returns silently, with no toast and no listener call.
            FBFBReceiveCouponResponseModel coupon = (FBFBReceiveCouponResponseModel) event.getTarget();
            if (coupon == null) {
                return;
            }
            ToastUtils.showToast("领取成功");

            // 1.通知监听器
            if (this.listener != null) {
                this.listener.onCouponReceived();
            }

            // 2.更新领取按钮状态
            List<FBRedEnvelopeDataInfo> couponsData = this.adapter.getCoupons();
            if (couponsData != null) {
                if (couponsData.size() > 0) {
                    for (FBRedEnvelopeDataInfo info : couponsData) {
                        // Only the first row whose id equals selectedCouponId takes the server's
                        // getFlag, and then the list is redrawn.
                        if (info.getCouponId() == this.selectedCouponId) {
                            info.setGetFlag(coupon.getGetFlag());
                            this.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }


        @Override
        public FBBaseEvent getBaseEvent(String responseCode) {
            // Returns null for every response code.
            return null;
        }

        /**
         * onClose can be called by the close button and also by the dismiss listener.
         */
        public interface VoucherPopupListener {
            void onClose();

            void onCouponReceived();
        }
    }
}
