/*
 * Shows a service page with a promotion banner above a grid of eight fixed entries, each of which
 * opens a screen, shows a dial prompt or sends a network request. onCreateView binds the views,
 * fills the grid from buildServiceItems and asks for promotions; onVisibilityChanged asks again.
 * Results come back as events: an FBServiceBannerEvent carries promotions into the banner helper,
 * and an FBStarEnterEvent carries the enterprise response that opens the enterprise screen. The
 * position onItemClick receives is an index into the list buildServiceItems returns, so both must
 * keep the same order.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.dialog.MiniPromptDialog;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.activity.FBCheckInExchangeActivity;
import com.garvaria.module.enterprise.activity.FBMineEnterpriseActivity;
import com.garvaria.module.homepage.adapter.HomeServiceAdapter;
import com.garvaria.module.homepage.event.FBServiceBannerEvent;
import com.garvaria.module.homepage.event.FBStarEnterEvent;
import com.garvaria.module.mine.activity.FBEventOfferActivity;
import com.garvaria.module.mine.activity.FBMyVIPServiceActivity;
import com.garvaria.module.mine.activity.FBReceiveCouponActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.mine.activity.FBUserSuggestActivity;
import com.garvaria.module.mine.data.AccountInfo;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBMyEnterpriseResponseModel;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBHomePageServiceFragment extends FBBaseV4Fragment implements AdapterView.OnItemClickListener, BaseEventProvider{


    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreateView; null until then.
     */
    @BindView(R.id.homepage_service_fragment_recharge_banner)
    ConvenientBanner convenientBanner = null;
    @BindView(R.id.homepage_service_fragment_othergridview)
    FBOtherGridView otherGridView = null;
    /**
     * Created in onCreateView; onItemClick returns while gridAdapter is null, and the banner
     * handler skips while bannerHelper is null.
     */
    private HomeServiceAdapter gridAdapter = null;
    private PromotionBanner bannerHelper = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        // With a null inflater no view is built and null is returned, leaving both helpers null.
        if (null != inflater) {
            // Inflated without a parent, so layout params the root would get from a container are
            // not applied.
            view = inflater.inflate(R.layout.homepage_service_fragment, null);
            // Must run before the grid is touched: it assigns otherGridView and convenientBanner
            // from this view.
            ButterKnife.bind(this, view);
            ((TextView)view.findViewById(R.id.id_TitleTextView)).setText("星级服务");
            view.findViewById(R.id.title_return_btn).setVisibility(View.GONE);
            List<AccountInfo> dataList = buildServiceItems();
            gridAdapter = new HomeServiceAdapter(getActivity(), dataList);
            otherGridView.setOnItemClickListener(this);
            otherGridView.setAdapter(gridAdapter);
            // 头条广告
            ConvenientBanner theConvenientBanner = (ConvenientBanner) view.findViewById(R.id.homepage_service_fragment_recharge_banner);
            // The location code 21 given here is also the one loadBanner passes to
            // requestPromotionByLocation; the last argument is 13 dp converted to pixels.
            bannerHelper = new PromotionBanner(getActivity(), theConvenientBanner,21, R.mipmap.banner_360, DensityUtils.dpToPx(13.0F));
            // Sends nothing unless the fragment is already loaded and visible; otherwise a later
            // onVisibilityChanged call retries.
            loadBanner();
        }
        return view;
    }

    @Override
    public void onVisibilityChanged(Boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Requests promotions again on every visibility change; loadBanner drops the call while
        // the fragment is not loaded or not visible.
        loadBanner();
    }

    private void loadBanner() {
        if (isLoaded() && getUserVisible()) {
            // getBaseEvent ignores the name passed here and returns a new FBServiceBannerEvent, so
            // the result reaches returnHomePageBannerHander.
            PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBServiceBannerEvent"), 21);
        }
    }

    /**
     * Receives banner promotions; a null response, a null list or an empty list returns early and
     * leaves whatever the banner already shows.
     */
    @Subscribe
    public void returnHomePageBannerHander(FBServiceBannerEvent theEvent) {
        FBPromotionResponseModel responseModel = (FBPromotionResponseModel) theEvent.getTarget();
        if (null == responseModel) {
            return;
        }
        List<FBPromotionDataInfo> bannerList = responseModel.getResultOfAdInfoEnts();
        if (null == bannerList || bannerList.size() <= 0) {
            return;
        }
        if (null != bannerHelper) {
            bannerHelper.setPromotions(bannerList);
            // Runs only after setPromotions, so it acts on the list just set.
            bannerHelper.reportCurrentViewed();
        }
    }

    /**
     * Builds the eight grid entries in a fixed order that defines positions 0 to 7 in onItemClick.
     * Each entry's icon resource id goes into level, and the activity and coupon entries also get
     * an extra image resource id in count.
     */
    private List<AccountInfo> buildServiceItems() {
        List<AccountInfo > list = new ArrayList<>();
        AccountInfo vip = new AccountInfo();
        vip.setLevel(FestivalUtils.getMipmapId("personol_vip_image"));
        vip.setName("VIP会员");
        list.add(vip);
        AccountInfo recharge = new AccountInfo();
        recharge.setLevel(FestivalUtils.getMipmapId("icon_recharge_image"));
        recharge.setName("马上充值");
        list.add(recharge);
        AccountInfo integral = new AccountInfo();
        integral.setLevel(FestivalUtils.getMipmapId("icon_integral"));
        integral.setName("积分兑换");
        list.add(integral);
        AccountInfo joining = new AccountInfo();
        joining.setLevel(FestivalUtils.getMipmapId("icon_joining"));
        joining.setName("我要加盟");
        list.add(joining);
        AccountInfo activity = new AccountInfo();
        activity.setLevel(FestivalUtils.getMipmapId("icon_activity"));
        activity.setName("活动中心");
        activity.setCount(R.mipmap.gfyh_tip);
        list.add(activity);
        AccountInfo coupon = new AccountInfo();
        coupon.setLevel(FestivalUtils.getMipmapId("icon_coupon"));
        coupon.setName("领券中心");
        coupon.setCount(R.mipmap.hot_icon);
        list.add(coupon);
        AccountInfo conpany = new AccountInfo();
        conpany.setLevel(FestivalUtils.getMipmapId("icon_conpany"));
        conpany.setName("我的企业");
        list.add(conpany);
        AccountInfo saying = new AccountInfo();
        saying.setLevel(FestivalUtils.getMipmapId("icon_saying"));
        saying.setName("我有话要说");
        list.add(saying);

        return list;
    }

    /**
     * Dispatches on position i, the index into buildServiceItems' list. Positions 0, 1, 2, 6 and 7
     * first call checkLoginOrRedirect and stop when it returns true; 3, 4 and 5 run without that
     * check, and positions outside 0 to 7 do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignores clicks that arrive before onCreateView has built the adapter.
        if (null == gridAdapter) {
            return;
        }
        switch (i) {
            case 0:
                // VIP服务
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBMyVIPServiceActivity.class);
                break;
            case 1:
                // 马上充值
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBRechargeActivity.class);
                break;
            case 2:
                // 积分兑换
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBCheckInExchangeActivity.class);
                break;
            case 3:
                // 我要加盟
                String phoneNumberStr = getResources().getString(R.string.marked_words145);
                MiniPromptDialog.MiniPromptBuilder dialogBuilder = new MiniPromptDialog.MiniPromptBuilder(getActivity());
                dialogBuilder.setTitle("拨打商务热线");
                dialogBuilder.setMessage(phoneNumberStr);
                dialogBuilder.setConfirmText("确定");
                dialogBuilder.setCancelText("取消");
                // Runs when the dialog closes; nothing happens unless confirmed is true.
                dialogBuilder.setListener(new MiniPromptDialog.MiniPromptBuilder.MiniPromptResultListener() {
                    @Override
                    public void onResult(Boolean confirmed) {
                        if (confirmed) {//拨打电话
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phoneNumberStr));
                            // ACTION_CALL needs the CALL_PHONE permission; without it Android
                            // throws SecurityException, and the ACTION_DIAL fallback opens the
                            // dialer with the number filled in so the user places the call.
                            try {
                                getActivity().startActivity(intent);
                            } catch (SecurityException e) {
                                intent.setAction(Intent.ACTION_DIAL);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                });
                dialogBuilder.create().show();
                break;
            case 4:
                // 活动中心
                ActivityStack.startActivity(FBEventOfferActivity.class);
                break;
            case 5:
                // 领取优惠券
                ActivityStack.startActivity(FBReceiveCouponActivity.class);
                break;
            case 6:
                // 我的企业
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                // Opens no screen here; the enterprise screen starts in returnRequestDataHander
                // when the response event arrives.
                requestEnterprise();
                break;
            case 7:
                // 我有话要说
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBUserSuggestActivity.class);
                break;
            default:
                break;
        }
    }

    private void requestEnterprise() {
        // The event from createStarEnterEvent carries the parsed FBMyEnterpriseResponseModel back,
        // and its FBStarEnterEvent type is what routes it to returnRequestDataHander.
        ResponseConfig config = ResponseConfig.create(this, true, FBMyEnterpriseResponseModel.class, createStarEnterEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.myEnterpriseUrl, null), config);
    }

    /**
     * Handles the enterprise response; a null target returns without opening anything. The whole
     * response goes to the next screen as a Serializable under the key "my_enterprise", which that
     * screen must read back by the same key.
     */
    @Subscribe
    public void returnRequestDataHander(FBStarEnterEvent theEvent) {
        FBMyEnterpriseResponseModel responseModel = (FBMyEnterpriseResponseModel) theEvent.getTarget();
        if (null == responseModel) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_enterprise", responseModel);
        ActivityStack.startActivity(FBMineEnterpriseActivity.class, bundle);
    }

    /**
     * Ignores eventName and always returns a fresh FBServiceBannerEvent, so a request made through
     * it reports back to the banner handler.
     */
    @Override
    public FBBaseEvent getBaseEvent(String eventName) {
        return new FBServiceBannerEvent();
    }

    /**
     * Gives the enterprise request its own event type, so its response reaches
     * returnRequestDataHander and not the banner handler.
     */
    public FBBaseEvent createStarEnterEvent() {
        return new FBStarEnterEvent();
    }
}
