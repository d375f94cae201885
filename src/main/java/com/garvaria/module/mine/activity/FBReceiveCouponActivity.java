/*
 * Shows a paged list of claimable coupons and lets the user claim one or expand its rules.
 * initViews wires the pull-to-refresh list so that both pull directions call requestRedEnvelopes
 * with the page the list reports, and refreshData asks for page 1. Each request carries an event
 * object whose type picks the subscriber. FBReceiveCouponListEvent replies land in
 * onRechargeRecordCallBack, which resets the adapter on the first page and appends later pages.
 * FBGetToCouponEvent replies land in onGetToCouponCallBack, and pendingCouponId is the state that
 * links a claim click to its reply.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.ReceiveCouponAdapter;
import com.garvaria.module.mine.data.IntPair;
import com.garvaria.module.mine.event.FBGetToCouponEvent;
import com.garvaria.module.mine.event.FBReceiveCouponListEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBAreaNodeInfoData;
import com.garvaria.network.netdata.personaldata.FBProvinceCityNodeInfoData;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeResponseModel;
import com.garvaria.network.netdata.receivecoupon.FBFBReceiveCouponResponseModel;
import com.garvaria.network.netdata.receivecoupon.FBReceiveCouponRequestModel;
import com.garvaria.network.netdata.wallet.FBRechargeRecordRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBReceiveCouponActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
    private PullToRefreshListView couponListView = null;
    private ReceiveCouponAdapter couponAdapter = null;
    /**
     * Id of the coupon most recently sent for claiming, and 0 until the first claim click.
     * onGetToCouponCallBack uses it to find the row to update, because the reply handler only sees
     * the response model.
     */
    private int pendingCouponId = 0;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title passed in is replaced by a fixed title, and the layout name is fixed here, so
        // callers cannot change either.
        super.initViews("领券中心", showBack, "receive_coupon_activity", titleName);

        couponListView = (PullToRefreshListView) findViewById(R.id.receive_coupon_activity_pulltorefreshlistview);

        // The activity is passed as the click listener, so taps on a row's claim button and rule
        // area come back to onClick with the coupon id in the view's tag.
        couponAdapter = new ReceiveCouponAdapter(this, this);
        couponListView.setAdapter(couponAdapter);
        couponListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        couponListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        couponListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        couponListView.setNoDataText("暂无可领优惠券!");
        couponListView.setPullRefreshEnabled(true);
        couponListView.setPullLoadEnabled(true);
        couponListView.setScrollLoadEnabled(true);
        couponListView.setOnItemClickListener(this);
        // Both directions send the same request. The page number alone decides whether the reply
        // replaces the list (page 1 or lower) or is appended to it.
        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
                requestRedEnvelopes(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
                requestRedEnvelopes(page);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.receive_coupon_item_receivebutton) {
            // The tag is turned into text before parsing, so any tag object works as long as its
            // string form is the coupon id.
            pendingCouponId= NumberUtils.parseInt(v.getTag() + "");
            requestReceiveCoupon(pendingCouponId);
        } else if (v.getId() == R.id.receive_coupon_item_coupondrulelayout) {
            // A tap on the rule area flips the expanded flag of the first coupon with a matching
            // id and redraws the list. No request is made.
            int couponId = NumberUtils.parseInt(v.getTag() + "");
            List<FBRedEnvelopeDataInfo> currentCoupons = couponAdapter.getCoupons();
            if (currentCoupons != null && currentCoupons.size() > 0) {
                for (FBRedEnvelopeDataInfo info : currentCoupons) {
                    if (info.getCouponId() == couponId) {
                        info.setSpread(!info.getSpread());
                        couponAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Page 1 makes the list callback clear the adapter before adding results, so a refresh
        // does not duplicate rows.
        this.requestRedEnvelopes(1);
    }

    private void requestReceiveCoupon(final int couponId) {
        FBReceiveCouponRequestModel requestModel = new FBReceiveCouponRequestModel();
        requestModel.setCouponId(couponId);

        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.sendCouponUserUrl, requestModel);
        // getBaseEvent ignores its tag and returns a FBGetToCouponEvent, so this reply reaches
        // onGetToCouponCallBack and not the list handler.
        ResponseConfig config = ResponseConfig.create(this, true, FBFBReceiveCouponResponseModel.class, getBaseEvent(""));
        NetworkClient.getInstance().send(request, config);
    }

    @Subscribe
    public void onGetToCouponCallBack(FBGetToCouponEvent event) {
        FBFBReceiveCouponResponseModel responseModel = (FBFBReceiveCouponResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        ToastUtils.showToast("领取成功");
        List<FBRedEnvelopeDataInfo> currentReds = couponAdapter.getCoupons();
        if (currentReds != null && currentReds.size() > 0) {
            for (FBRedEnvelopeDataInfo info : currentReds) {
                // Only the first row whose id equals pendingCouponId takes the returned flag. If
                // that coupon is no longer in the list, only the toast is shown.
                if (info.getCouponId() == this.pendingCouponId) {
                    info.setGetFlag(responseModel.getGetFlag());
                    couponAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return new FBGetToCouponEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void requestRedEnvelopes(int page) {
        FBRechargeRecordRequestModel model = new FBRechargeRecordRequestModel();
        model.setPageIndex(page);

        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.sendCouponListUrl, model);
        ResponseConfig config = ResponseConfig.create(this, true, FBRedEnvelopeResponseModel.class, createListEvent());
        NetworkClient.getInstance().send(request, config);
    }

    public FBBaseEvent createListEvent(){
        return new FBReceiveCouponListEvent();
    }

    @Subscribe
    public void onRechargeRecordCallBack(FBReceiveCouponListEvent event) {
        FBRedEnvelopeResponseModel responseModel = (FBRedEnvelopeResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        List<FBRedEnvelopeDataInfo> coupons = responseModel.getList();
        int page = responseModel.getPageIndex();
        int pageSize = responseModel.getPageTotal();

        // A page of 1, 0 or less starts a fresh list; higher pages append to the current one.
        if(page <= 1){
            couponAdapter.clear();
        }

        List<FBRedEnvelopeDataInfo> newCoupons = responseModel.getList();
        // Each coupon gets its colored area text built here, before the adapter receives it, so
        // the adapter only shows a ready SpannableString.
        for (FBRedEnvelopeDataInfo info : newCoupons) {
            info.setNodeString(buildAreaDescription(info.getAreaDesc(), info.getFlowStatus()));
        }
        couponAdapter.appendCoupons(newCoupons);

        // Hands the reply's page index and page total back to the list view to finish the current
        // load.
        couponListView.onLoadComplete(page, pageSize);
    }

    /**
     * Builds one line per area node: its name followed by a bracketed scope tag, then each
     * district name on its own line. Only the tags are colored, with the first color when status
     * is 1 and the second otherwise. Example: a node named "AB" of type 2 gives "AB" followed by a
     * 5-character tag, so the span runs from 2 to 7, and the next node's name starts at 8 plus any
     * district lines.
     */
    private SpannableString buildAreaDescription(List<FBProvinceCityNodeInfoData> nodes, int status) {
        String currentString = "";
        int color= Color.parseColor(status == 1 ? "#66B9FF" : "#999999");
        if (nodes != null && nodes.size() > 0) {
            ArrayList<IntPair> intPairs = new ArrayList<IntPair>();
            String newNode = "(全部)";
            // Each length equals the character count of the tag text next to it, so the colored
            // span covers exactly the bracketed tag.
            int normalLength = 4;
            for (FBProvinceCityNodeInfoData node : nodes) {
                List<FBAreaNodeInfoData> subNodes = node.getDistNameRecords();
                int type = node.getNodeType();
                // A node type other than 1, 2 or 3 keeps the tag and length of the previous node,
                // or the "(全部)" default for the first node.
                switch (type) {
                    case 1:
                        newNode = "(全部)";
                        normalLength = 4;
                        break;
                    case 2:
                        newNode = "(仅包含)";
                        normalLength = 5;
                        break;
                    case 3:
                        newNode = "(但不包含)";
                        normalLength = 6;
                        break;
                }

                currentString += node.getAreaName();
                // The start is taken after the name is appended and before the tag, so it points
                // at the tag's first character. The second value is used as a span length, not an
                // end index.
                intPairs.add(new IntPair(currentString.length(), normalLength));
                currentString += newNode + "\n";

                if (subNodes != null && subNodes.size() > 0) {
                    for (FBAreaNodeInfoData subNode : subNodes) {
                        currentString += subNode.getDistName() + "\n";
                    }

                }
            }

            SpannableString result = new SpannableString(currentString);
            for (IntPair pair : intPairs) {
                // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at a span's end would take
                // the color too; this string is not edited after this point.
                result.setSpan(new ForegroundColorSpan(color), pair.start, (pair.start + pair.end), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return result;
        } else {
            // With no nodes, the whole text is the 4-character "(全部)" tag, and it is colored in
            // full.
            currentString = "(全部)";
            SpannableString result = new SpannableString(currentString);
            result.setSpan(new ForegroundColorSpan(color), 0, 4, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            return result;
        }

    }


}
