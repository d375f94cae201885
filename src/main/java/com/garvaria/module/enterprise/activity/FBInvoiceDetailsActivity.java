/*
 * Lets the user request an invoice against the amount still open for invoicing. The enterprise
 * type passed in the launch bundle decides in initViews whether the enterprise-number row is
 * shown. Each data refresh loads the invoice limit and company details; returnRequestDataHander
 * writes them into the text views and keeps the limit in invoiceAmount. The confirm button checks
 * the typed amount against a 1000 floor and against that limit before submitInvoice sends it.
 * Loading and submitting use different event types, FBInvoiceDetailsEvent and FBInvoiceEvent, so
 * each response reaches its own handler.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.event.FBInvoiceDetailsEvent;
import com.garvaria.module.enterprise.event.FBInvoiceEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBInvoiceDetailsResponseModel;
import com.garvaria.network.netdata.enterprise.FBInvoiceRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 发票详情页
 */
public class FBInvoiceDetailsActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * 最大的开发票金额
     */
    private int invoiceAmount = 0;
    /**
     * 页面布局对象
     */
    @BindView(R.id.invoice_details_activity_total_money_textview)
    TextView total_money_textview = null;
    @BindView(R.id.invoice_details_activity_lookup_textview)
    TextView lookup_textview = null;
    @BindView(R.id.invoice_details_activity_code_textview)
    TextView code_textview = null;
    @BindView(R.id.invoice_details_activity_address_textview)
    TextView address_textview = null;
    /**
     * This is the editable input that the confirm branch of onClick reads the requested amount
     * from.
     */
    @BindView(R.id.invoice_details_activity_money_textview)
    EditText money_textview = null;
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
        // Read before super.onCreate, so anything the base class runs during creation already sees
        // the passed type; without the key the type stays 0 and the number row is shown.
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
        super.initViews("开发票", true, "invoice_details_activity", statisName);
        // Type 4 hides both the number row and its divider line; every other value, including the
        // default 0, explicitly sets both visible.
        if(enterpriseType == 4){
            // 类型为4时隐藏企业编号一栏
            this.findViewById(R.id.invoice_details_activity_code_layout).setVisibility(View.GONE);
            this.findViewById(R.id.invoice_details_activity_code_line_view).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.invoice_details_activity_code_layout).setVisibility(View.VISIBLE);
            this.findViewById(R.id.invoice_details_activity_code_line_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        requestInvoiceDetails();
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        // Used by submitInvoice, so the submission response is delivered as an FBInvoiceEvent to
        // returnInvoiceDataHander.
        return new FBInvoiceEvent();
    }

    /**
     * 请求可开发票金额 以及公司信息的列表
     */
    private void requestInvoiceDetails() {
        // createEvent ties this response to returnRequestDataHander rather than to the submission
        // handler.
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBInvoiceDetailsResponseModel.class, createEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseInvoiceInfoUrl, null), responseConfig);
    }

    /**
     * 列表数据的列表请求回调处理
     *
     * @param event 消息对象
     */
    @Subscribe
    public void returnRequestDataHander(FBInvoiceDetailsEvent event) {
        FBInvoiceDetailsResponseModel responseModel = (FBInvoiceDetailsResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // Kept as the upper bound the confirm button checks against; until this response arrives
        // it is 0, so every submission is refused.
        invoiceAmount = responseModel.getInvoiceVal();
        // Appending an empty string turns the int into text; passing the int alone would make
        // setText treat it as a string resource id.
        this.total_money_textview.setText(invoiceAmount + "");
        this.lookup_textview.setText(responseModel.getInvoiceHead());
        this.code_textview.setText(responseModel.getEnterpriseNo());
        this.address_textview.setText(responseModel.getContactsAddr());
    }

    /**
     * 开发票请求
     */
    private void submitInvoice(int price) {
        FBInvoiceRequestModel requestModel = new FBInvoiceRequestModel();
        requestModel.setInvoiceVal(price);
        // getBaseEvent supplies an FBInvoiceEvent, so this response goes to
        // returnInvoiceDataHander instead of the details handler.
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBBaseResponseModel.class, getBaseEvent(""));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseCreateInvoiceUrl, requestModel), responseConfig);
    }

    /**
     * 开发票请求回调处理
     *
     * @param event 消息返回对象
     */
    @Subscribe
    public void returnInvoiceDataHander(FBInvoiceEvent event) {
        // The event's content is not read here; receiving the event is treated as success, and the
        // screen then closes.
        ToastUtils.showToast("申请提交成功");
        goBack();
    }

    @OnClick({R.id.invoice_details_activity_cancel_button, R.id.invoice_details_activity_define_button})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewID = view.getId();
        switch (viewID) {
            case R.id.invoice_details_activity_cancel_button:
                goBack();
                break;
            case R.id.invoice_details_activity_define_button:
                String price = this.money_textview.getText().toString().trim();
                // Example with invoiceAmount 5000: 800 fails the floor check, 6000 fails the limit
                // check, and 3000 is submitted.
                int priceInt = NumberUtils.parseInt(price);
                // Exactly 1000 passes, since only values below it are refused here.
                if(priceInt < 1000){
                    ToastUtils.showToast("输入的发票金额必须大于1000");
                    return;
                }
                if(priceInt > invoiceAmount){
                    ToastUtils.showToast("输入的发票金额已超过可开发票金额");
                    return;
                }
                submitInvoice(priceInt);
                break;
        }
    }

    public FBBaseEvent createEvent() {
        return new FBInvoiceDetailsEvent();
    }

}
