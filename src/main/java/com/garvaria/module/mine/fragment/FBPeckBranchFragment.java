/*
 * Shows the user's coupons for one flow status, taken from the "pecktype" argument, in a paged
 * pull-to-refresh list. A row can expand its rules or start a give-away share. Page requests go
 * out from loadDataIfNeeded, refresh and the list's pull callbacks, and come back on the bus to
 * returnBranchDataHander. That handler filters events by flow status and the pagePending flag,
 * gives each coupon a coloured area text from buildAreaText, and fills the adapter. A tap on a
 * row's handsel text sends a second request, and its FBGiveCouponsEvent opens a share dialog only
 * while handselPending is set.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.base.dialog.FBServiceShareDialog;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.mine.adapter.MyCouponAdapter;
import com.garvaria.module.mine.data.IntPair;
import com.garvaria.module.mine.event.FBGiveCouponsEvent;
import com.garvaria.module.mine.event.FBPeckBranchEvent;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.login.FBRecommendCodeResponseModel;
import com.garvaria.network.netdata.personaldata.FBAreaNodeInfoData;
import com.garvaria.network.netdata.personaldata.FBGiveCouponsRequestModel;
import com.garvaria.network.netdata.personaldata.FBProvinceCityNodeInfoData;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeRequestModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBPeckBranchFragment extends FBBaseV4Fragment implements View.OnClickListener, BaseEventProvider {

    /**
     * Sent as the flow status of each page request and compared with the first coupon of each
     * answer.
     */
    protected int peckType = 0;
    @BindView(R.id.id_branch_fragment_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;
    protected MyCouponAdapter adapter = null;
    /**
     * Holds the last share answer received; it is still kept after the dialog has been shown.
     */
    private FBRecommendCodeResponseModel recommendCode = null;
    /**
     * Set when a page request is sent and cleared when an answer is accepted, so only an instance
     * that is waiting takes an empty page.
     */
    private boolean pagePending = false;
    /**
     * Set when a share request is sent and cleared by the next FBGiveCouponsEvent, whatever that
     * event carries.
     */
    private boolean handselPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        peckType = getArguments().getInt("pecktype");
        View view = inflater.inflate(R.layout.branch_fragment, null, false);
        // Binding fills pullToRefreshListView, which the following lines use, so it must run right
        // after inflating.
        ButterKnife.bind(this, view);
        // The fragment is passed as the click listener, so taps on row buttons reach onClick.
        adapter = new MyCouponAdapter(inflater.getContext(), peckType, this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1f));
        pullToRefreshListView.setNoDataLayout(R.layout.peck_branch_no_data_layout);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPageIndex) {
                requestPage(nextPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int nextPageIndex) {
                requestPage(nextPageIndex);
            }
        });
        loadDataIfNeeded();
        return view;
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
        loadDataIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadDataIfNeeded() {
        // visible is set only when an answer is accepted, so until then every call that passes the
        // other checks sends another page 1 request.
        if (isLoaded() && getUserVisible() && !visible) {
            requestPage(1);
        }
    }

    /**
     * Public way to reload from page 1; when the answer arrives, the list is cleared before rows
     * are added.
     */
    public void refresh() {
        requestPage(1);
    }

    private void requestPage(int pageIndex) {
        FBRedEnvelopeRequestModel requestModel = new FBRedEnvelopeRequestModel();
        requestModel.setFlowStatus(peckType);
        requestModel.setPageIndex(pageIndex);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getUserCouponListUrl, requestModel);
        // No tag is set on this config; the handler tells instances apart by flow status and
        // pagePending instead.
        ResponseConfig config = ResponseConfig.create(this, FBRedEnvelopeResponseModel.class, createEvent());
        pagePending = true;
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void returnBranchDataHander(FBPeckBranchEvent event) {
        FBRedEnvelopeResponseModel response = (FBRedEnvelopeResponseModel) event.getTarget();
        if (null == response) {
            return;
        }
        List<FBRedEnvelopeDataInfo> list = response.getList();
        // Every registered instance receives every FBPeckBranchEvent. A page whose first coupon
        // has a different flow status is ignored here. An empty list is taken only while this
        // instance has a page request pending.
        if (list.size() > 0) {
            if (list.get(0).getFlowStatus() != peckType) {
                return;
            }
        } else if (!pagePending) {
            return;
        }
        pagePending = false;
        // This is set only once a page is accepted, so loadDataIfNeeded will not request again.
        visible = true;
        int pageIndex = response.getPageIndex();
        // A page index of 1 or lower replaces the rows; later pages append.
        if (1 >= pageIndex) {
            adapter.clear();
        }
        List<FBRedEnvelopeDataInfo> datas = response.getList();
        for (FBRedEnvelopeDataInfo data : datas) {
            // The area text is built once for each received coupon, and that coupon's own flow
            // status picks its colour.
            data.setNodeString(buildAreaText(data.getAreaDesc(),data.getFlowStatus()));
        }
        adapter.appendCoupons(datas);
        pullToRefreshListView.onLoadComplete(pageIndex, response.getPageTotal());
    }
    /**
     * Builds one line per province, made of its name and a bracketed scope word, and one line per
     * district under it, then colours each bracketed word. results stores each bracket's offset
     * and length. For example, names "AB" then "C" with node types 1 and 2 and no districts give
     * spans 2 to 6 and 8 to 13.
     */
    private SpannableString buildAreaText(List<FBProvinceCityNodeInfoData> nodes,int flowState){
        String allStr = "";
        ArrayList<IntPair> results = new ArrayList<>();
        // Flow status 1 colours the brackets #66B9FF; any other value uses #999999.
        int code = Color.parseColor(flowState == 1?"#66B9FF":"#999999");
        if( nodes!=null && nodes.size()>0) {
            // For a node type outside 1 to 3, msg and colorsize keep the previous province's
            // values; the first province starts from "(全部)" and 4.
            String msg = "(全部)";
            // colorsize is the character count of msg including both brackets: 4, 5 and 6 for the
            // three words.
            int colorsize = 4;
            for (FBProvinceCityNodeInfoData proviceData : nodes) {
                List<FBAreaNodeInfoData> areas = proviceData.getDistNameRecords();
                int type = proviceData.getNodeType();
                switch (type) {
                    //(1 全部, 2 仅包含, 3 但不包含)
                    case 1:
                        msg = "(全部)";
                        colorsize = 4;
                        break;
                    case 2:
                        msg = "(仅包含)";
                        colorsize = 5;
                        break;
                    case 3:
                        msg = "(但不包含)";
                        colorsize = 6;
                        break;
                }
                allStr = allStr + proviceData.getAreaName();
                // The offset is taken before msg is appended and counts into the whole accumulated
                // text, so the span covers the bracketed word and not the area name.
                results.add(new IntPair(allStr.length(), colorsize));
                allStr = allStr + msg + "\n";

                if (areas != null && areas.size() > 0) {
                    for (FBAreaNodeInfoData itemData : areas) {
                        String temp = itemData.getDistName();
                        allStr = allStr + temp + "\n";
                    }
                }
            }

            SpannableString spanString = new SpannableString(allStr);
            for (IntPair pair : results) {
                ForegroundColorSpan span = new ForegroundColorSpan(code);
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the
                // colour, but text inserted at its start would not.
                spanString.setSpan(span, pair.start, pair.start + pair.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return spanString;
        } else {
            // With no nodes, the whole text is "(全部)" and all 4 of its characters are coloured.
            String msg = "(全部)";
            SpannableString spanString = new SpannableString(msg);
            ForegroundColorSpan span = new ForegroundColorSpan(code);
            spanString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spanString;
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String tagname) {
        // Every tag gets a new FBGiveCouponsEvent; requestHandsel passes an empty tag.
        return new FBGiveCouponsEvent();
    }

    public FBBaseEvent createEvent() {
        return new FBPeckBranchEvent();
    }

    @Override
    public void onClick(View view) {
        // The rule button's tag holds the coupon object. Toggling its spread flag and notifying
        // the adapter redraws the rows.
        if (view.getId() == R.id.id_peck_branch_item_use_rule_button) {
            FBRedEnvelopeDataInfo data = (FBRedEnvelopeDataInfo) view.getTag();
            if (null != data) {
                data.setSpread(!data.getSpread());
                adapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.id_peck_branch_item_handsel_textview) {
            // The handsel view's tag is turned into a string first, so any tag type can be parsed
            // as the coupon id.
            requestHandsel(NumberUtils.parseInt("" + view.getTag()));
        }
    }

    private void requestHandsel(int couponId) {
        FBGiveCouponsRequestModel requestModel = new FBGiveCouponsRequestModel();
        requestModel.setFlowId(couponId);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.createGiveCouponShareUrl, requestModel);
        ResponseConfig config = ResponseConfig.create(this, FBRecommendCodeResponseModel.class, getBaseEvent(""));
        // A second tap before the answer sends another request. The first answer clears the flag,
        // and later answers are ignored.
        handselPending = true;
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void OnDataPacketHander(FBGiveCouponsEvent event) {
        // Only the instance that sent the request shows a dialog. A null target shows no dialog.
        if (!handselPending) {
            return;
        }
        // The flag is cleared before the null check, so an answer with no target also ends the
        // wait.
        handselPending = false;
        recommendCode = (FBRecommendCodeResponseModel) event.getTarget();
        if (null == recommendCode) {
            return;
        }
        FBServiceShareDialog.Builder builder = new FBServiceShareDialog.Builder(getActivity());
        builder.setRecommendCode(recommendCode);
        builder.create().show();
    }
}
