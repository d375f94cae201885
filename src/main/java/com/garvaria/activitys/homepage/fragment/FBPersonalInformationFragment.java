/*
 * Personal home page that shows the logged-in user's profile and opens account screens.
 * onCreateView binds the views and listeners, then calls refreshUserInfo, which is also called on
 * each visibility change and fills the name, phone, points, balance and coupon text from the
 * UserSession user entity. onClick routes each entry to an activity, most of them only after the
 * login check returns false. Two entries open a web view whose address ends with the current login
 * token.
 */
package com.garvaria.activitys.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.activitys.personaldata.FBNominateActivity;
import com.garvaria.activitys.wallet.FBWalletActivity;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseReturnWebViewActivity;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBBalanceActivity;
import com.garvaria.module.mine.activity.FBInstallActivity;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.mine.activity.FBPersonalDataActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;

/**
 *个人主页
 * **/
public class FBPersonalInformationFragment extends FBBaseV4Fragment implements View.OnClickListener {

    /**
     * Views filled by refreshUserInfo; they are null until onCreateView has run.
     */
    private FBGlideHeadImageView headIcon        =null;
    private TextView nameText                    =null;
    private TextView phoneText                   =null;
    private TextView licenseText                 =null;
    private TextView balanceText                 =null;
    private TextView redPaperText                =null;
    /**
     * Entry buttons kept as fields only so onCreateView can attach this fragment as their click
     * listener.
     */
    private LinearLayout rechargeButton          ;           // 充值
    private LinearLayout nominateButton          ;           // 提名
    private LinearLayout walletButton            ;           // 我的钱包
    private LinearLayout recordButton            ;           // 消费记录
    private LinearLayout newsButton              ;           //消息
    private LinearLayout problemButton           ;           //常见问题
    private LinearLayout sessionButton           ;           //对话

    /**
     * 刷新用户信息显示
     * */
    private void refreshUserInfo() {
        // Both checks must pass; otherwise nothing is updated, and the next visibility change
        // tries again.
        if (isLoaded()) {
            if (!getUserVisible()){
                return;
            }
            FBUserEntityResponseModel model =  UserSession.getInstance().getUserEntity();
            // With no user entity, the views keep whatever text they already had.
            if(model!=null){
                headIcon.resetLoading();
                // String.valueOf turns a null image URL into the text "null" rather than passing
                // null to setBitmapSource.
                headIcon.setBitmapSource(new StringBuilder(String.valueOf(model.getUserImgUrl())).toString());
                String str=model.getUserName();
                if(TextUtils.isEmpty(str)){
                    // An empty or null user name falls back to a fixed string resource.
                    str=getString(R.string.marked_words94);
                }
                nameText.setText(str);
                phoneText.setText(String.valueOf(model.getUserMobile()));
                // The points label is shown in licenseText as label, colon and value, for example
                // 120 points becomes "<integral>:120".
                licenseText.setText(new StringBuilder(String.valueOf(getString(R.string.integral))).append(":").append(model.getUserPoint()).toString());
                // Balance text is label, colon, amount and a unit string, for example 35.5 becomes
                // "<balance>:35.5<first_mark>".
                balanceText.setText(new StringBuilder(String.valueOf(getString(R.string.balance))).append(":").append(model.getUserBalance()).append(getString(R.string.first_mark)).toString());
                // Coupon count is built the same way, followed by a count-word resource.
                redPaperText.setText(new StringBuilder(String.valueOf(getString(R.string.red_paper))).append(":").append(model.getCoupons()).append(getString(R.string.individual)).toString());
            }

        }
    }

