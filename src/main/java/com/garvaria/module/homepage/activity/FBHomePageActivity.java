/*
 * Hosts the home screen: one middle container swaps between a map page and several other
 * fragments, while four bottom tab buttons and a top tab view drive which one is shown.
 * switchToPage maps a page index to a fragment, header image and view visibility, then calls
 * switchFragment to hide the old fragment and show the new one, and switchTabButton to keep
 * exactly one tab checked. Location fixes from LocationHelper land in onLocated, which reconciles
 * them with the city saved under "city_choice_name" and pushes location and city into the map and
 * human-services fragments. EventBus subscribers, active once refreshData has registered the
 * activity, handle message counts, festival promotions, manual city changes and page-jump
 * requests.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBMainTabButton;
import com.garvaria.base.dialog.DirectiveGuideDialog.DirectiveGuideBuilder;
import com.garvaria.base.dialog.FestivalActivitiesDialog.FestivalActivitiesBuilder;
import com.garvaria.base.dialog.HtmlPromptDialog.HtmlPromptBuilder;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.message.event.FBMessagePushEvent;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.homepage.event.FBFestivalActivitiesEvent;
import com.garvaria.module.homepage.event.FBJumpInterfaceEvent;
import com.garvaria.module.homepage.event.FBManualLocationEvent;
import com.garvaria.module.homepage.fragment.FBHomePageMapFragment;
import com.garvaria.module.homepage.fragment.FBHomePageServiceFragment;
import com.garvaria.module.homepage.fragment.FBHumanServicesFragment;
import com.garvaria.module.homepage.fragment.FBUserCenterFragment;
import com.garvaria.module.homepage.fragment.FBVIPServiceCenterFragment;
import com.garvaria.module.homepage.view.FBHomePageTabView;
import com.garvaria.module.mine.event.FBSettingAreaEvent;
import com.garvaria.module.news.activity.FBCarNewsFragment;
import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.messagecenter.FBNewestMessageResponseModel;
import com.garvaria.utils.AppConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.umeng.analytics.MobclickAgent;
import com.solvefen.FBUpdateChecker;
import com.utils.AndroidUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class FBHomePageActivity extends FBBaseFragmentActivity implements LocationHelper.LocationCallback, BaseEventProvider {

	/**
	 * Request code handed to PermissionRequest; onRequestPermissionsResult forwards whatever code
	 * arrives back to the same helper.
	 */
	private final int permissionRequestCode = 100;//请求权限的常量值
	@BindView(R.id.home_page_activit_relativelayout)
	RelativeLayout relativelayout = null;
	@BindView(R.id.home_page_activit_tab_linearlayout)
	LinearLayout tab_linearlayout = null;// 标签
	@BindView(R.id.home_page_activity_homepagetabview)
	FBHomePageTabView homePageTabView = null;// 标签View
	@BindView(R.id.home_page_activit_wash_car_buttom)
	View wash_car_buttom = null;// 洗车
	private FBHomePageMapFragment mapFragment = null;// 地图
	private FBHumanServicesFragment humanServicesFragment = null;// 人工服务
	private FBVIPServiceCenterFragment vipServiceCenterFragment = null;// VIP服务
	private FBUserCenterFragment userCenterFragment = null;// 用户中心
	private FBCarNewsFragment carNewsFragment = null; // 爱车讯
	private FBHomePageServiceFragment homePageServiceFragment = null;// 服务页

	/**
	 * The fragment now shown in the middle container; switchFragment hides it before showing the
	 * next one, and does nothing when asked to show it again.
	 */
	private FBBaseV4Fragment currentFragment = null;
	/**
	 * Last checked tab button; switchTabButton returns early when asked to check it again.
	 */
	private FBMainTabButton currentTabButton = null;
	/**
	 * Copy of the last location accepted by onLocated; null means the next fix is always accepted,
	 * which is why manualLocation clears it.
	 */
	private FBLatLng currentLatLng = null;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always show the toast.
	 */
	private long lastBackPressTime = 0;
	private String localCityName = null;
    /**
     * Starts true and is set false once the city-mismatch prompt is shown, so that prompt appears
     * at most once per activity instance.
     */
    private Boolean cityCheckPending = true;	// 本地城市检测，等待标识

    private FestivalActivitiesBuilder festivalDialog = null;
	/**
	 * City last applied through setCity or onLocated; handed to the human-services fragment when
	 * it is first created, and holds the fixed default city until then.
	 */
	private String selectedCityName = "深圳市";

	@BindView(R.id.home_page_activit_carwash_tab_button)
	FBMainTabButton carwash_tab_button = null;// 洗车标签按钮
	@BindView(R.id.home_page_activit_service_tab_button)
	FBMainTabButton service_tab_button = null;// 服务标签按钮
	@BindView(R.id.home_page_activit_head_strip_tab_button)
	FBMainTabButton head_strip_tab_button = null;// 爱车标签按钮
	@BindView(R.id.home_page_activit_mine_tab_button)
	FBMainTabButton mine_tab_button = null;// 会员标签按钮
	private DirectiveGuideBuilder guideDialog = null;
	/**
	 * Assigned in initViews; setMiddleLayoutTopMargin dereferences it in festival mode, so
	 * initViews must have run first.
	 */
	private LinearLayout middleLinearLayout = null;// 地图和其他Fragment的外层Layout


    /**
     * Permissions and the first location request are started before super.onCreate, and the
     * festival flag turns off useStatusBarPadding before the base class runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 申请所需权限
        requestPermissions();

        if (FestivalUtils.isFestival) { // 是否节日
            useStatusBarPadding = false;
        }
		Build.BRAND.toLowerCase();

        // Stores -1 under "is_restart" on every creation of this activity.
        PreferenceUtils.saveInt("is_restart", -1);

        // Passes this activity as the callback, so results arrive in onLocated.
        LocationHelper.getInstance().requestLocation(this, this); // 百度快速定位

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        super.onCreate(savedInstanceState);

        // After recreation the FragmentManager restores the fragments it had. They are removed here
        // so that only the map added below is shown and tracked.
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (transaction != null) {
                if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FBBaseV4Fragment) {
                            transaction.remove(fragment);
                        }
                    }
                }
                // false gives the map page no top margin in festival mode; every other page passes
                // true.
                setMiddleLayoutTopMargin(false);
                mapFragment = new FBHomePageMapFragment();
                currentFragment = mapFragment;
                transaction.add(R.id.home_page_activit_middle_linearlayout, mapFragment);
                transaction.commit();
                // The map is marked visible directly because switchFragment is not used here;
                // since currentFragment is already the map, a later switchToPage(1) leaves the
                // fragment alone.
                mapFragment.setUserVisibleHint(true);
                // currentTabButton is still null, so all four tabs are cleared and the car-wash
                // tab is checked.
                switchTabButton(carwash_tab_button);
            }
        }
    }

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming arguments are ignored; the base class always gets the fixed layout and
        // title values.
        super.initViews(" ", false, "home_page_activity", "");
        setHeadImage(FestivalUtils.getMipmapId("sunny_down"));

        int barHeight = AndroidUtils.getStatusBarHeight(this);
        middleLinearLayout = (LinearLayout) findViewById(R.id.home_page_activit_middle_linearlayout);
        // In festival mode the tab view is pushed below the status bar; otherwise the header image
        // gets the status bar height plus 126dp, e.g. a 72px bar and a dpToPx(126) of 378px gives
        // a 450px header.
        if (FestivalUtils.isFestival) {
            int topMargin = AndroidUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homePageTabView.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            homePageTabView.setLayoutParams(layoutParams);
        } else {
            int totalHeight = barHeight + DensityUtils.dpToPx(126.0f);
            headImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, totalHeight));
        }

        // Index 3 opens the VIP page only after a login check; when checkLoginOrRedirect returns
        // true the switch is skipped.
        homePageTabView.setSelectTabViewListener(new FBHomePageTabView.OnSelectTabViewListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 3) {
                    if (UserSession.getInstance().checkLoginOrRedirect()) {
                        return;
                    }
                }
                switchToPage(index);
            }
        });
    }

	/**
	 * Only acts in festival mode: true sets the middle container's top margin to the status bar
	 * height, false sets it to 0; outside festival mode the layout is untouched.
	 */
	protected void setMiddleLayoutTopMargin(Boolean notFestival) {
		if (FestivalUtils.isFestival) {
			int topMargin = notFestival ? AndroidUtils.getStatusBarHeight(this) : 0;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middleLinearLayout
					.getLayoutParams();
			layoutParams.setMargins(0, topMargin, 0, 0);
			middleLinearLayout.setLayoutParams(layoutParams);
		}
	}

    @Override
    protected void refreshData() {
        super.refreshData();
        // The flag is saved before the guide dialog is shown, so the guide appears once per
        // install even if the dialog is dismissed at once.
        if (!PreferenceUtils.getBoolean("directive_guide")) {
            PreferenceUtils.saveBoolean("directive_guide", true);
            guideDialog = new DirectiveGuideBuilder(this);
            guideDialog.create().show();
        }

        // Subscriber methods in this class receive events only from this point on.
        EventBusHelper.register(this); // 注册消息事件到eventBus中
		FBUpdateChecker.getInstance().checkUpdate(false);// 检查更新

        // A city saved by an earlier choice is applied at once, before any location fix arrives.
        String localCity = PreferenceUtils.getString("city_choice_name");
        if (!TextUtils.isEmpty(localCity)) {
            showFestivalActivities(localCity);
            setCity(localCity);
        }
    }

	@Subscribe
	public void returnMessagePushNumHander(FBMessagePushEvent event) {
		FBNewestMessageResponseModel request = (FBNewestMessageResponseModel) event.getTarget();
		if (request == null || !UserSession.getInstance().isLoggedIn()) {
			return;
		}
		AppConfig.messageNum = request.getMsgNum();
	}

    /**
     * The preference is set to 2 before the request is sent, so the promotion request is made once
     * per install; refreshData and onLocated both call this, and whichever first has a non-empty
     * city sends it. The reply comes back as the event from createFestivalActivitiesEvent.
     */
    private void showFestivalActivities(String city) {
        if (PreferenceUtils.getInt("FESTIVAL_ACTIVITIES_DIALOG").intValue() != 2 && !TextUtils.isEmpty(city)) {
            PreferenceUtils.saveInt("FESTIVAL_ACTIVITIES_DIALOG", 2);
            PromotionManager.getInstance().requestPromotion(this, createFestivalActivitiesEvent(), city + "", 3);
        }
    }

    @Subscribe
    public void returnFestivalActivitiesDataHander(FBFestivalActivitiesEvent event) {
        FBPromotionResponseModel resModel = (FBPromotionResponseModel) event.getTarget();
        if (resModel == null) {
            return;
        }
        List<FBPromotionDataInfo> dataList = resModel.getResultOfAdInfoEnts();
        Boolean festival_showed = false;
        if (dataList != null && dataList.size() > 0) {
            festivalDialog = new FestivalActivitiesBuilder(this);
            festivalDialog.setListener(new FestivalActivitiesBuilder.PromotionCloseListener() {
                @Override
                public void onClose() {

                }
            });
            festivalDialog.create().show();
            festivalDialog.showPromotions(dataList);
            festival_showed = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle resultMap = getReturnBundle(data);
        if (resultMap != null) {
            if (resultMap.containsKey("quit_logout")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (homePageTabView != null) {
                            homePageTabView.selectTab(1);
                        }
                    }
                }, 100);
                return;
            }

            if (resultMap.containsKey("city_choice_name")) {
                String city = resultMap.getString("city_choice_name") + "";
                PreferenceUtils.saveString("city_choice_name", city);
                setCity(city);
            }

            if (resultMap.containsKey("collection_Id") && carNewsFragment != null) {
                int collectType = resultMap.getInt("collect_type");
                carNewsFragment.updateCollectStatus(resultMap.getInt("collection_Id"), collectType);
            }
        }
    }

    @Subscribe
    public void returnUserManualSetCity(FBSettingAreaEvent event) {
        String city = event.getTarget() + "";
        if (TextUtils.isEmpty(city)) {
            return;
        }
        setCity(city);
    }

	@Subscribe
	public void specifyJumpInterface(FBJumpInterfaceEvent event) {
        if (event == null) {
            return;
        }
        // 状态为0时跳到第2个标签
		final int status = event.getStatus() == 0 ? 2 : event.getStatus();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                if (homePageTabView != null) {
                    homePageTabView.selectTab(status);
                }
			}
		}, 100);
	}

    /**
     * Saves the city and passes it to whichever of the two fragments exists; a human-services
     * fragment created later picks it up from selectedCityName.
     */
    private void setCity(String cityName) {
        selectedCityName = cityName;
        if (humanServicesFragment != null) {
            humanServicesFragment.setCity(cityName + "");
        }
        if (mapFragment != null) {
            mapFragment.onCityChanged(cityName + "");
        }
    }

    /**
     * On first use the display index travels in the fragment's arguments bundle under
     * "display_index"; afterwards setDisplayIndex updates the live fragment. switchToPage(2)
     * passes -1. The fragment is refreshed after it is switched in, and the car-wash tab stays
     * checked.
     */
    public void showHumanServices(int requestSource) {
        if (humanServicesFragment == null) {
            humanServicesFragment = new FBHumanServicesFragment();
            humanServicesFragment.setCity(selectedCityName);
            Bundle arguments = new Bundle();
            arguments.putInt("display_index", requestSource);
            humanServicesFragment.setArguments(arguments);
        } else {
            humanServicesFragment.setDisplayIndex(requestSource);
        }
        switchFragment(humanServicesFragment);
        humanServicesFragment.refresh();
        setHeadImage(0, FestivalUtils.displaySize);
        switchTabButton(carwash_tab_button);
        wash_car_buttom.setVisibility(View.VISIBLE);
        relativelayout.setVisibility(View.VISIBLE);
        homePageTabView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.home_page_activit_carwash_tab_button, R.id.home_page_activit_service_tab_button, R.id.home_page_activit_head_strip_tab_button, R.id.home_page_activit_mine_tab_button, R.id.home_page_activit_wash_car_buttom})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.home_page_activit_carwash_tab_button: // 洗车
            if (homePageTabView != null) {
                homePageTabView.notifySelected();
            }
            break;
        case R.id.home_page_activit_service_tab_button: // 服务
            switchToPage(6);
            break;
        case R.id.home_page_activit_head_strip_tab_button: // 爱车讯
            switchToPage(5);
            break;
        case R.id.home_page_activit_mine_tab_button:// 我的
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                mine_tab_button.setCheckState(false);
                return;
            }
            switchToPage(4);
            break;
        case R.id.home_page_activit_wash_car_buttom:
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivityForResult(FBNewsCaptureActivity.class);
            break;
        default:
            break;
        }
    }

	public void selectTabView(int index) {
        if (homePageTabView != null) {
            homePageTabView.selectTab(index);
        }
	}

	/**
	 * Page indexes: 1 map, 2 human services, 3 VIP center, 4 user center, 5 car news, 6 service
	 * page; any other value does nothing. Pages 1 to 3 keep the top tab view visible with the
	 * car-wash tab checked, pages 4 to 6 hide it. Each fragment is created on first use and then
	 * reused.
	 */
	public void switchToPage(int index) {
        switch (index) {
        case 1://主界面
            setMiddleLayoutTopMargin(false);
            if (mapFragment == null) {
                mapFragment = new FBHomePageMapFragment();
            }
            switchFragment(mapFragment);
            // Re-selects the map's current node each time the map page is opened.
            mapFragment.refreshSelectedNode();
            setHeadImage("sunny_down", 154.0f);
            switchTabButton(carwash_tab_button);
            wash_car_buttom.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.VISIBLE);
            homePageTabView.setVisibility(View.VISIBLE);
            break;

        case 2:
            setMiddleLayoutTopMargin(true);
            showHumanServices(-1);
            break;

        case 3://VIP设置主界面
            setMiddleLayoutTopMargin(true);
            if (vipServiceCenterFragment == null) {
                vipServiceCenterFragment = new FBVIPServiceCenterFragment();
            }
            switchFragment(vipServiceCenterFragment);
            setHeadImage(0, FestivalUtils.displaySize);
            switchTabButton(carwash_tab_button);
            wash_car_buttom.setVisibility(View.GONE);
            relativelayout.setVisibility(View.VISIBLE);
            homePageTabView.setVisibility(View.VISIBLE);
            break;

        case 4://个人主界面
            setMiddleLayoutTopMargin(true);
            if (userCenterFragment == null) {
                userCenterFragment = new FBUserCenterFragment();
            }
            switchFragment(userCenterFragment);
            // The user-center header uses a taller festival image (318.5) or the plain blue one
            // (208.0).
            if (FestivalUtils.isFestival) {
                setHeadImage(R.mipmap.my_top_festival, 318.5f);
            } else {
                setHeadImage(R.mipmap.wallet_top_bg_blue, 208.0f);
            }
            switchTabButton(mine_tab_button);
            wash_car_buttom.setVisibility(View.GONE);
            relativelayout.setVisibility(View.VISIBLE);
            homePageTabView.setVisibility(View.GONE);
            break;

        case 5://爱车讯主界面
            setMiddleLayoutTopMargin(true);
            if (carNewsFragment == null) {
                carNewsFragment = new FBCarNewsFragment();
            }
            switchFragment(carNewsFragment);
            setHeadImage(0, FestivalUtils.displaySize);
            switchTabButton(head_strip_tab_button);
            wash_car_buttom.setVisibility(View.GONE);
            relativelayout.setVisibility(View.VISIBLE);
            homePageTabView.setVisibility(View.GONE);
            break;

        case 6:// 服务主界面
            setMiddleLayoutTopMargin(true);
            if (homePageServiceFragment == null) {
                homePageServiceFragment = new FBHomePageServiceFragment();
            }
            switchFragment(homePageServiceFragment);
            setHeadImage(0, FestivalUtils.displaySize);
            switchTabButton(service_tab_button);
            wash_car_buttom.setVisibility(View.GONE);
            relativelayout.setVisibility(View.VISIBLE);
            homePageTabView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * An equal fragment leaves everything unchanged. The old fragment is hidden rather than
     * removed, so its state survives. A fragment whose getActivity() is null has not been attached
     * yet and is added first. commitAllowingStateLoss lets a switch run after the state is saved
     * without throwing.
     */
    private void switchFragment(FBBaseV4Fragment nextFragment) {
        if (currentFragment != null && currentFragment.equals(nextFragment)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = nextFragment;
        // Only the VIP, map and human-services fragments get their visibility hint cleared here;
        // the new fragment gets true once the transaction is committed.
        if (vipServiceCenterFragment != null && !vipServiceCenterFragment.equals(currentFragment)) {
            vipServiceCenterFragment.setUserVisibleHint(false);
        }
        if (mapFragment != null && !mapFragment.equals(currentFragment)) {
            mapFragment.setUserVisibleHint(false);
        }
        if (humanServicesFragment != null && !humanServicesFragment.equals(currentFragment)) {
            humanServicesFragment.setUserVisibleHint(false);
        }
        if (currentFragment.getActivity() == null) {
            transaction.add(R.id.home_page_activit_middle_linearlayout, currentFragment);
        }
        transaction.show(currentFragment);
        transaction.commitAllowingStateLoss();
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Clears all four buttons and then checks the given one, so exactly one stays checked; the
     * given button must not be null.
     */
    private void switchTabButton(FBMainTabButton tabButton) {
        if (currentTabButton != null && currentTabButton.equals(tabButton)) {
            return;
        }
        carwash_tab_button.setCheckState(false);
        head_strip_tab_button.setCheckState(false);
        service_tab_button.setCheckState(false);
        mine_tab_button.setCheckState(false);
        currentTabButton = tabButton;
        currentTabButton.setCheckState(true);
    }

    /**
     * Requests every listed permission in one call with permissionRequestCode; results come back
     * through onRequestPermissionsResult.
     */
    protected void requestPermissions() {
        PermissionRequest.from(this)
                .withRequestCode(permissionRequestCode)
                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",//系统文件夹
                "android.permission.VIBRATE",//震动
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",//普通文件系统的权限
                "android.permission.ACCESS_COARSE_LOCATION",//低精度
                "android.permission.ACCESS_FINE_LOCATION",//高精度
                "android.permission.READ_EXTERNAL_STORAGE",//系统文件夹
                "android.permission.READ_PHONE_STATE",//电话状态
                "android.permission.REQUEST_INSTALL_PACKAGES",//安装包
                "android.permission.ACCESS_CHECKIN_PROPERTIES",
                "android.permission.RECORD_AUDIO",//录音
                "android.permission.CALL_PHONE").request();//电话
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //裁剪经纬度
    public static double roundCoordinate(Double coord) {
        return NumberUtils.parseDouble(new DecimalFormat("#.0000", new DecimalFormatSymbols(Locale.US)).format(coord));
    }

    @Override
    public void onLocated(FBLatLng latLng) {
        if (latLng == null) {
            return;
        }
        /* 裁掉小数点零头后比较，位置未变则不处理 */
        if (currentLatLng != null && roundCoordinate(currentLatLng.latitude) == roundCoordinate(latLng.latitude) && roundCoordinate(currentLatLng.longitude) == roundCoordinate(latLng.longitude)) {
            return;
        }
        currentLatLng = new FBLatLng();
        currentLatLng.latitude = latLng.latitude;
        currentLatLng.longitude = latLng.longitude;
        currentLatLng.provinceName = latLng.provinceName;
        currentLatLng.provinceID = latLng.provinceID;
        currentLatLng.cityName = latLng.cityName;
        currentLatLng.cityID = latLng.cityID;
        currentLatLng.districtName = latLng.districtName;
        currentLatLng.districtID = latLng.districtID;

        localCityName = latLng.cityName + "";
        String cityName = PreferenceUtils.getString("city_choice_name");

        // With no saved choice, an empty located city falls back to the default city, which is
        // then saved as the choice and used as selectedCityName.
        if (AndroidUtils.isEmpty(cityName)) {
            if (AndroidUtils.isEmpty(localCityName)) {
                latLng.cityName = "深圳市";
                localCityName = "深圳市";
            }
            PreferenceUtils.saveString("city_choice_name", localCityName);
            selectedCityName = latLng.cityName + "";
        } else {
            // 当前选中城市和本地城市不一致时，提示用户
            if (cityCheckPending && !cityName.equalsIgnoreCase(localCityName) && !AndroidUtils.isEmpty(localCityName)) {
                cityCheckPending = false;
                HtmlPromptBuilder htmlPromptDialog = new HtmlPromptBuilder(this);
                htmlPromptDialog.setMessage("本地城市是否切换至" + latLng.cityName);
                htmlPromptDialog.setCancelText("切换");
                htmlPromptDialog.setConfirmText("取消");
                htmlPromptDialog.setListener(new HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            setCity(localCityName);
                            PreferenceUtils.saveString("city_choice_name", localCityName);
                        }
                    }
                });
                htmlPromptDialog.create().show();
            }
            // The fragments receive the saved city, not the located one, whenever a choice exists.
            currentLatLng.cityName = cityName;
        }
        if (mapFragment != null) {
            mapFragment.onLocationChanged(currentLatLng);
        }
        if (humanServicesFragment != null) {
            humanServicesFragment.onLocated(currentLatLng);
        }
        // Uses the located city for the one-time promotion request.
        showFestivalActivities(localCityName);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				ToastUtils.showToast(getApplicationContext(), "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				MobclickAgent.onKillProcess(this);
				ActivityStack.exitProcess();
			}
			return true;
		} else if (KeyEvent.KEYCODE_HOME == keyCode) {
			ToastUtils.showToast(getApplicationContext(), "请双击返回键退出");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Subscribe
    public void manualLocation(FBManualLocationEvent event) {
        currentLatLng = null;
        LocationHelper.getInstance().requestLocation(this, this);
    }

	@Override
	protected void onResume() {
        if (!firstResume) {
            if (mapFragment != null) {
                mapFragment.resumeMap();
                if (mapFragment.getUserVisible()) {
                    mapFragment.refreshSelectedNode();
                }
            }
            if (humanServicesFragment != null && humanServicesFragment.getUserVisible()) {
                humanServicesFragment.refresh();
            }
        }

        if (festivalDialog != null) {
            festivalDialog.startBanner();
        }

        super.onResume();

        // A token is fetched only while the user center is showing and the user is logged in;
        // requestFinishFlowOrder runs on every resume.
        if (currentFragment != null && currentFragment.equals(userCenterFragment) && userCenterFragment.getUserVisible() && UserSession.getInstance().isLoggedIn()) {
            FBLoginManager.getInstance().fetchToken();
        }
        FBLoginManager.getInstance().requestFinishFlowOrder();

        // Both AppConfig flags are one-shot and are cleared before use; the first one returns
        // either way, so the scanner flag waits for a later resume.
        if (AppConfig.enableLog) {
            AppConfig.enableLog = false;
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            return;
        }

        if (AppConfig.openScannerOnHome) {
            AppConfig.openScannerOnHome = false;
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivityForResult(FBNewsCaptureActivity.class);
        }
	}

	/**
	 * Counterpart of onResume: pauses the map and stops the festival banner.
	 */
	@Override
	protected void onPause() {
		super.onPause();
        if (mapFragment != null) {// 暂停地图
            mapFragment.pauseMap();
        }

        if (festivalDialog != null) {
            festivalDialog.stopBanner();
        }
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();

        if (mapFragment != null) {
            mapFragment.stopMap();
        }

        MobclickAgent.onKillProcess(this);
    }

	@Override
	public FBBaseEvent getBaseEvent(String className) {
		return null;
	}

	/**
	 * Builds a new event for each call; PromotionManager posts it back, which routes the reply to
	 * returnFestivalActivitiesDataHander.
	 */
	public FBBaseEvent createFestivalActivitiesEvent() {
		return new FBFestivalActivitiesEvent();
	}

}
