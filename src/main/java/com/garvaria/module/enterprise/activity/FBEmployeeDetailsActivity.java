/*
 * Shows one company member's details and monthly consumption records, and lets a manager change
 * the member's group, freeze or unfreeze them, remove them, or hand over management. Each request
 * goes out signed through NetworkClient, carrying an event object from getBaseEvent or
 * newPersonnelInfoEvent. The response comes back on the @Subscribe handler whose parameter matches
 * that event type. Requests and handlers share state in userId, selectedDate, groupId, groupList,
 * employeeDetails and isRemoveOperation. Handlers that change the member either reload the details
 * or leave the screen, and the floating panel's buttons and the bound buttons all go through one
 * onClick switch.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.enterprise.adapter.EmployeeDetailsAdapter2;
import com.garvaria.module.enterprise.department.GroupSelectDialog;
import com.garvaria.module.enterprise.event.FBCompanyDemiseEvent;
import com.garvaria.module.enterprise.event.FBCompanyGroupEvent;
import com.garvaria.module.enterprise.event.FBDeleteUserEvent;
import com.garvaria.module.enterprise.event.FBEmployeeDetailsEvent;
import com.garvaria.module.enterprise.event.FBGroupOperationEvent;
import com.garvaria.module.enterprise.event.FBPersonnelInfoEvent;
import com.garvaria.module.enterprise.event.FBTransferManageEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBCompanyGroupResponseModel;
import com.garvaria.network.netdata.enterprise.FBDeleteUserRequestModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeConsumeRequestModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeConsumeResponseModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeDetailsRequestModel;
import com.garvaria.network.netdata.enterprise.FBEmployeeDetailsResponseModel;
import com.garvaria.network.netdata.enterprise.FBGroupOperationRequestModel;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

/**
 * 员工详情
 * 6.0动态权限申请悬浮窗
 */