    @Override
    public void onVisibilityChanged(Boolean aFirstVisible) {
        super.onVisibilityChanged(aFirstVisible);
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_personal_information_personal_button:
                // Each entry opens only when checkLoginOrRedirect() returns false. Otherwise nothing is
                // opened from this handler.
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBPersonalDataActivity.class);
                }
                break;
            case R.id.id_personal_information_car_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBMyCarsActivity.class);
                }
                break;
            case R.id.id_personal_information_recharge_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBRechargeActivity.class);
                }
                break;
            case R.id.id_personal_information_nominate_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBNominateActivity.class);
                }
                break;
            case R.id.id_personal_information_mywallet_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBWalletActivity.class);
                }
                break;
            // This record button opens the balance activity.
            case R.id.id_personal_information_record_button:    //余额
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    ActivityStack.startActivity(FBBalanceActivity.class);
                }
                break;
            case R.id.id_personal_information_title_install_icon:
                // The settings icon is the only entry that is not gated by checkLoginOrRedirect().
                ActivityStack.startActivity(FBInstallActivity.class);
                break;
            // Opens an in-app web view whose address ends with the login token read at click time;
            // it differs from the order entry only in one query value.
            case R.id.id_personal_information_session_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl","https://mall.shop.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=2&param=" + FBLoginManager.getInstance().getToken());
                    bundle.putString("title", getString(R.string.explore));
                    ActivityStack.startActivity(FBBaseReturnWebViewActivity.class,bundle);
                }
                break;
            case R.id.id_personal_information_order_button:
                if(!UserSession.getInstance().checkLoginOrRedirect()){
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl","https://mall.shop.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=3&param=" + FBLoginManager.getInstance().getToken());
                    // The order entry reuses the same page title resource as the session entry.
                    bundle.putString("title", getString(R.string.explore));
                    ActivityStack.startActivity(FBBaseReturnWebViewActivity.class,bundle);
                }
                break;
            // The news and problem buttons have this listener but no case, so their clicks end
            // here and do nothing.
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        // Inflated with a null parent and not attached, so the root's layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.personal_information, null, false);
        ImageView back = (ImageView) view.findViewById(R.id.title_return_btn);
        // The shared title bar's back button is hidden on this page.
        back.setVisibility(View.GONE);

        headIcon    =(FBGlideHeadImageView)view.findViewById(R.id.id_personal_information_head_icon);
        nameText    =(TextView)view.findViewById(R.id.id_personal_information_name_text);
        phoneText   =(TextView)view.findViewById(R.id.id_personal_information_phone_text);
        licenseText =(TextView)view.findViewById(R.id.id_personal_information_license_text);
        balanceText =(TextView)view.findViewById(R.id.id_personal_information_balance_text);
        redPaperText=(TextView)view.findViewById(R.id.id_personal_information_red_paper_text);
        rechargeButton = (LinearLayout)view.findViewById(R.id.id_personal_information_recharge_button);
        nominateButton = (LinearLayout)view.findViewById(R.id.id_personal_information_nominate_button);
        walletButton   = (LinearLayout)view.findViewById(R.id.id_personal_information_mywallet_button);
        recordButton   = (LinearLayout)view.findViewById(R.id.id_personal_information_record_button);
        newsButton     = (LinearLayout)view.findViewById(R.id.id_personal_information_news_button);
        problemButton  = (LinearLayout)view.findViewById(R.id.id_personal_information_problem_button);
        sessionButton  = (LinearLayout)view.findViewById(R.id.id_personal_information_session_button);

        // The settings, order, car and personal buttons are only needed for their listeners, so
        // they stay local.
        ImageView installIcon = (ImageView) view.findViewById(R.id.id_personal_information_title_install_icon);
        installIcon.setOnClickListener(this);

        LinearLayout orderButton = (LinearLayout)view.findViewById(R.id.id_personal_information_order_button);
        orderButton.setOnClickListener(this);

        LinearLayout carButton = (LinearLayout)view.findViewById(R.id.id_personal_information_car_button);
        carButton.setOnClickListener(this);

        RelativeLayout	personalButton = (RelativeLayout)view.findViewById(R.id.id_personal_information_personal_button);
        personalButton.setOnClickListener(this);

        rechargeButton.setOnClickListener(this);
        nominateButton.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        problemButton.setOnClickListener(this);

        sessionButton.setOnClickListener(this);
        // Called only after every view field is bound, because refreshUserInfo writes into them.
        refreshUserInfo();
        return view;
    }
}
