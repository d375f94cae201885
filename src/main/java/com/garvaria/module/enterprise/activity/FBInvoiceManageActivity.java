/*
 * Lists the user's invoice records page by page, with a title button that opens
 * FBInvoiceDetailsActivity to request a new invoice. Every resume asks for page 1. Pulling down or
 * up asks again, using the state the list layout reports as the page index. The @Subscribe handler
 * clears the adapter when the returned page is 1 or lower and otherwise appends, then reports the
 * page and the page total back to the list. The enterprise type received in the launch bundle is
 * only passed on to the details screen, under the same key.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.InvoiceManageAdapter;
import com.garvaria.module.enterprise.event.FBCompanyInfoEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBInvoiceManageRequestModel;
import com.garvaria.network.netdata.enterprise.FBInvoiceManageResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 发票管理
 */
public class FBInvoiceManageActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {

    /**
     * 页面布局对象
     */
    @BindView(R.id.invoice_manage_activity_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;
    /**
     * 列表适配器
     */
    private InvoiceManageAdapter adapter = null;
    /**
     * 跟页面的操作有关的 包括是否禁用次页面的功能等等
     */
    private int enterpriseType = 0;
    /**
     * 用于初始化界面前 接收从上个页面传递过来的参数
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate; if the key is missing the type stays 0, and 0 is forwarded
        // unchanged.
        Bundle bundle = this.getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("enterprise_type")) {
                enterpriseType = bundle.getInt("enterprise_type");
            }
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initViews(String titleName, Boolean titleBottomLineVisable, String baseActivityName, String statisName) {
        // The passed parameters are ignored; the title, page name and statistics name are all
        // fixed.
        super.initViews("发票管理", true, "invoice_manage_activity", "invoice_manage_title");
        adapter = new InvoiceManageAdapter(this);
        pullToRefreshListView.setAdapter(adapter);

        // Rows are separated by a divider drawable looked up by name and 1 dp high.
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));

        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无发票记录!");

        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);

        pullToRefreshListView.setOnItemClickListener(this);

        pullToRefreshListView.setScrollLoadEnabled(true);
        // Both pull directions call the same request; they differ only in the state value the
        // layout hands over, which becomes the page index.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int state) {
                requestInvoiceList(state);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int state) {
                requestInvoiceList(state);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the first page each time the screen comes back into view, for
        // instance after submitting in the details screen; the handler clears the old rows because
        // the returned page is 1.
        requestInvoiceList(1);
    }
    @Override
    public FBBaseEvent getBaseEvent(String action) {
        return null;
    }
    @OnClick(R.id.invoice_manage_title_bill_button)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewID = view.getId();
        switch (viewID) {
            case R.id.invoice_manage_title_bill_button:
                Bundle bundle = new Bundle();
                // This is the key the details screen reads in its onCreate, so the type decides
                // there whether the enterprise-number row shows.
                bundle.putInt("enterprise_type", enterpriseType);
                ActivityStack.startActivity(FBInvoiceDetailsActivity.class, bundle);
                break;
        }
    }
    /**
     * 发票单列表
     */
    private void requestInvoiceList(int state) {
        FBInvoiceManageRequestModel requestModel = new FBInvoiceManageRequestModel();
        // The state value passed in is used directly as the page index.
        requestModel.setPageIndex(state);
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBInvoiceManageResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseInvoiceManagerUrl, requestModel), responseConfig);
    }
    public FBBaseEvent createEvent() {
        // Responses to the invoice list request carry this FBCompanyInfoEvent, which is the type
        // returnRequestDataHander subscribes to.
        return new FBCompanyInfoEvent();
    }
    /**
     * 发票单列表数据的列表请求回调处理
     *
     * @param event 消息对象
     */
    @Subscribe
    public void returnRequestDataHander(FBCompanyInfoEvent event) {
        FBInvoiceManageResponseModel responseModel = (FBInvoiceManageResponseModel)event.getTarget();
        if (responseModel == null) {
            return;
        }
        // Example: a response for page 1 replaces the rows, and one for page 2 is appended after
        // them.
        if(responseModel.getPageIndex() <= 1){
            adapter.clear();
        }
        adapter.appendInvoices(responseModel.getList());
        // 更新当前页与总页数
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
