/*
 * A coupon bar that asks the server for the coupons available at a node and shows the first one's
 * description. loadCoupons sends a signed request configured with a new
 * FBAvailableNodeCouponEvent, the type that returnNodeReceiveCouponHander subscribes to. That
 * handler writes a description onto each coupon, keeps the ones with cleanType 1, sorts them by
 * getFlag, and then shows or hides the whole view. A click opens FBVoucherPopupDialog with the
 * stored list. Receiving a coupon in the dialog reloads the same node, and closing the dialog is
 * passed on to the CloseButtonListener.
 */
package com.garvaria.module.scan.view;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.base.dialog.FBVoucherPopupDialog;
import com.garvaria.module.scan.event.FBAvailableNodeCouponEvent;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsRequestModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.secondarycard.FBAvailableCouponListResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券领取组件
 */

public class FBCouponReminderComponent extends RelativeLayout implements View.OnClickListener, BaseEventProvider {

    /**
     * Kept for inflating the layout and for building the voucher dialog.
     */
    private Context context = null;
    private TextView receiveCouponText = null;
    /**
     * The filtered, sorted list from the last response that had usable coupons, or null before any
     * such response. The hiding branches leave it unchanged.
     */
    private List<FBRedEnvelopeDataInfo> coupons = null;
    private CloseButtonListener closeButtonListener = null;
    private View dividingLine = null;
    /**
     * Saved by loadCoupons so that onCouponReceived can reload the same node.
     */
    private int nodeId = 0;

    public FBCouponReminderComponent(Context context) {
        this(context, null);
    }

    public FBCouponReminderComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FBCouponReminderComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.initView();
    }

    private void initView() {
        LayoutParams layoutParams;
        View rootView = null;
        RelativeLayout receiveCouponLayout = null;

        rootView = View.inflate(context, R.layout.coupon_reminder_component, null);
        // The bar fills the parent's width and has a fixed height of 35dp, converted to pixels.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(35.f));
        this.addView(rootView, layoutParams);

        this.receiveCouponText = (TextView) rootView.findViewById(R.id.coupon_reminder_component_receive_coupon_text);
        this.dividingLine = rootView.findViewById(R.id.coupon_reminder_component_dividing_line);

        receiveCouponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_reminder_component_receive_coupon);
        // The whole receive-coupon row is the click target that opens the dialog.
        receiveCouponLayout.setOnClickListener(this);
    }

    public void showDividingLine() {
        if (null != this.dividingLine) {
            this.dividingLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the node, then posts the request. Its result is processed in
     * returnNodeReceiveCouponHander, not returned here.
     */
    public void loadCoupons(int nodeId) {
        this.nodeId = nodeId;
        FBNetworkDetailsRequestModel requestModel = new FBNetworkDetailsRequestModel();
        requestModel.setNodeId(nodeId);

        SignedRequest requestBuilder;
        ResponseConfig responseCallback;
        requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.AVAILABLE_NODE_COUPON_LIST, requestModel);
        responseCallback = ResponseConfig.create(this, false, FBAvailableCouponListResponseModel.class, this.getBaseEvent());
        NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
    }

    /**
     * Hides the component when the response is null, when its list is null or empty, or when no
     * coupon passes the cleanType filter.
     */
    @Subscribe
    public void returnNodeReceiveCouponHander(FBAvailableNodeCouponEvent event) {
        FBAvailableCouponListResponseModel responseModel = (FBAvailableCouponListResponseModel) event.getTarget();
        if (responseModel != null) {
            List<FBRedEnvelopeDataInfo> tmpCoupons = responseModel.getResult();
            if (tmpCoupons != null && tmpCoupons.size() > 0) {
                List<FBRedEnvelopeDataInfo> validCoupons = new ArrayList<>();
                for (FBRedEnvelopeDataInfo coupon : tmpCoupons) {
                    String decDesc = "";
                    // Type 6 coupons with a discountValue of 0 or 5 show only their name. Other
                    // type 6 coupons show the one-decimal discount value, then "折-", then the
                    // name. All other types show the two-decimal couponValue, then "元-", then the
                    // name; for example, a value of 10 gives "10.00元-" and the name.
                    if (coupon.getCouponType() == 6 && (coupon.getDiscountValue() == 0 || coupon.getDiscountValue() == 5)) {
                        decDesc = coupon.getCouponName();
                    } else if (coupon.getCouponType() == 6) {
                        decDesc = NumberUtils.formatOneDecimal(coupon.getDiscountValue()) + "折-" + coupon.getCouponName();
                    } else {
                        decDesc = NumberUtils.formatTwoDecimals(coupon.getCouponValue()) + "元-" + coupon.getCouponName();
                    }
                    // The description is written onto every response object, including coupons the
                    // next check drops.
                    coupon.setDeductibleDesc(decDesc);

                    if (coupon.getCleanType() == 1) {
                        validCoupons.add(coupon);
                    }
                }

                if (validCoupons.size() > 0) {
                    // Sorts in ascending getFlag order, so the coupon with the lowest flag is
                    // shown first. For example, flags 1 and 0 compare as 1, which puts the 0
                    // coupon ahead. Collections.sort is stable, so coupons with equal flags keep
                    // the server's order.
                    Collections.sort(validCoupons, new Comparator() {
                        @Override
                        public int compare(Object object1, Object object2) {
                            FBRedEnvelopeDataInfo dataInfo1 = (FBRedEnvelopeDataInfo) object1;
                            FBRedEnvelopeDataInfo dataInfo2 = (FBRedEnvelopeDataInfo) object2;

                            return this.compareByGetFlag(dataInfo1, dataInfo2);
                        }

                        public int compareByGetFlag(FBRedEnvelopeDataInfo info1, FBRedEnvelopeDataInfo info2) {
                            int length = info1.getGetFlag() - info2.getGetFlag();
                            if (length > 0) {
                                return 1;
                            } else if (length < 0) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });

                    this.setVisibility(VISIBLE);
                    FBRedEnvelopeDataInfo couponDataInfo = validCoupons.get(0);
                    if (couponDataInfo != null) {
                        this.receiveCouponText.setText(couponDataInfo.getDeductibleDesc());
                    }
                    // This is the only place the list the dialog receives is set.
                    this.coupons = validCoupons;
                } else {
                    this.setVisibility(GONE);
                }
            } else {
                this.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until a response has stored a non-empty list.
        if (null != this.coupons && coupons.size() > 0) {
            FBVoucherPopupDialog.Builder builder = new FBVoucherPopupDialog.Builder(this.context, this.coupons);
            builder.setListener(new FBVoucherPopupDialog.Builder.VoucherPopupListener() {
                @Override
                public void onClose() {
                    if (null != closeButtonListener) {
                        closeButtonListener.onClose();
                    }
                }

                @Override
                public void onCouponReceived() {
                    // Refetches for the saved node so that the text and the list reflect the
                    // coupon just taken.
                    loadCoupons(nodeId);
                }
            });
            builder.create().show();
        }
    }

    public void setCloseButtonListener(CloseButtonListener closeButtonListener) {
        this.closeButtonListener = closeButtonListener;
    }

    /**
     * Each request gets a fresh event instance. The string overload below returns null, so this
     * class relies only on this variant.
     */
    public FBBaseEvent getBaseEvent() {
        return new FBAvailableNodeCouponEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventType) {
        return null;
    }

    /**
     * Lets the host react when the voucher dialog's close action fires.
     */
    public interface CloseButtonListener {
        public void onClose();
    }

}
