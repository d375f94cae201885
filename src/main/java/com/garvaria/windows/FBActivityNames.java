/*
 * Maps each screen's Activity class to an enum constant that carries a numeric id and the class's
 * simple name, so a screen can be looked up by either key. Each constructor call takes the next
 * value of IdAllocator.nextId, so ids run consecutively in declaration order. Once all constants
 * exist, the static block fills two lookup tables. getEnumWithID and getEnumWithName read those
 * tables and return null for a key that no constant holds.
 */
package com.garvaria.windows;

import android.util.SparseArray;

import com.garvaria.activitys.carwash.FBCarWashActivity;
import com.garvaria.activitys.carwash.FBNetworkDetailsActivity;
import com.garvaria.activitys.citychoice.FBCitySerchActivity;
import com.garvaria.activitys.cityselection.FBSelectCityActivity;
import com.garvaria.activitys.cityselection.FBSelectRegionActivity;
import com.garvaria.activitys.cityselection.FBSettingAreaActivity;
import com.garvaria.activitys.commonproblem.FBProblemActivity;
import com.garvaria.activitys.commonproblem.FBProblemDetailsActivity;
import com.garvaria.activitys.guide.FBGuideActivity;
import com.garvaria.activitys.homepage.FBHomePageActivity;
import com.garvaria.activitys.homepage.FBSerchActivity;
import com.garvaria.activitys.install.FBInstallActivity;
import com.garvaria.activitys.login.FBLoginActivity;
import com.garvaria.activitys.login.FBModifyPasswordActivity;
import com.garvaria.activitys.login.FBRegisterActivity;
import com.garvaria.activitys.login.FBRetrievePasswordActivity;
import com.garvaria.activitys.messagecenter.FBMessageCenterActivity;
import com.garvaria.activitys.messagecenter.FBMessageDetailsActivity;
import com.garvaria.activitys.peccancy.FBPeccancyActivity;
import com.garvaria.activitys.peccancy.FBPeccancyDetailsActivity;
import com.garvaria.activitys.personaldata.FBAvatarSettingsActivity;
import com.garvaria.activitys.personaldata.FBCarBrandActivtiy;
import com.garvaria.activitys.personaldata.FBModifyNameActivity;
import com.garvaria.activitys.personaldata.FBMyCarsActivity;
import com.garvaria.activitys.personaldata.FBNominateActivity;
import com.garvaria.activitys.personaldata.FBPersonalDataActivity;
import com.garvaria.activitys.personaldata.FBVehicleInformationActivity;
import com.garvaria.activitys.recharge.FBRechargeActivity;
import com.garvaria.activitys.scan.FBLuckyMoneyActivity;
import com.garvaria.activitys.scan.FBNewsServiceListActivtiy;
import com.garvaria.activitys.scan.FBServiceListActivtiy;
import com.garvaria.activitys.scan.FBServiceOrderActivity;
import com.garvaria.activitys.scan.zbar.client.FBNewsCaptureActivity;
import com.garvaria.activitys.wallet.FBBalanceActivity;
import com.garvaria.activitys.wallet.FBIntegrateActivity;
import com.garvaria.activitys.wallet.FBWalletActivity;
import com.garvaria.base.preview.FBPreviewActivity;
import com.garvaria.baseclass.FBBaseReturnWebViewActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;

import java.util.EnumSet;
import java.util.HashMap;

/**
 * With 40 constants and nextId starting at some value n, NONE gets n, HOME_PAGE_ACTIVITY n+1 and
 * NETWORK_DETAILS_ACTIVITY n+39; adding or reordering a constant shifts the id of every constant
 * after it.
 */
public enum FBActivityNames {

