/*
 * Shows an enterprise's summary: logo, name, colleague count, wallet balance and a list of
 * departmental quotas. onCreate reads the enterprise id, initViews attaches a
 * DepartmentalQuotaAdapter to the list, and onResume sends the info request each time the screen
 * returns to the foreground. The reply arrives as an FBCompanyInfoEvent, whose handler fills the
 * views, stores the combined balance and loads the quota list. The recharge button passes that
 * stored balance to the recharge screen, and the invite button opens a share dialog whose chosen
 * type is passed to the share screen.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.DepartmentalQuotaAdapter;
import com.garvaria.module.enterprise.event.FBCompanyInfoEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBCompanyInfoResponseModel;
import com.garvaria.network.netdata.enterprise.FBDepartmentalQuotaDataInfo;
import com.garvaria.network.netdata.enterprise.FBEnterpriseRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BaseEventProvider; its own request uses createInfoEvent instead of getBaseEvent.
 */
public class FBCompanyInfoActivity extends FBBaseActivity implements BaseEventProvider {

    @BindView(R.id.company_info_activity_glideimageview)
    FBGlideHeadImageView headImageView=null;
    @BindView(R.id.company_info_activity_company_textview)
    TextView company_textview=null;
    @BindView(R.id.company_info_activity_colleagu_textview)
    TextView colleagu_textview=null;
    @BindView(R.id.company_info_activity_amount_textview)
    TextView amount_textview=null;
    @BindView(R.id.company_info_activity_listview)
    FBOrdinaryListLayout listView=null;
    /**
     * Created in initViews and refilled by each info reply.
     */
    private DepartmentalQuotaAdapter adapter=null;
    private int enterpriseId=0;
    /**
     * The sum of the two wallet values from the last reply; it stays 0 until a reply arrives and
     * is what the recharge screen receives.
     */
    private double balance=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // enterprise_id is read before super.onCreate and stays 0 when the bundle lacks it.
        Bundle bundle= getParamsBundle();
        if(bundle!=null){
            if(bundle.containsKey("enterprise_id"))
                enterpriseId=bundle.getInt("enterprise_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title and layout arguments passed in are replaced by this screen's fixed ones.
        super.initViews("企业信息", true, "company_info_activity", titleName);
        adapter=new DepartmentalQuotaAdapter(this);
        listView.setAdapter(adapter);
        listView.setDivider(R.drawable.dividers_style_1_00ffffff);
        // The no-data layout and text set here are what showNoData displays when the quota list is
        // empty.
        listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        listView.setNoDataText("暂未创建配额");
        if(FestivalUtils.isFestival){
            setHeadImage("wallet_top_bg_blue",270.5f);
        }
    }

    @Override
    protected void onResume() {
        // Requesting in onResume reloads the balance after returning from the recharge screen, at
        // the cost of one request per resume.
        super.onResume();
        requestCompanyInfo();
    }

    private void requestCompanyInfo(){
        FBEnterpriseRequestModel requestModel=new FBEnterpriseRequestModel();
        requestModel.setEnterpriseId(enterpriseId);
        // The event type given here is the one returnRequestDataHander subscribes to.
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBCompanyInfoResponseModel.class, createInfoEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.appEnterpriseInfoUrl,requestModel), responseConfig);
    }

    @Subscribe
    public void returnRequestDataHander(FBCompanyInfoEvent event) {
        FBCompanyInfoResponseModel model = (FBCompanyInfoResponseModel) event.getTarget();
        if (model == null) {
            return;
        }
        // Balance and encouragement values are added, for example 100.5 + 20 gives 120.5, which is
        // then formatted by NumberUtils.formatTwoDecimals.
        balance=model.getBalanceVal()+model.getEncouragVal();
        headImageView.resetLoading();
        headImageView.setBitmapSource(model.getEnterpriseLogo()+"");
        company_textview.setText(model.getEnterpriseName());
        // Html.fromHtml renders the number inside a coloured font span between fixed text.
        colleagu_textview.setText(Html.fromHtml("共有同事：<font color='#58ADF6'>"+model.getColleague()+"</font>人"));
        amount_textview.setText(Html.fromHtml("钱包剩余：<font color='#58ADF6'>"+ NumberUtils.formatTwoDecimals(Double.valueOf(balance))+"</font>元"));
        List<FBDepartmentalQuotaDataInfo> datas=model.getGroupFlow();
        // A null or empty list shows the no-data view, but setItems is still called with the same
        // list afterwards.
        if(datas==null||datas.size()<=0)
            listView.showNoData();
        adapter.setItems(model.getGroupFlow());
    }

    @OnClick({R.id.company_info_activity_recharge_button, R.id.company_info_activity_invite_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.company_info_activity_recharge_button://充值
                Bundle rechargeBundle=new Bundle();
                // The recharge screen receives the balance under "balance_val" as a double.
                rechargeBundle.putDouble("balance_val",balance);
                ActivityStack.startActivity(FBBusinessRechargeAvtivity.class,rechargeBundle);
                break;
            case R.id.company_info_activity_invite_button://邀请
                ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(this);
                // The share type picked in the dialog is forwarded unchanged as "share_type".
                builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
                    @Override
                    public void onShareTarget(int type) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("share_type",type);
                        ActivityStack.startActivity(FBCompanyShareActivity.class,bundle);
                    }
                });
                builder.create().show();
                break;
        }
    }

    public FBBaseEvent createInfoEvent(){
        return new FBCompanyInfoEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestUrl) {
        // Returns null; this screen's only request takes its event from createInfoEvent.
        return null;
    }
}
