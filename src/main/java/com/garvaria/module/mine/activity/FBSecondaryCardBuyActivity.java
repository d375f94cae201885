/*
 * Lets a user pick a service node and buy a count-based card product there. On refresh it requests
 * the node list, sending the current location or a default FBLatLng when none is known. It sorts
 * the result by distance and, when no node was passed in, picks the nearest one, then loads that
 * node's products into the adapter. A buy tap opens a pay dialog: WeChat and Alipay choices hand
 * off to those SDKs, and any other type places an order through requestBuyCard, guarded by the
 * buying flag. Responses arrive as EventBus events chosen by getBaseEvent and
 * createMerchandiseListEvent, while a broadcast receiver handles payment results.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.CardMerchandiseAdapter;
import com.garvaria.module.mine.dialog.description.CardDescriptionDialog;
import com.garvaria.module.mine.dialog.nodepicker.NodePickerDialog;
import com.garvaria.module.mine.event.FBBuySecondaryCardEvent;
import com.garvaria.module.mine.event.FBCardMerchandiseListEvent;
import com.garvaria.module.mine.event.FBNodeBasicListEvent;
import com.garvaria.module.scan.dialog.PayConfirmDialog;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBNodeBasicDataInfo;
import com.garvaria.network.netdata.secondarycard.FBBuySecondaryCardRequestModel;
import com.garvaria.network.netdata.secondarycard.FBBuySecondaryCardResponseModel;
import com.garvaria.network.netdata.secondarycard.FBCardMerchandiseDataInfo;
import com.garvaria.network.netdata.secondarycard.FBCardMerchandiseListRequestModel;
import com.garvaria.network.netdata.secondarycard.FBCardMerchandiseListResponseModel;
import com.garvaria.network.netdata.secondarycard.FBNodeBasicListResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.cynevik.FBWeiChat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

// 次卡购买页面
public class FBSecondaryCardBuyActivity extends FBBaseActivity implements BaseEventProvider {

    @BindView(R.id.secondary_card_buy_activity_buylistview)
    ListView listView = null;

    @BindView(R.id.secondary_card_buy_activity_no_data_textview)
    TextView no_data_textView = null;

    @BindView(R.id.secondary_card_buy_activity_nodename_textview)
    TextView nodename_textview = null;

    @BindView(R.id.secondary_card_buy_activity_description_button)
    LinearLayout description_button_layout = null;

    CardMerchandiseAdapter adapter = null;

    /**
     * 0 means no node chosen yet; it is set from the caller's bundle, from the nearest node in the
     * node list, or from the picker, and a positive value makes refreshData request products at
     * once.
     */
    private int nodeId = 0;
    /**
     * These three values come from the latest successful product list response and are handed to
     * CardDescriptionDialog.
     */
    private int washTime = 0;
    private int unlimitedWashTime = 0;
    private String nodeNames = "";
    /**
     * Replaced by each successful node list response and sorted nearest first; the picker and the
     * label lookups read it.
     */
    private List<FBNodeBasicDataInfo> nodeList = null;

    /**
     * Set by requestBuyCard and cleared by the order response or by any of the three status
     * broadcasts; while it is true, further balance orders are ignored.
     */
    private Boolean buying = false;
    /**
     * Taken from the product list response's isNewbee value and used only to decide whether the
     * pay dialog shows the newbee tip.
     */
    private Boolean newbee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取从上级页面传递过来的数据
        Bundle bundle = getParamsBundle();
        // Without a nodeId in the bundle the field stays 0, and the nearest node is picked once
        // the node list arrives.
        if (bundle != null && bundle.containsKey("nodeId")) {
            nodeId = bundle.getInt("nodeId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title, layout and title-bar names are ignored and fixed values are used;
        // only showBack is passed through.
        super.initViews("次卡购买", showBack, "secondary_card_buy_activity",
                "secondary_card_buy_title");
        // Hidden until a failed response, or the absence of a nearby node, calls for a message.
        this.no_data_textView.setVisibility(View.GONE);

        // 设置适配器
        this.adapter = new CardMerchandiseAdapter(this, this);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    @OnClick({R.id.secondary_card_buy_activity_nodename_textview,
            R.id.secondary_card_buy_activity_description_button,
            R.id.secondary_card_buy_title_my_card_button})

    public void onClick(View v) {
        // The base class sees every click before the cases below run.
        super.onClick(v);
        switch (v.getId()) {
            // This id is not in the @OnClick list; the case runs when a buy button view is passed
            // to onClick with its FBCardMerchandiseDataInfo stored as its tag.
            case R.id.card_merchandise_item_buy_button:
                final FBCardMerchandiseDataInfo merchandise = (FBCardMerchandiseDataInfo) v.getTag();
                if (merchandise != null) {
                    // For example, a newbee price of 0 with newbee false gives the tip text, while
                    // a price of -1 or newbee true gives an empty tip.
                    Boolean useNewbee = merchandise.getNewbeePrice() >= 0 && !newbee;
                    String newbeeTip = useNewbee ? "您已购买过次卡，本次购买无法享受新人优惠" : "";
                    PayConfirmDialog payDialog = new PayConfirmDialog(FBSecondaryCardBuyActivity.this, UserSession.getInstance().getUserBalance(), merchandise.getProductPrice(), true, newbeeTip);

                    payDialog.setPayTypeListener(new PayConfirmDialog.PayTypeListener() {
                        @Override
                        public void onPayTypeSelected(int type) {
                            // Type 2 goes to WeChat and type 3 to Alipay; every other type goes to
                            // requestBuyCard, which orders with pay type 1.
                            if (type == 2) {
                                FBWeiChat.getInstance().payMentFBMember(merchandise.getProductId());
                            } else if (type == 3) {
                                FBAlipay.getInstance().payMentFBMember(merchandise.getProductId());
                            } else {
                                FBSecondaryCardBuyActivity.this.requestBuyCard(merchandise.getProductId());
                            }
                        }
                    });
                    payDialog.show();
                }
                break;
            case R.id.secondary_card_buy_activity_description_button:
                CardDescriptionDialog dialog = new CardDescriptionDialog(this);
                dialog.setData(washTime, unlimitedWashTime, nodeNames);
                dialog.create().show();
                break;
            case R.id.secondary_card_buy_title_my_card_button:
                // When the card management page is already on the stack, this page is finished
                // instead of starting a second instance.
                if (ActivityStack.getInstance().hasActivity("com.garvaria.module.mine.activity.FBCounterCardManageActivity")) {
                    ActivityStack.finishCurrentActivity();
                } else {
                    ActivityStack.startActivity(FBCounterCardManageActivity.class);
                }

                break;
            case R.id.secondary_card_buy_activity_nodename_textview:
                this.showNodePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The receiver is registered on each refresh, so payment broadcasts reach this page while
        // it lives.
        this.requestNodeList();
        this.registerStatusReceiver();
        // With no node yet, products are requested later by returnSubCardNodeHander after it picks
        // the nearest node.
        if (nodeId > 0) {
            this.requestMerchandiseList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; the helper tolerates a receiver that was never
        // registered.
        this.unregisterStatusReceiver();
    }

    private void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("request_failure");
        intentFilter.addAction("refreshUIForBusiness");// 交易成功
        intentFilter.addAction("refreshUIForTransactionFailure");// 交易失败
        this.registerAppReceiver(this.statusReceiver, intentFilter);
    }

    private void unregisterStatusReceiver() {
        if (this.statusReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught and logged so destruction goes on.
            try {
                this.unregisterReceiver(this.statusReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every one of the three actions clears buying; a failed request or a success also refreshes
     * the token, and only success opens the success page and closes this one.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are matched without regard to case.
            if (action.equalsIgnoreCase("request_failure")) {
                FBLoginManager.getInstance().fetchToken();
                buying = false;
            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                FBLoginManager.getInstance().fetchToken();
                buying = false;
                ActivityStack.startActivity(FBBuySecondaryCardSuccessActivity.class);
                ActivityStack.finishActivity(FBSecondaryCardBuyActivity.this);
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                buying = false;
            }
        }
    };

    // 显示选择服务网点的对话框
    private void showNodePicker() {
        // The tap does nothing until a non-empty node list has loaded.
        if (this.nodeList == null || this.nodeList.size() <= 0) {
            return;
        }

        NodePickerDialog dialog = new NodePickerDialog(this);
        // The current node is preselected; it may be 0 when none was chosen.
        dialog.setSelectedNodeId(this.nodeId);
        dialog.setNodeList(this.nodeList);
        dialog.setOnNodeSelectedListener(new NodePickerDialog.OnNodeSelectedListener() {
            @Override
            public void onNodeSelected(int passedNodeId) {
                // The new node's products are requested first; then the label is set from the
                // matching list entry, and it stays unchanged if no entry matches.
                nodeId = passedNodeId;
                requestMerchandiseList();

                for (FBNodeBasicDataInfo info : nodeList) {
                    if (info.getNodeId() == passedNodeId) {
                        nodename_textview.setText("" + info.getNodeName());
                        break;
                    }
                }
            }
        });
        dialog.create().show();
    }

    private void requestNodeList() {
        FBLatLng location = LocationHelper.getInstance().getLocation();
        if (location == null) {
            // A default FBLatLng is sent when no location is known, so the request still goes out.
            location = new FBLatLng();
        }

        FBCardMerchandiseListRequestModel model = new FBCardMerchandiseListRequestModel();
        // nodeId is sent with the location; it is 0 on a first visit with no node passed in.
        model.setNodeId(nodeId);
        model.setNodeLat(location.latitude);
        model.setNodeLng(location.longitude);

        SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.SECONDARY_CARD_NODE_LIST, model);
        // getBaseEvent maps this URL to FBNodeBasicListEvent, so the response arrives in
        // returnSubCardNodeHander.
        ResponseConfig callback = ResponseConfig.create(this, false, FBNodeBasicListResponseModel.class, this.getBaseEvent(ApiUrls.SECONDARY_CARD_NODE_LIST), false);
        NetworkClient.getInstance().sendRequest(requestBuilder, callback);
    }

    @Subscribe
    public void returnSubCardNodeHander(FBNodeBasicListEvent event) {
        FBNodeBasicListResponseModel model = (FBNodeBasicListResponseModel) event.getTarget();
        // Only status 20000 counts as success; any other status, or a null model, falls through to
        // the message below.
        if (model != null && model.getStatus() == 20000) {
            this.no_data_textView.setVisibility(View.GONE);
            this.nodeList = model.getResult();

            if (this.nodeList != null && this.nodeList.size() > 0) {
                // Ascending by distance: for distances 300 and 1200 the difference is -900, which
                // maps to -1, so the 300 node sorts first.
                Collections.sort(this.nodeList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return this.compareByDistance((FBNodeBasicDataInfo) o1, (FBNodeBasicDataInfo) o2);
                    }

                    public int compareByDistance(FBNodeBasicDataInfo lhs, FBNodeBasicDataInfo rhs) {
                        int result = lhs.getDistance() - rhs.getDistance();
                        if (result > 0) {
                            return 1;
                        } else if (result < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            if (this.nodeList != null && this.nodeList.size() > 0) {
                if (nodeId <= 0) {
                    // After sorting, index 0 is the nearest node; for distances [800, 15000] node
                    // 800 is chosen and its products requested, while for [12000, 20000] the
                    // message is shown and nodeId stays 0.
                    FBNodeBasicDataInfo info = this.nodeList.get(0);
                    if (info != null) {
                        if (info.getDistance() > 10000) { // 最近的服务网点距离大于10000时提示附近没有网点
                            this.no_data_textView.setText("您附近没有支持的次卡服务网点，请选择其他服务网点");
                            this.no_data_textView.setVisibility(View.VISIBLE);
                            this.description_button_layout.setVisibility(View.GONE);
                        } else {
                            nodeId = info.getNodeId();
                            nodename_textview.setText("" + info.getNodeName());

                            this.requestMerchandiseList();
                        }
                    }
                } else {
                    // A node passed in by the caller only needs its label here, because
                    // refreshData already requested its products.
                    for (FBNodeBasicDataInfo info : this.nodeList) {
                        if (info.getNodeId() == nodeId) {
                            nodename_textview.setText("" + info.getNodeName());
                            break;
                        }
                    }
                }
            }
            return;
        }

        // The server message is shown unless it is empty or "成功"; in those cases, and for a null
        // model, the fixed no-product text is used.
        String msg = model != null && !TextUtils.isEmpty(model.getMsg()) && !"成功".equals(model.getMsg()) ? model.getMsg() : "当前商户未提供次卡产品";
        this.no_data_textView.setText(msg);
        this.no_data_textView.setVisibility(View.VISIBLE);
    }

    private void requestMerchandiseList() {
        // The location is fetched but only nodeId goes into this request.
        FBLatLng location = LocationHelper.getInstance().getLocation();
        if (location == null) {
            location = new FBLatLng();
        }

        FBCardMerchandiseListRequestModel msgRequestModel = new FBCardMerchandiseListRequestModel();
        msgRequestModel.setNodeId(nodeId);

        SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.cardListUrl, msgRequestModel);
        // createMerchandiseListEvent makes the response arrive in returnBranchDataHander.
        ResponseConfig callback = ResponseConfig.create(this, false, FBCardMerchandiseListResponseModel.class, this.createMerchandiseListEvent(), false);
        NetworkClient.getInstance().sendRequest(requestBuilder, callback);
    }

    @Subscribe
    public void returnBranchDataHander(FBCardMerchandiseListEvent event) {
        FBCardMerchandiseListResponseModel model = (FBCardMerchandiseListResponseModel) event.getTarget();
        if (model != null && model.getStatus() == 20000) {
            this.newbee = model.getIsNewbee();
            this.no_data_textView.setVisibility(View.GONE);
            this.description_button_layout.setVisibility(View.VISIBLE);
            this.washTime = model.getWashTime();
            this.unlimitedWashTime = model.getUnlimitedWashTime();
            this.nodeNames = model.getNodeNames();
            List<FBCardMerchandiseDataInfo> cards = model.getCards();
            // Each card is given the response-wide wash counts so the adapter rows can show them.
            for (FBCardMerchandiseDataInfo info : cards) {
                info.setWashTime(this.washTime);
                info.setUnlimitedWashTime(this.unlimitedWashTime);
            }
            this.adapter.setData(cards);
            return;
        }

        // Same message rule as for the node list, but a failure here also hides the description
        // button.
        String msg = model != null && !TextUtils.isEmpty(model.getMsg()) && !"成功".equals(model.getMsg()) ? model.getMsg() : "当前商户未提供次卡产品";
        this.no_data_textView.setText(msg);
        this.no_data_textView.setVisibility(View.VISIBLE);
        this.description_button_layout.setVisibility(View.GONE);
    }

    private void requestBuyCard(int productId) {
        // Repeat taps while an order is in flight are dropped.
        if (this.buying) {
            return;
        }
        this.buying = true;

        FBBuySecondaryCardRequestModel model = new FBBuySecondaryCardRequestModel();
        model.setProductId(productId);
        // Pay type 1 is the order placed for pay dialog types other than 2 and 3.
        model.setPayType(1);
        SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.cardOrderUrl, model);
        // getBaseEvent("") returns FBBuySecondaryCardEvent, so the response arrives in
        // returnBuyCardOrderHander.
        ResponseConfig callback = ResponseConfig.create(this, false, FBBuySecondaryCardResponseModel.class, this.getBaseEvent(""), false);
        NetworkClient.getInstance().sendRequest(requestBuilder, callback);
    }

    @Subscribe
    public void returnBuyCardOrderHander(FBBuySecondaryCardEvent event) {
        // Cleared before the status check, so a failed order allows another attempt.
        this.buying = false;

        FBBuySecondaryCardResponseModel model = (FBBuySecondaryCardResponseModel) event.getTarget();
        if (model != null && model.getStatus() == 20000) {
            FBLoginManager.getInstance().fetchToken();
            ActivityStack.startActivity(FBBuySecondaryCardSuccessActivity.class);
            ActivityStack.finishActivity(this);
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // Any other URL, including the empty string used by requestBuyCard, maps to the buy event.
        if (url.equals(ApiUrls.SECONDARY_CARD_NODE_LIST)) {
            return new FBNodeBasicListEvent();
        } else {
            return new FBBuySecondaryCardEvent();
        }
    }

    /**
     * Kept apart from getBaseEvent, which has no branch for the product list URL.
     */
    public FBBaseEvent createMerchandiseListEvent() {
        return new FBCardMerchandiseListEvent();
    }

}
