/*
 * Shows the enterprise account screen. A header gives the account's balance, bonus and spending
 * totals, and a paged, pull-to-refresh list shows one month's employee consumption records. Two
 * signed requests run on their own: requestAccount runs on every resume and fills the header
 * through returnAccountDataHander, and loadConsumePage sends a page index plus the year-month of
 * selectedDate, with its reply handled by returnRequestDataHander. Each reply reaches its handler
 * through the event object its request carries: getBaseEvent supplies an FBBusinessAccountEvent
 * and createConsumeEvent an FBCompanyInfoEvent. Picking a month replaces selectedDate and reloads
 * page 1, and both the query and the month heading read that field.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.EmployeeDetailsAdapter;
import com.garvaria.module.enterprise.event.FBBusinessAccountEvent;
import com.garvaria.module.enterprise.event.FBCompanyInfoEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBBusinessAccountResponseModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeConsumeRequestModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeConsumeResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

/**
 * BaseEventProvider is implemented so requestAccount can pass this activity's getBaseEvent result
 * into its ResponseConfig.
 */
public class FBBusinessManageActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,  BaseEventProvider{
    @BindView(R.id.business_manage_activity_listview)
    PullToRefreshListView pullToRefreshListView = null;

    @BindView(R.id.business_manage_activity_consume_textview)
    TextView               consume_textview = null;

    private EmployeeDetailsAdapter adapter  = null;

    /**
     * Built on the first tap of the condition button and reused afterwards, so its default month
     * and selectable range stay as computed at that first tap.
     */
    private com.a.a.f.b_2 pickerView = null; //保存时间选择控件

    @BindView(R.id.business_manage_activity_totalamount_textview)
    TextView totalamount_textview = null;
    @BindView(R.id.business_manage_activity_company_textview)
    TextView company_textview = null;
    @BindView(R.id.business_manage_activity_colleagu_textview)
    TextView colleagu_textview = null;
    @BindView(R.id.business_manage_activity_amount_textview)
    TextView amount_textview = null;