public class FBEmployeeDetailsActivity extends FBBaseActivity implements android.widget.AdapterView.OnItemClickListener,
        BaseEventProvider {
    @BindView(R.id.employee_details_activity_glideheadimageview)
    protected FBGlideHeadImageView glideHeadImageView = null;

    @BindView(R.id.employee_details_activity_name_textview)
    protected TextView name_textview = null;

    @BindView(R.id.employee_details_activity_group_textview)
    protected TextView group_textview = null;

    @BindView(R.id.employee_details_activity_total_consume_textview)
    protected TextView total_consume_textview = null;

    @BindView(R.id.employee_details_activity_quota_textview)
    protected TextView quota_textview = null;

    @BindView(R.id.employee_details_activity_consume_textview)
    protected TextView consume_textview = null;

    /**
     * Hosts both the consumption rows and the head view set in initViews. Whatever page index it
     * reports on pull-down or pull-up is passed straight to loadConsumeRecords.
     */
    @BindView(R.id.employee_details_activity_listview)
    protected PullToRefreshListView pullToRefreshListView = null;

    /**
     * Opens and closes moreView. It is visible only when the viewed userId differs from the
     * logged-in user's id.
     */
    @BindView(R.id.employee_details_title_more_button)
    TextView more_button = null;

    /**
     * Accumulates rows across pages. returnRequestDataHander clears it when a page index of 1 or
     * lower comes back.
     */
    protected EmployeeDetailsAdapter2 consumeAdapter = null;

    /**
     * Created on the first click of the date button and reused afterwards, so its initial
     * selection and upper bound stay at the month current on that first click.
     */
    private com.a.a.f.b_2 timePicker = null;
    /**
     * Month whose records are requested. It starts as the date returned by DateUtils.getDateObj
     * and is replaced by the picker's callback. The same value also labels the month total.
     */
    private Date selectedDate = null;

    /**
     * Target member id taken from the "user_id" extra. It is sent with every per-member request
     * here and passed on to FBAdjustQuotaActivity.
     */
    private int userId = 0;
    /**
     * Set by returnCompanyGroupDataHander. While it is null or empty, the group-switch button does
     * nothing. It is handed to FBAdjustQuotaActivity as is.
     */
    private ArrayList<FBGroupRespsResponseModel> groupList = null;

    /**
     * Built on the first group-switch click from the groupId and groupList current at that time,
     * then reused on later clicks.
     */
    private GroupSelectDialog groupDialog = null;
    /**
     * The member's current group. It comes from each details response, and a dialog selection sets
     * it before the group change request is sent.
     */
    private int groupId = 0;
    /**
     * The last details response. It is null until the first one arrives, and every panel action
     * stops early while it is null.
     */
    private FBEmployeeDetailsResponseModel employeeDetails = null;
    /**
     * Panel added to the root layout in initViews. It starts hidden, the more button toggles it,
     * and it is hidden again after any dialog answer.
     */
    private View moreView = null;

    /**
     * Its label is rewritten from userStatus on every details response.
     */
    private TextView freezeButton = null;  // 解冻员工  或者  冻结员工

    private WindowManager windowManager = null;

    private WindowManager.LayoutParams windowLayoutParams = null;


    /**
     * Request code given to PermissionRequest for the overlay permission request.
     */
    private final int permissionRequestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the permission request goes out on every creation of this
        // screen.
        requestOverlayPermission();
        this.selectedDate = DateUtils.getDateObj();//当前的日期

        Bundle mBundle = getParamsBundle();
        if (mBundle != null && mBundle.containsKey("user_id")) {
            this.userId = mBundle.getInt("user_id");  // 当前选中的用户id
        }

        // userId and selectedDate are filled in before super.onCreate because initViews and
        // refreshData read them. A missing "user_id" extra leaves userId at 0.
        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores its arguments and passes this screen's fixed title, back flag, layout and title-bar
     * names to the base class. It then sets up the list, the head view and the floating panel.
     */
    @Override
    protected void initViews(final String titleString, final Boolean showBack, final String layoutName, final String titleName) {
        super.initViews("员工详情", true, "employee_details_activity", "employee_details_title");
        // In festival mode a different header background is applied.
        if (FestivalUtils.isFestival) {
            setHeadImage("wallet_top_bg_blue", 270.5f);
        }
        this.consumeAdapter = new EmployeeDetailsAdapter2(this);
        this.pullToRefreshListView.setAdapter(this.consumeAdapter);
        this.pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        this.pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(0.1f));
        this.pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        this.pullToRefreshListView.setNoDataText("暂无消费记录！");
        this.pullToRefreshListView.setPullRefreshEnabled(true);
        this.pullToRefreshListView.setPullLoadEnabled(true);
        this.pullToRefreshListView.setOnItemClickListener(this);
        this.pullToRefreshListView.setScrollLoadEnabled(true);
        // Both directions call the same loader with the list-supplied page index, so they differ
        // only in the index they pass.
        this.pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                FBEmployeeDetailsActivity.this.loadConsumeRecords(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                FBEmployeeDetailsActivity.this.loadConsumeRecords(pageIndex);
            }
        });

        // Inflated without a parent and handed to the list to show above the rows.
        final View headView = View.inflate(FBEmployeeDetailsActivity.this, R.layout.employee_details_head_view, null);
        this.pullToRefreshListView.setHeadView(headView);

        // 悬浮窗
        this.moreView = View.inflate(this, R.layout.employee_details_more_view, null);

        // 解冻员工  或者  冻结员工
        this.freezeButton = (TextView) moreView.findViewById(R.id.employee_details_more_view_freeze_button);
        // This button and the two below use the activity as listener, so their clicks reach the
        // same onClick switch as the bound buttons, told apart by view id.
        this.freezeButton.setOnClickListener(this);

        moreView.findViewById(R.id.employee_details_more_view_remove_button).setOnClickListener(this);  // 移除该员工

        moreView.findViewById(R.id.employee_details_more_view_manage_button).setOnClickListener(this); // 移交管理权限

        // Aligned to the parent's right edge and pushed down by the status bar height plus 35dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AndroidUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(35f), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ((RelativeLayout) findViewById(R.id.activity_root_main_linearlayout)).addView(moreView, layoutParams);
        // Starts hidden right after being added. The more button toggles it.
        moreView.setVisibility(View.GONE);
        // Viewing one's own details hides the more button, so the panel actions cannot target the
        // logged-in user from here.
        if (UserSession.getInstance().getUserId() != this.userId) {
            this.more_button.setVisibility(View.VISIBLE);
        } else this.more_button.setVisibility(View.GONE);
    }

    /**
     * Fires the group request and the page 1 record request back to back without waiting. Their
     * responses arrive independently through the event handlers.
     */
    @Override
    protected void refreshData() {
        super.refreshData();

        this.loadCompanyGroups();
        this.loadConsumeRecords(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Details reload on every resume so changes made in FBAdjustQuotaActivity show on return.
        // The list and the groups load only once, in refreshData.
        this.loadEmployeeDetails();
    }

    /**
     * The response is posted as FBEmployeeDetailsEvent, because getBaseEvent maps the user-info
     * URL to that type. returnEmployeeDetailsDataHander handles it.
     */
    private void loadEmployeeDetails() {
        FBEmployeeDetailsRequestModel requestModel = new FBEmployeeDetailsRequestModel();
        requestModel.setUserId(this.userId);

        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBEmployeeDetailsResponseModel.class, this.getBaseEvent(ApiUrls.enterpriseUserInfoUrl));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseUserInfoUrl, requestModel), responseConfig);
    }

    /**
     * Caches the response for the panel actions and the quota screen. It then refreshes the freeze
     * label, groupId, avatar, name, group and totals. A null target leaves the screen unchanged.
     */
    @Subscribe
    public void returnEmployeeDetailsDataHander(final FBEmployeeDetailsEvent event) {
        FBEmployeeDetailsResponseModel result = (FBEmployeeDetailsResponseModel) event.getTarget();
        if (result == null)
            return;

        this.employeeDetails = result;
        // userStatus 1 shows the freeze label and any other value shows the unfreeze label. The
        // freeze dialog message uses the same test.
        this.freezeButton.setText(result.getUserStatus() == 1 ? "冻结" : "解冻");
        // Replaces any groupId chosen in the dialog with the server's value.
        this.groupId = result.getGroupId();
        this.glideHeadImageView.resetLoading();
        this.glideHeadImageView.setBitmapSource(result.getUserImgUrl());

        this.name_textview.setText(result.getUserName());
        String groupName = result.getGroupName();
        // TextUtils.isEmpty covers both null and an empty name, either of which shows the
        // not-assigned placeholder.
        this.group_textview.setText(TextUtils.isEmpty(groupName) ? "暂未分配" : groupName);

        String totalConsumeTxt = "共消费：" + NumberUtils.formatTwoDecimals(result.getTotalConsume());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalConsumeTxt);
        // Bold starts right after the four-character prefix "共消费：". If formatTwoDecimals gives "12.50",
        // only "12.50" is bold.
        int position = totalConsumeTxt.indexOf("共消费：");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), position + 4, totalConsumeTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.total_consume_textview.setText(spannableStringBuilder);

        // Reads as monthConsume/quotaVal, each with two decimals, e.g. 30 and 100 give
        // "30.00/100.00".
        String quotaTxt = "已消费/配额（月）：" + NumberUtils.formatTwoDecimals(result.getMonthConsume()) + "/" + NumberUtils.formatTwoDecimals(result.getQuotaVal());
        this.quota_textview.setText(quotaTxt);
    }

    // 获取该选中月的员工消费记录
    private void loadConsumeRecords(final int pageIndex) {
        FBEmployeeConsumeRequestModel requestModel = new FBEmployeeConsumeRequestModel();
        requestModel.setPageIndex(pageIndex);
        requestModel.setUserId(this.userId);
        // Only year and month are sent, formatted as yyyy-MM, so the day inside selectedDate has
        // no effect.
        requestModel.setOrderDate(DateUtils.getFormatDateTime(this.selectedDate, "yyyy-MM"));

        // newPersonnelInfoEvent supplies the event here instead of getBaseEvent, which routes this
        // response to returnRequestDataHander.
        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBEmployeeConsumeResponseModel.class, this.newPersonnelInfoEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseUserFlowUrl, requestModel), responseConfig);
    }

    // 填充账户流水记录，包括切换月份后的数据变化
    @Subscribe
    public void returnRequestDataHander(final FBPersonnelInfoEvent event) {
        FBEmployeeConsumeResponseModel result = (FBEmployeeConsumeResponseModel) event.getTarget();
        if (result == null)
            return;

        // A page index of 1 or below means a fresh load, such as the first open or a month change,
        // so old rows are dropped before appending. Higher pages extend the list.
        if (result.getPageIndex() <= 1) {
            this.consumeAdapter.clear();
        }

        this.consumeAdapter.appendDetails(result.getList());
        // Tells the list which page arrived out of how many, for its paging state.
        this.pullToRefreshListView.onLoadComplete(result.getPageIndex(), result.getPageTotal());

        // The month label comes from selectedDate, not from the response, so it shows the month
        // most recently chosen. The amount is wrapped in a font tag colored #65b7fd, which
        // Html.fromHtml turns into styled text.
        String consumeTxt = DateUtils.getFormatDateTime(this.selectedDate, "yyyy") + "年" + DateUtils.getFormatDateTime(this.selectedDate, "MM") + "月" + "消费："
                + "<font color='#65b7fd'>" + NumberUtils.formatTwoDecimals(result.getMonthPays()) + "</font>" + "元";

        this.consume_textview.setText(Html.fromHtml(consumeTxt));

    }

    // 获取企业部门
    private void loadCompanyGroups() {
        // Sends a null request model. The reply fills groupList for the group dialog and the quota
        // screen.
        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBCompanyGroupResponseModel.class, this.getBaseEvent(ApiUrls.enterpriseGroupConstantUrl));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupConstantUrl, null), responseConfig);
    }

    @Subscribe
    public void returnCompanyGroupDataHander(final FBCompanyGroupEvent event) {
        FBCompanyGroupResponseModel result = (FBCompanyGroupResponseModel) event.getTarget();
        if (result == null)
            return;

        this.groupList = result.getResult();
    }

    /**
     * Moves the member into groupId using handleType 2 on the group-handle URL. Completion arrives
     * as FBGroupOperationEvent.
     */
    private void changeGroup(int groupId) {
        FBGroupOperationRequestModel requestModel = new FBGroupOperationRequestModel();
        requestModel.setGroupId(groupId);
        requestModel.setHandleType(2);
        requestModel.setUserId(this.userId);

        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBBaseResponseModel.class, this.getBaseEvent(ApiUrls.enterpriseGroupHandleUrl));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupHandleUrl, requestModel), responseConfig);
    }

    @Subscribe
    public void returnGroupOperationHander(final FBGroupOperationEvent event) {
        // Notifies other subscribers with FBUpdateLimitEvent, then reloads details so the group
        // name and quota come from the server.
        EventBusHelper.post(new FBUpdateLimitEvent());
        this.loadEmployeeDetails();
    }

    /**
     * Records whether the last deleteUser call was a removal, because freeze, unfreeze and removal
     * share one URL and one response event. It is set before the request is sent.
     */
    private Boolean isRemoveOperation = false;

    // 移除员工  冻结员工 解冻员工
    private void deleteUser(int handleType) {
        // Only handleType 1 counts as removal. Freeze and unfreeze pass other values.
        isRemoveOperation = handleType == 1; // 是否为移除操作
        FBDeleteUserRequestModel requestModel = new FBDeleteUserRequestModel();
        requestModel.setUserId(this.userId);
        requestModel.setHandleType(handleType);

        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBBaseResponseModel.class, this.getBaseEvent(ApiUrls.enterpriseDelUserUrl));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseDelUserUrl, requestModel), responseConfig);

    }

    // 员工详情里面移除员工 或者 冻结、解冻员工 完成后的回调
    @Subscribe
    public void returnEnterpriseDelUserHander(final FBDeleteUserEvent event) {
        // After a removal the screen closes. After a freeze or unfreeze the details reload, so the
        // label and status update.
        ToastUtils.showToast("操作成功");
        if (!isRemoveOperation) {
            this.loadEmployeeDetails();
        } else {
            this.goBack();
        }

    }

    private void transferManagement() {
        // Reuses FBDeleteUserRequestModel with only userId set, with no handleType, for the
        // handover request.
        FBDeleteUserRequestModel requestModel = new FBDeleteUserRequestModel();
        requestModel.setUserId(this.userId);

        final ResponseConfig responseConfig = ResponseConfig.create(this, false, FBBaseResponseModel.class, this.getBaseEvent(ApiUrls.enterpriseTurnManagerUrl));
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseTurnManagerUrl, requestModel), responseConfig);
    }

    @Subscribe
    public void returnTransferManageHander(final FBTransferManageEvent event) {
        // Notifies other subscribers with FBCompanyDemiseEvent, then pops the stack back to
        // FBMineEnterpriseActivity. That activity is named by a full class-name string, so
        // renaming or moving it would break this step.
        EventBusHelper.post(new FBCompanyDemiseEvent());
        ActivityStack.popToActivity("com.garvaria.module.enterprise.activity.FBMineEnterpriseActivity");
    }

    /**
     * The base class sees the click first. The switch then handles both the four annotated ids and
     * the three panel buttons registered in initViews.
     */
    @Override
    @OnClick({R.id.employee_details_activity_revision_button, R.id.employee_details_activity_replace_button,
            R.id.employee_details_activity_condition_button,R.id.employee_details_title_more_button})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // 修改, 进入配额调整界面
            case R.id.employee_details_activity_revision_button:
                // The quota screen gets the id, the cached details and groupList. The last two are
                // still null if their responses have not arrived.
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", this.userId);
                bundle.putSerializable("employee_details", this.employeeDetails);
                bundle.putSerializable("group_resps_arraylists", this.groupList);
                ActivityStack.startActivity(FBAdjustQuotaActivity.class, bundle);
                break;

            // 更多
            case R.id.employee_details_title_more_button:
                if (moreView.getVisibility() == View.GONE) {
                    moreView.setVisibility(View.VISIBLE);
                } else moreView.setVisibility(View.GONE);
                break;

            // 点击切换日期
            case R.id.employee_details_activity_condition_button:
                // Built once. The initial selection and upper bound use the current month at that
                // moment, and the lower bound is the fixed month set in fromDate.
                if (this.timePicker == null) {
                    int currentYear = NumberUtils.parseInt(DateUtils.getCurrentYear());
                    int currentMonth = NumberUtils.parseInt(DateUtils.getCurrentMonth());

                    Calendar curSelectedDate = Calendar.getInstance();
                    // The minus one turns a 1-based month into Calendar's 0-based index, e.g. 3
                    // becomes 2.
                    curSelectedDate.set(currentYear, currentMonth - 1, 1);

                    Calendar fromDate = Calendar.getInstance();
                    fromDate.set(2018, Calendar.JANUARY, 1);

                    Calendar toDate = Calendar.getInstance();
                    toDate.set(currentYear, currentMonth - 1, 1);

                    this.timePicker = new com.a.a.b.a_2(this, new com.a.a.d.e() {
                        @Override
                        public void a(final Date date, final View v) {
                            // The callback stores the chosen date and reloads from page 1, which
                            // clears the old rows in returnRequestDataHander.
                            FBEmployeeDetailsActivity.this.selectedDate = date;
                            FBEmployeeDetailsActivity.this.loadConsumeRecords(1);
                        }
                    }).a(new boolean[]{true, true, false, false, false, false}).e(15).d(15).c(15).c(true).b(false).a(2.2f)
                            .a(curSelectedDate).a(Color.parseColor("#2393F1")).b(Color.parseColor("#2393F1"))
                            .a(fromDate, toDate).a("年", "月", "日", "时", "分", "秒")
                            .d(false).a(true).a();
                }

                this.timePicker.c();
                break;

            // 切换部门
            case R.id.employee_details_activity_replace_button:
                // With no groups loaded there is nothing to choose, so the click is ignored.
                if (this.groupList == null || this.groupList.size() <= 0)
                    return;

                if (this.groupDialog == null) {
                    final GroupSelectDialog.Builder builder = new GroupSelectDialog.Builder(this, groupId, groupList);
                    builder.setListener(new GroupSelectDialog.Builder.SelectionListener() {
                        @Override
                        public void onDepartmentSelected(final FBGroupRespsResponseModel model) {
                            // Choosing the current group sends nothing. Otherwise groupId is
                            // updated before the request, and the reload after success sets it
                            // again from the server.
                            if (FBEmployeeDetailsActivity.this.groupId == model.getGroupId())
                                return;

                            FBEmployeeDetailsActivity.this.groupId = model.getGroupId();
                            FBEmployeeDetailsActivity.this.changeGroup(FBEmployeeDetailsActivity.this.groupId);
                        }
                    });

                    this.groupDialog = builder.create();
                }

                this.groupDialog.show();
                break;

            // 悬浮窗 解冻  冻结
            case R.id.employee_details_more_view_freeze_button:
                // Each panel action needs the cached details for the member's name and status, so
                // it does nothing until they arrive.
                if (this.employeeDetails == null)
                    break;
                String flag = employeeDetails.getUserStatus() == 1 ? "冻结" : "解冻";
                HtmlPromptDialog.HtmlPromptBuilder deleteUserBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
                deleteUserBuilder.setTitle("提示");
                deleteUserBuilder.setMessage("您确定" + flag + this.employeeDetails.getUserName() + "的企业配额? ");

                deleteUserBuilder.setCancelText("确定");
                deleteUserBuilder.setConfirmText("取消");
                deleteUserBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean isPositive) {
                        // Any answer hides the panel. Only a positive answer sends a request.
                        moreView.setVisibility(View.GONE);
                        if (isPositive) {
                            // handleType is userStatus plus one: status 1 sends 2 and status 2
                            // sends 3. Neither is a removal, so success reloads details.
                            FBEmployeeDetailsActivity.this.deleteUser(employeeDetails.getUserStatus() + 1);
                        }
                    }
                });
                deleteUserBuilder.create().show();
                break;

            // 悬浮窗  移除员工
            case R.id.employee_details_more_view_remove_button:
                if (this.employeeDetails == null)
                    break;
                HtmlPromptDialog.HtmlPromptBuilder removeBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
                removeBuilder.setTitle("提示");
                removeBuilder.setMessage("您确定将" + this.employeeDetails.getUserName() + "移除出该企业?");

                removeBuilder.setCancelText("确定");
                removeBuilder.setConfirmText("取消");
                removeBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean isPositive) {
                        moreView.setVisibility(View.GONE);
                        if (isPositive) {
                            // handleType 1 marks a removal, so a successful response closes this
                            // screen.
                            FBEmployeeDetailsActivity.this.deleteUser(1);
                        }
                    }
                });

                removeBuilder.create().show();
                break;

            // 悬浮窗  移交管理权限
            case R.id.employee_details_more_view_manage_button:
                if (this.employeeDetails == null)
                    break;
                // A member with status 2 cannot take over management. The panel closes with a
                // toast and no request is sent.
                if (this.employeeDetails.getUserStatus() == 2) {
                    ToastUtils.showToast("该员工已被冻结");
                    moreView.setVisibility(View.GONE);
                    return;
                }

                HtmlPromptDialog.HtmlPromptBuilder transferBuilder = new HtmlPromptDialog.HtmlPromptBuilder(this);
                transferBuilder.setTitle("提示");
                transferBuilder.setMessage("您确定该企业管理权移交给" + this.employeeDetails.getUserName() + "?");

                transferBuilder.setCancelText("确定");
                transferBuilder.setConfirmText("取消");
                transferBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean isPositive) {
                        moreView.setVisibility(View.GONE);
                        if (isPositive) {
                            FBEmployeeDetailsActivity.this.transferManagement();
                        }
                    }
                });
                transferBuilder.create().show();

                break;

        }
    }

    /**
     * Tapping a record row does nothing.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    }

    // 请求6.0 悬浮窗 权限
    protected void requestOverlayPermission() {
        // Asks for SYSTEM_ALERT_WINDOW under permissionRequestCode through the PermissionRequest
        // builder.
        PermissionRequest.from(this)
                .withRequestCode(permissionRequestCode)
                .withPermissions(new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW})
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands every result to PermissionRequest unchanged.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public FBBaseEvent getBaseEvent(final String url) {
        if (url.equals(ApiUrls.enterpriseGroupConstantUrl))
            return new FBCompanyGroupEvent();
        else if (url.equals(ApiUrls.enterpriseUserInfoUrl))
            return new FBEmployeeDetailsEvent();
        else if (url.equals(ApiUrls.enterpriseGroupHandleUrl))
            return new FBGroupOperationEvent();
        else if (url.equals(ApiUrls.enterpriseDelUserUrl))
            return new FBDeleteUserEvent();
        else if (url.equals(ApiUrls.enterpriseTurnManagerUrl))
            return new FBTransferManageEvent();

        return null;
    }

    /**
     * A fresh event per record request, which routes page responses to returnRequestDataHander.
     */
    public FBBaseEvent newPersonnelInfoEvent() {
        return new FBPersonnelInfoEvent();
    }
}
