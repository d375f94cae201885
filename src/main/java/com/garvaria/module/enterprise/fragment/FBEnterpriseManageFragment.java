/*
 * Shows the current user's enterprise: logo, name, colleague count, this month's limit, a grid of
 * admin functions and two freeze hints. Data first comes from the "my_enterprise" argument, which
 * onCreateView reads and onActivityCreated paints. Later updates come through EventBus. Each
 * request is paired, through ResponseConfig, with an event object of a type that one of the
 * @Subscribe handlers here listens for. getBaseEvent picks that type from the request URL. The
 * enterpriseInfo field is shared by the painting code and both click handlers, which use it to
 * decide whether navigation is allowed.
 */
package com.garvaria.module.enterprise.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.enterprise.activity.FBBusinessManageActivity;
import com.garvaria.module.enterprise.activity.FBCertificationInformationActivity;
import com.garvaria.module.enterprise.activity.FBCompanyInfoActivity;
import com.garvaria.module.enterprise.activity.FBCorporateEmployeeActivity;
import com.garvaria.module.enterprise.activity.FBInvoiceManageActivity;
import com.garvaria.module.enterprise.activity.FBLimitDeployActivity;
import com.garvaria.module.enterprise.event.FBCompanyDemiseEvent;
import com.garvaria.module.enterprise.event.FBEnterpriseDataEvent;
import com.garvaria.module.enterprise.event.FBExitCompanyEvent;
import com.garvaria.module.enterprise.event.FBStaffApplyNumEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.module.mine.adapter.UserFunctionAdapter;
import com.garvaria.module.mine.data.AccountInfo;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBApplyNumResponseModel;
import com.garvaria.network.netdata.enterprise.FBMyEnterpriseResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBEnterpriseManageFragment extends FBBaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
    @BindView(R.id.enterprise_manage_fragment_glideimageview)
    FBGlideHeadImageView glideHeadImageView = null;
    @BindView(R.id.enterprise_manage_fragment_company_textview)
    TextView company_textview = null;
    @BindView(R.id.enterprise_manage_fragment_colleagu_textview)
    TextView colleagu_textview = null;
    @BindView(R.id.enterprise_manage_fragment_amount_textview)
    TextView amount_textview = null;
    @BindView(R.id.enterprise_manage_fragment_freeze_hint_textview_1)
    TextView freeze_hint_textview_1 = null;
    @BindView(R.id.enterprise_manage_fragment_freeze_hint_textview_2)
    TextView freeze_hint_textview_2 = null;
    @BindView(R.id.enterprise_manage_fragment_gridview)
    GridView gridlayout = null;
    /**
     * Set only when the user is an admin (getRnAdmin() == 1) in onActivityCreated; the event
     * handlers and onItemClick treat null as "no grid on screen".
     */
    private UserFunctionAdapter menuAdapter = null; //功能适配器
    /**
     * Comes from the fragment arguments and is replaced by every FBEnterpriseDataEvent; while it
     * is null, the logo, name and grid clicks do nothing.
     */
    private FBMyEnterpriseResponseModel enterpriseInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A missing key leaves enterpriseInfo null and onActivityCreated paints nothing; a value
        // of another type under this key fails the cast with ClassCastException.
        if (getArguments() != null && getArguments().containsKey("my_enterprise")) {
            enterpriseInfo = (FBMyEnterpriseResponseModel) getArguments().getSerializable("my_enterprise");
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(FestivalUtils.getLayoutId("enterprise_manage_fragment"), null);
            ButterKnife.bind(this, view);
            // Registering before requestApplyNumber makes sure the FBStaffApplyNumEvent handler is
            // on the bus before the count response can be posted. With a null inflater no view,
            // registration or request happens and null is returned.
            EventBusHelper.register(this);
            requestApplyNumber();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Painting waits for onActivityCreated, after the binder has filled the view fields. With
        // no enterprise argument, the views keep their layout defaults and no grid adapter is set.
        if (enterpriseInfo != null) {
            glideHeadImageView.resetLoading();
            // Appending "" turns a null logo or name into the text "null" instead of passing null
            // on.
            glideHeadImageView.setBitmapSource(enterpriseInfo.getEnterpriseLogo() + "");
            company_textview.setText(enterpriseInfo.getEnterpriseName() + "");
            // Html.fromHtml renders the number in blue between fixed labels; for example, a
            // colleague count of 12 shows as 共有同事：12人 with 12 coloured.
            colleagu_textview.setText(Html.fromHtml("共有同事：<font color='#58ADF6'>" + enterpriseInfo.getColleague() + "</font>人"));
            amount_textview.setText(Html.fromHtml("本月限额：<font color='#58ADF6'>" + NumberUtils.formatTwoDecimals(enterpriseInfo.getYue()) + "</font>元"));
            // 企业管理员才显示功能列表
            if (enterpriseInfo.getRnAdmin() == 1) {
                // If rnAdmin is not 1, menuAdapter stays null, and later handlers rely on that to
                // skip grid updates.
                menuAdapter = new UserFunctionAdapter(getActivity(), buildMenuItems());
                gridlayout.setAdapter(menuAdapter);
                gridlayout.setOnItemClickListener(this);
            }
            // 企业状态为2时显示冻结提示
            if(enterpriseInfo.getEnterpriseSta() == 2){
                freeze_hint_textview_1.setVisibility(View.VISIBLE);
                freeze_hint_textview_2.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so the hidden hints take no layout space.
                freeze_hint_textview_1.setVisibility(View.GONE);
                freeze_hint_textview_2.setVisibility(View.GONE);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The order of these five entries fixes the positions that onItemClick switches on (0 企业信息
     * through 4 发票管理), so the two must be changed together. The icon resource is passed through
     * setLevel.
     */
    private List<AccountInfo> buildMenuItems(){
        List<AccountInfo> function = new ArrayList<>();
        AccountInfo entry = new AccountInfo();
        entry.setLevel(R.mipmap.company_nor);
        entry.setName("企业信息");
        function.add(entry);
        entry = new AccountInfo();
        entry.setLevel(R.mipmap.staff_nor);
        entry.setName("员工管理");
        function.add(entry);
        entry = new AccountInfo();
        entry.setLevel(R.mipmap.account_nor);
        entry.setName("账户管理");
        function.add(entry);
        entry = new AccountInfo();
        entry.setLevel(R.mipmap.limit_nor);
        entry.setName("限额配置");
        function.add(entry);
        entry = new AccountInfo();
        entry.setLevel(R.mipmap.receipt_nor);
        entry.setName("发票管理");
        function.add(entry);
        return function;
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    @OnClick({R.id.enterprise_manage_fragment_glideimageview, R.id.enterprise_manage_fragment_company_textview,
            R.id.enterprise_manage_fragment_exit_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_manage_fragment_glideimageview: // 头像
            case R.id.enterprise_manage_fragment_company_textview: // 企业名称
                if(enterpriseInfo == null || enterpriseInfo.getRnAdmin() == 2 || enterpriseInfo.getEnterpriseSta() == 2){
                    return;
                }
                Bundle certify_inform_bundle = new Bundle();
                certify_inform_bundle.putInt("enterprise_id", enterpriseInfo.getEnterpriseId());
                certify_inform_bundle.putInt("enterprise_type", enterpriseInfo.getEnterpriseType());
                ActivityStack.startActivity(FBCertificationInformationActivity.class, certify_inform_bundle);
                break;
            case R.id.enterprise_manage_fragment_exit_button: // 点击退出企业
                // Leaving happens only inside the dialog callback, so nothing is sent until the
                // user confirms.
                HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("您确定退出该企业?");
                // The cancel slot carries "确定" and the confirm slot "取消". onResult exits only when
                // isLeftBtn is true, so change the labels and that check together.
                builder.setCancelText("确定");
                builder.setConfirmText("取消");
                builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean isLeftBtn) {
                        if(isLeftBtn){
                            exitEnterprise();
                        }
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * 退出企业
     */
    private void exitEnterprise() {
        SignedRequest request = null;
        // The exit request is paired with the FBExitCompanyEvent from createExitEvent, which
        // returnExitCompanyData receives.
        ResponseConfig config = ResponseConfig.create(this, false, FBBaseResponseModel.class, createExitEvent());
        request = SignedRequest.createUserIdSigned(ApiUrls.enterpriseUserOutUrl, null);
        NetworkClient.getInstance().sendRequest(request, config);
        // The current activity is finished right after the request is sent, without waiting for a
        // reply; the jump to the home page comes later, from returnExitCompanyData.
        ActivityStack.finishCurrentActivity();
    }

    @Subscribe
    public void returnExitCompanyData(FBExitCompanyEvent event){
        // Runs for every FBExitCompanyEvent, whatever its content.
        ActivityStack.popToHomePage();
    }

    /**
     * 请求员工申请数据
     */
    private void requestApplyNumber(){
        // Because this URL is enterpriseApplicationsUrl, getBaseEvent returns
        // FBStaffApplyNumEvent, so the reply reaches the FBStaffApplyNumEvent overload of
        // returnRequestDataHander.
        ResponseConfig config = ResponseConfig.create(this, false, FBApplyNumResponseModel.class,
                getBaseEvent(ApiUrls.enterpriseApplicationsUrl));
        SignedRequest request = null;
        request = SignedRequest.createUserIdSigned(ApiUrls.enterpriseApplicationsUrl, null);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    /**
     * 返回员工申请数
     */
    @Subscribe
    public void returnRequestDataHander(FBStaffApplyNumEvent event) {
        FBApplyNumResponseModel applyModel = (FBApplyNumResponseModel) event.getTarget();
        // Non-admins have no adapter, so the count is dropped; it is also dropped when the event
        // carries no model.
        if(applyModel == null || menuAdapter == null){
            return;
        }
        menuAdapter.setStaffCount(applyModel.getApplications());
    }

    /**
     * After a limit update, the enterprise data is fetched again. getBaseEvent("") falls through
     * to FBEnterpriseDataEvent, so the reply lands in the FBEnterpriseDataEvent handler, which
     * repaints the header. Only the applications URL selects a different event type.
     */
    @Subscribe
    public void returnUpdateLimitHander(FBUpdateLimitEvent event){
        // 重新请求企业数据
        ResponseConfig config = ResponseConfig.create(this, false, FBMyEnterpriseResponseModel.class, getBaseEvent(""));
        SignedRequest request = null;
        request = SignedRequest.createUserIdSigned(ApiUrls.myEnterpriseUrl, null);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    /**
     * 返回请求到的企业数据
     */
    @Subscribe
    public void returnRequestDataHander(FBEnterpriseDataEvent event) {
        // 获得企业数据
        enterpriseInfo = (FBMyEnterpriseResponseModel)event.getTarget();
        // enterpriseInfo has already been overwritten at this point, so a null target also clears
        // the stored data and later clicks do nothing.
        if(enterpriseInfo == null){
            return;
        }
        if (enterpriseInfo != null) {
            glideHeadImageView.resetLoading();
            // The same painting as in onActivityCreated; keep the two in step.
            glideHeadImageView.setBitmapSource(enterpriseInfo.getEnterpriseLogo() + "");
            company_textview.setText(enterpriseInfo.getEnterpriseName() + "");
            colleagu_textview.setText(Html.fromHtml("共有同事：<font color='#58ADF6'>" + enterpriseInfo.getColleague() + "</font>人"));
            amount_textview.setText(Html.fromHtml("本月限额：<font color='#58ADF6'>" + NumberUtils.formatTwoDecimals(enterpriseInfo.getYue()) + "</font>元"));
            // 不是企业管理员不显示功能列表
            if (enterpriseInfo.getRnAdmin() != 1 && menuAdapter != null){
                // The grid is only emptied here, never created. A grid appears only if
                // onActivityCreated set one up, and the freeze hints are not updated by this
                // handler.
                menuAdapter.clear();
            }
        }
    }

    @Subscribe
    public void returnCompanyDemiseHander(FBCompanyDemiseEvent event){
        // Empties the grid for any FBCompanyDemiseEvent, whatever it carries.
        if(menuAdapter != null){
            menuAdapter.clear();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Navigation is blocked when there is no grid, no data, or status 2, the same status that
        // shows the freeze hints.
        if(menuAdapter == null || enterpriseInfo == null || enterpriseInfo.getEnterpriseSta() == 2){
            return;
        }
        // Positions follow the entry order built in buildMenuItems.
        switch (position){
            case 0: // 企业信息
                Bundle info_bundle = new Bundle();
                info_bundle.putInt("enterprise_id", enterpriseInfo.getEnterpriseId());
                ActivityStack.startActivity(FBCompanyInfoActivity.class, info_bundle);
                break;
            case 1: // 员工管理
                ActivityStack.startActivity(FBCorporateEmployeeActivity.class);
                break;
            case 2: // 账户管理
                ActivityStack.startActivity(FBBusinessManageActivity.class);
                break;
            case 3: // 限额配置
                ActivityStack.startActivity(FBLimitDeployActivity.class);
                break;
            case 4: // 发票管理
                Bundle invoice_bundle = new Bundle();
                invoice_bundle.putInt("enterprise_type", enterpriseInfo.getEnterpriseType());
                ActivityStack.startActivity(FBInvoiceManageActivity.class, invoice_bundle);
                break;
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // url must be non-null. Only enterpriseApplicationsUrl maps to FBStaffApplyNumEvent; every
        // other value, including "", gives FBEnterpriseDataEvent.
        if(url.equals(ApiUrls.enterpriseApplicationsUrl)){
            return new FBStaffApplyNumEvent();
        }
        return new FBEnterpriseDataEvent();
    }

    /**
     * Leaving the company uses its own event type, which getBaseEvent never returns, so it has
     * this separate factory.
     */
    public FBBaseEvent createExitEvent(){
        return new FBExitCompanyEvent();
    }
}