    /**
     * Only its year and month are used: "yyyy-MM" for the request, and "yyyy" and "MM" for the
     * heading.
     */
    private Date selectedDate = null;                   //保存选择的消费日期
    /**
     * Sum of base balance and bonus from the latest account reply; it stays 0.0 until one arrives
     * and is handed to the recharge screen.
     */
    private double balance = 0.0;                             //账户余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any loadConsumePage run during base creation
        // already has a date to format.
        selectedDate = DateUtils.getDateObj();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title and layout name are ignored; only titleName is passed through.
        super.initViews("账户管理", true, "business_manage_activity", titleName);
        if (FestivalUtils.isFestival) {
            setHeadImage("wallet_top_bg_blue", 270.5f);
        }
        // The adapter must exist before setAdapter and before any consume reply, since
        // returnRequestDataHander clears and fills it.
        adapter = new EmployeeDetailsAdapter(this);

        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(0.1f));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无消费记录！");                     //缺省背景信息
        pullToRefreshListView.setPullRefreshEnabled(true);                  //允许下拉刷新
        pullToRefreshListView.setPullLoadEnabled(true);                     //允许加载更多
        pullToRefreshListView.setOnItemClickListener(this); //选项条目点击事件
        pullToRefreshListView.setScrollLoadEnabled(true);
        // Pull-down and pull-up both send the page index chosen by the list; whether old rows are
        // cleared is decided later from the page index in the reply, not from the direction.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> pullToRefreshBase, int pageIndex) {
                loadConsumePage(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> pullToRefreshBase, int pageIndex) {
                loadConsumePage(pageIndex);
            }
        });


        //列表头部视图设置
        View headView = View.inflate(this, R.layout.business_manage_head_view, null);
        pullToRefreshListView.setHeadView(headView);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Every refresh restarts at page 1 for the month currently in selectedDate.
        loadConsumePage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on each resume, so the totals update after coming back from the recharge
        // screen.
        requestAccount();
    }

    @OnClick({R.id.business_manage_activity_condition_button, R.id.business_manage_activity_recharge_button, R.id.business_manage_activity_region_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.business_manage_activity_condition_button:    //选取时间
                if (pickerView == null) {
                    //            时间选择器
                    int yearFrom = NumberUtils.parseInt(DateUtils.getCurrentYear());   //起始时间
                    // Calendar months are zero-based, so for month 7 moneyFrom - 1 gives index 6;
                    // startDate and rangeEnd both become day 1 of the current month, which caps
                    // the picker there.
                    int moneyFrom = NumberUtils.parseInt(DateUtils.getCurrentMonth());
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(yearFrom, moneyFrom - 1, 1);
                    Calendar rangeStart = Calendar.getInstance();               //起始范围
                    rangeStart.set(2018, Calendar.JANUARY, 1);                 //第一段 2018.01
                    Calendar rangeEnd = Calendar.getInstance();                 //终止范围
                    rangeEnd.set(yearFrom, moneyFrom - 1, 1);

                    // The callback stores the picked date and reloads page 1, so both the list and
                    // the month heading switch to the new month.
                    pickerView = new com.a.a.b.a_2(this, new com.a.a.d.e() {
                        @Override
                        public void a(Date date, View v) {
                            selectedDate = date;
                            loadConsumePage(1);
                        }
                    }).a(new boolean[]{true, true, false, false, false, false})  //显示类型    年、月、日、时、分、秒
                            .e(15).d(15).c(15).c(true)
                            .b(false)
                            .a(2.2f)
                            .a(startDate)   //默认选择的时间
                            .a(Color.parseColor("#2393F1"))
                            .b(Color.parseColor("#2393F1"))
                            .a(rangeStart, rangeEnd).a("年", "月", "日", "时", "分", "秒")  //时间段范围、标签
                            .d(false).a(true)
                            .a();                    //创建时间选择控件
                }
                pickerView.c();                                 //显示时间选择控件
                break;
            case R.id.business_manage_activity_recharge_button:     //充值按钮
                Bundle bundle = new Bundle();
                // The value is the combined total from the last account reply, or 0.0 if none has
                // arrived; the recharge screen reads it under the same key.
                bundle.putDouble("balance_val", balance);           //账户余额
                ActivityStack.startActivity(FBBusinessRechargeAvtivity.class, bundle);
                break;
            case R.id.business_manage_activity_region_button:   //发放福利分区
                ActivityStack.startActivity(FBGiftAmountAreaActivity.class);
                break;
        }
    }

    /**
     * 请求账户余额状况
     */
    private void requestAccount() {
        //网络配置
        ResponseConfig config = ResponseConfig.create(this, false, FBBusinessAccountResponseModel.class, getBaseEvent(""));
        //请求account
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.statCondtionUrl, null),config);
    }

    //处理账户余额返回结果
    @Subscribe
    public void returnAccountDataHander(FBBusinessAccountEvent event){
        // The reply model travels as the event's target; a null target leaves all header views
        // unchanged.
        FBBusinessAccountResponseModel model = (FBBusinessAccountResponseModel) event.getTarget();
        if (model == null) return;

        // For example, base 100.5 and bonus 20 give 120.5, which is shown here and later handed to
        // the recharge screen.
        balance = model.getBalanceVal() + model.getEncouragVal();       //总计
        totalamount_textview.setText(NumberUtils.formatTwoDecimals(balance));
        // Shows the two parts that make up the total, each formatted on its own.
        String companyText = "（余额" + NumberUtils.formatTwoDecimals(model.getBalanceVal()) + "+赠送" + NumberUtils.formatTwoDecimals(model.getEncouragVal()) + "）";
        company_textview.setText(companyText);

        // Spending figures are shown as received, with no sum.
        colleagu_textview.setText(NumberUtils.formatTwoDecimals(model.getBalanceCost()));
        amount_textview.setText(NumberUtils.formatTwoDecimals(model.getEncouragCost()));
    }

    /**
     * 请求request信息
     * @param pageIndex         页码
     */
    private void loadConsumePage(int pageIndex){
        FBEmployeeConsumeRequestModel requestModel = new FBEmployeeConsumeRequestModel();        //发送请求
        requestModel.setPageIndex(pageIndex);
        // Only year and month are sent, so the day of selectedDate has no effect on the query.
        requestModel.setOrderDate(DateUtils.getFormatDateTime(selectedDate, "yyyy-MM"));

        //网络配置
        ResponseConfig config = ResponseConfig.create(this, false, FBEmployeeConsumeResponseModel.class, createConsumeEvent());
        //请求request
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseUserFlowUrl, requestModel),config);
    }

    @Subscribe
    public void returnRequestDataHander(FBCompanyInfoEvent event) {
        FBEmployeeConsumeResponseModel responseModel = (FBEmployeeConsumeResponseModel) event.getTarget();
        // A null model leaves the list, the load state and the heading unchanged.
        if (responseModel == null) return;         //查询结果

        // A reply for page 1 (or lower) replaces the list, as after a refresh or a new month; for
        // later pages the existing rows are not cleared before the new page is handed to setItems.
        if (responseModel.getPageIndex() <= 1) {
            adapter.clear();
        }
        adapter.setItems(responseModel.getList());
        // Hands the reply's page index and page total back to the list.
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());

        // The month comes from selectedDate, not from the reply, so it shows the current
        // selection.
        String text = DateUtils.getFormatDateTime(selectedDate, "yyyy") + "年" + DateUtils.getFormatDateTime(selectedDate, "MM") + "月消费：";
        // monthPays is inserted as received, without formatTwoDecimals, and rendered as HTML for the
        // coloured amount.
        text += "<font color='#65b7fd'>" + responseModel.getMonthPays() + "</font>元";
        consume_textview.setText(Html.fromHtml(text));
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        // The tag is ignored; a fresh FBBusinessAccountEvent per call is what routes the account
        // reply to returnAccountDataHander.
        return new FBBusinessAccountEvent();
    }

    /**
     * Row taps do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A fresh FBCompanyInfoEvent routes each consume reply to returnRequestDataHander.
     */
    public FBBaseEvent createConsumeEvent(){
        return new FBCompanyInfoEvent();
    }
}
