/*
 * Lists the user's cards with a trailing row that leads to buying more, and shows a no-data layout
 * when the server returns none. onCreateView binds the views and attaches a SecondaryCardAdapter,
 * then calls loadIfReady; refresh and visibility changes can also call requestSecondaryCards. The
 * reply comes back as a FBSecondaryCardListEvent to the @Subscribe handler. That handler sets the
 * inherited visible flag so visibility changes stop reloading, and it fills the adapter. onClick
 * serves the buy button bound by ButterKnife and ids the adapter's rows can raise, either opening
 * the buy screen or showing a card's rules dialog.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.mine.adapter.SecondaryCardAdapter;
import com.garvaria.module.mine.activity.FBSecondaryCardBuyActivity;
import com.garvaria.module.mine.dialog.MineDialogs;
import com.garvaria.module.mine.event.FBSecondaryCardListEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.secondarycard.FBSecondaryCardDataInfo;
import com.garvaria.network.netdata.secondarycard.FBSecondaryCardListResponseModel;
import com.garvaria.network.request.FBBaseRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 使用状态界面
 */

public class FBUseStatusFragment extends FBBaseV4Fragment implements View.OnClickListener, BaseEventProvider {

    /**
     * Assigned by ButterKnife.bind and null until onCreateView binds it.
     */
    @BindView(R.id.use_status_fragment_listview)
    ListView ordinaryListLayout = null;

    /**
     * Hidden in onCreateView and shown by the handler only when the result list is empty.
     */
    @BindView(R.id.use_status_fragment_no_data_layout)
    LinearLayout noDataLayout = null;

    /**
     * Receives this fragment as its click listener, so row buttons arrive in onClick.
     */
    private SecondaryCardAdapter listAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        View view = null;
        if (null != inflater) {
            // A null root with attachToRoot false returns the layout root without attaching it to
            // parent.
            view = inflater.inflate(R.layout.use_status_fragment, null, false);
            ButterKnife.bind(this, view);

            // Stays hidden until a response says whether any cards exist.
            noDataLayout.setVisibility(View.GONE);

            listAdapter = new SecondaryCardAdapter(getActivity(), this);
            ordinaryListLayout.setAdapter(listAdapter);
        }

        // Runs even when inflater was null and no view was built.
        loadIfReady();

        return view;
    }

    /**
     * Rechecks load conditions; after a response has set visible, nothing is requested.
     */
    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        loadIfReady();
    }

    /**
     * 网络加载数据
     */
    private void loadIfReady() {
        // The loaded flag (visible) is set only when a response arrives, so a pending request leaves the next
        // visibility change free to ask again.
        if (isLoaded() && getUserVisible() && (!visible)) {
            requestSecondaryCards();
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Requests at once when possible; otherwise clearing visible makes the next visibility
        // change request again.
        if (isLoaded() && getUserVisible()) {
            requestSecondaryCards();
        } else {
            visible = false;
        }
    }

    /**
     * 请求次卡列表
     */
    private void requestSecondaryCards() {
        // A bare base model is sent, as the card list takes no paging or filter fields here.
        FBBaseRequestModel requestModel = new FBBaseRequestModel();

        SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.SECONDARY_CARD_LIST, requestModel);

        // A new FBSecondaryCardListEvent per request routes the parsed response to
        // returnBranchDataHander.
        ResponseConfig responseCallback = ResponseConfig.create(this, FBSecondaryCardListResponseModel.class, newEvent());

        NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
    }

    /**
     * 处理次卡列表接口返回数据
     */
    @Subscribe
    public void returnBranchDataHander(FBSecondaryCardListEvent branchDataEvent) {
        FBSecondaryCardListResponseModel responseModel = (FBSecondaryCardListResponseModel) branchDataEvent.getTarget();
        if (null == responseModel) {
            return;
        }
        // Set only after a non-null response, so a missing target leaves later visibility changes
        // free to retry.
        visible = true;

        // The no-data layout follows the result list's emptiness, yet the list still gets the
        // trailing row below.
        if (responseModel.getResult().isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        // Mixes card objects with one trailing string, e.g. two cards give three rows with the buy
        // text last; an empty result gives that one row.
        List<Object> infos = new ArrayList<>();
        infos.addAll(responseModel.getResult());
        infos.add("购买更多次卡服务 >");
        listAdapter.setData(infos);
    }

    public FBBaseEvent newEvent() {
        return new FBSecondaryCardListEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventCode) {
        return null;
    }

    /**
     * ButterKnife wires this to the buy button; the other two cases come from views that use this
     * fragment as listener.
     */
    @Override
    @OnClick({R.id.use_status_fragment_buy_now_button})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.use_status_fragment_buy_now_button: {
                // When the buy screen is already in the activity stack, the current activity is
                // finished instead of starting a second copy.
                if (ActivityStack.getInstance().hasActivity("com.garvaria.module.mine.activity.FBSecondaryCardBuyActivity")) {
                    ActivityStack.finishCurrentActivity();
                } else {
                    ActivityStack.startActivity(FBSecondaryCardBuyActivity.class);
                }
            }
            break;
            // Same action as the buy button, for the prompt text view.
            case R.id.vip_service_prompt_item_prompt_textview: {
                if (ActivityStack.getInstance().hasActivity("com.garvaria.module.mine.activity.FBSecondaryCardBuyActivity")) {
                    ActivityStack.finishCurrentActivity();
                } else {
                    ActivityStack.startActivity(FBSecondaryCardBuyActivity.class);
                }
            }
            break;
            case R.id.user_secondary_card_item_rules_use_button: {
                // The rules button's tag carries the card's data; with no tag no dialog opens.
                FBSecondaryCardDataInfo dataInfo = (FBSecondaryCardDataInfo) v.getTag();
                if (null == dataInfo) {
                    return;
                }

                MineDialogs.CardRulesDialogBuilder dialogBuilder = new MineDialogs.CardRulesDialogBuilder(getActivity());
                // Product type 1 shows the unlimited wash time; any other type shows the plain
                // wash time.
                dialogBuilder.setData(dataInfo.getProductType(),
                        ((1 == dataInfo.getProductType()) ? dataInfo.getUnlimitedWashTime() : dataInfo.getWashTime()),
                        dataInfo.getNodeNames());
                dialogBuilder.create().show();
            }
            break;
        }
    }
}