    /**
     * Has no class: its name is the empty string and its class is null, yet it still takes an id
     * and is put in both tables like the other constants.
     */
    NONE(null),
    HOME_PAGE_ACTIVITY(FBHomePageActivity.class),                      //首页
    LOGIN_ACTIVITY(FBLoginActivity.class),                              //登录界面
    REGIST_ACTIVITY(FBRegisterActivity.class),                          //注册界面
    RETRIEVE_PASSWORD_ACTIVITY(FBRetrievePasswordActivity.class),      //找回密码页面
    INSTALL_ACTIVIT(FBInstallActivity.class),                          //安装页面
    RECHARGE_ACTIVITY(FBRechargeActivity.class),                        //充值页面
    PERSONAL_DATA_ACTIVITY(FBPersonalDataActivity.class),               //个人数据页面
    AVATAR_SETTINGS_ACTIVITY(FBAvatarSettingsActivity.class),           //个人头像设置页面
    MODIFY_NAME_ACTIVITY(FBModifyNameActivity.class),                  //个人数据修改名称页面
    MY_CARS_ACTIVITY(FBMyCarsActivity.class),                           //我的爱车页面
    VEHICLE_INFORMATION_ACTIVITY(FBVehicleInformationActivity.class),   //我的爱车车辆信息页面
    PECCANCY_ACTIVITY(FBPeccancyActivity.class),                        //违章查询页面
    CODE_SCAN_ACTIVITY(FBNewsCaptureActivity.class),                       //二维码界面
    SELECTPROV(FBSettingAreaActivity.class),                       //选择省市Activity
    SELECTCITY(FBSelectCityActivity.class),                       //选择市Activity
    SELECTREGION(FBSelectRegionActivity.class),                    //选择地区Activity
    WALLET_ACTIVITY(FBWalletActivity.class),                            //钱包主页面
    BALANCE_ACTIVITY(FBBalanceActivity.class),                          //余额页面
    INTEGRATE_ACTIVITY(FBIntegrateActivity.class),                      //积分页面
    SERCH_ACTIVITY(FBSerchActivity.class),                              //搜索页面
    MESSAGE_CENTER_ACTIVITY(FBMessageCenterActivity.class),             //消息中心页面
    NOMINAT_ACTIVITY(FBNominateActivity.class),                         //推荐页面
    CITY_SERCH_ACTIVITY(FBCitySerchActivity.class),                     //城市搜索页面
    PECCANCY_DETAILS_ACTIVITY(FBPeccancyDetailsActivity.class),         //查询页详情页面
    SERVICE_ORDER_ACTIVITY(FBServiceOrderActivity.class),               //洗车服务订单页面
    SERVICE_LIST_ACTIVTIY(FBServiceListActivtiy.class),                 //自动识别服务项目列表页面
    SERVICE_LIST_ACTIVTIY_2(FBNewsServiceListActivtiy.class),                 //自动识别服务项目列表页面
    CAR_WASH_ACTIVITY(FBCarWashActivity.class),                         //扫码洗车页面
    LUCKY_MONEY_ACTIVITY(FBLuckyMoneyActivity.class),                   //领取红包页面
    PROBLEM_ACTIVITY(FBProblemActivity.class),                          //常见问题页面
    PROBLEM_DETAILS_ACTIVITY(FBProblemDetailsActivity.class),           //常见问题详情页面
    GUIDE_ACTIVITY(FBGuideActivity.class),                              //引导页面
    PREVIEW_ACTIVITY(FBPreviewActivity.class),                          //预览页面
    MESSAGE_DETAILS_ACTIVITY(FBMessageDetailsActivity.class),           //消息详情页面
    BROWESER(FBBaseWebViewActivity.class),                              //内部浏览器
    RETURN_BROWESER(FBBaseReturnWebViewActivity.class),
    MODIFY_PASSWORD_ACTIVITY(FBModifyPasswordActivity.class),           //修改密码页面
    CAR_BRAND_ACTIVTIY(FBCarBrandActivtiy.class),                        //选择车品牌
    NETWORK_DETAILS_ACTIVITY(FBNetworkDetailsActivity.class),           //网点详情页面

    ;

    /**
     * Keyed by simple class name, not the qualified one, so two Activity classes in different
     * packages with the same simple name would collide, and the later constant would replace the
     * earlier one here.
     */
    private static HashMap<String, FBActivityNames> configClassNameMap =
            new HashMap<String, FBActivityNames>();

    /**
     * Keyed by activityID without boxing; append is cheapest when keys arrive in increasing order,
     * which the static block guarantees.
     */
    private static SparseArray<FBActivityNames> configIDMap =
            new SparseArray<FBActivityNames>();

    static {
        // Static initializers run in textual order, so this loop runs after every constant and
        // both tables exist; declaring the tables below this block would leave them null here.
        // EnumSet.allOf iterates in declaration order, so ascending ids reach append.
        for (FBActivityNames type : EnumSet
                .allOf(FBActivityNames.class)) {
            configClassNameMap.put(type.activityName, type);
            configIDMap.append(type.activityID, type);
        }
    }

    /**
     * Enum constructors may not read the enum's own non-constant static fields, so the running
     * counter lives in IdAllocator; each call claims the current value and then advances it.
     */
    FBActivityNames(Class<?> activityClass) {
        if(activityClass != null) {
            // getSimpleName drops the package, e.g. FBLoginActivity.class yields
            // "FBLoginActivity", the form getEnumWithName expects.
            activityName = activityClass.getSimpleName();
            this.activityClass = activityClass;
        } else {
            activityName = "";
            this.activityClass = null;
        }
        activityID = IdAllocator.nextId;
        IdAllocator.nextId ++;
    }

    /**
     * Package-private, so only code in com.garvaria.windows reads the name and class directly,
     * while activityID is public.
     */
    final String activityName;
    final Class<?> activityClass;
    public final int activityID;

    /**
     * Returns null for any id no constant received, such as one below NONE's id or above the last
     * constant's.
     */
    public static FBActivityNames getEnumWithID(int id) {
        return configIDMap.get(id);
    }

    /**
     * A simple name such as "FBWalletActivity" gives WALLET_ACTIVITY, while a fully qualified or
     * unknown name gives null.
     */
    public static FBActivityNames getEnumWithName(String name) {
        return configClassNameMap.get(name);
    }
}
