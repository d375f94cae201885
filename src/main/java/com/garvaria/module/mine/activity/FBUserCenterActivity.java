/*
 * A user-centre screen. initViews fills its parts in turn: a menu grid of fixed entries from
 * createMenuItems, a promotion banner, a commodity grid with its own adapter, and a shadow on a
 * container layout. refreshData runs the base refresh, then posts a delayed scroll back to the top
 * of the page. That scroll reads the scrollView field, which initViews sets, so initViews has to
 * run before any refreshData call.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Handler;
import android.widget.ScrollView;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.CommodityAdapter;
import com.garvaria.module.mine.a.MineGridAdapter;
import com.garvaria.module.mine.b.MenuItem;
import com.garvaria.utils.PromotionBanner;
import com.utils.DensityUtils;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class FBUserCenterActivity extends FBBaseActivity {
    /**
     * Assigned once in initViews, where it wraps the recharge banner view.
     */
    private PromotionBanner bannerHelper = null;
    /**
     * Assigned once in initViews and attached to the commodity grid; no data is passed to it here.
     */
    private CommodityAdapter commodityAdapter = null;
    /**
     * Stays null until initViews assigns it, and the delayed task in refreshData dereferences it.
     */
    private ScrollView scrollView = null;

    /**
     * Builds a new list on each call with nine entries, in the order they are added below. Every
     * entry uses the same icon, so only the titles tell them apart.
     */
    private List<MenuItem> createMenuItems() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();

        MenuItem menuItem_balance_recharge = new MenuItem();
        menuItem_balance_recharge.setIconResId(R.mipmap.icon_24);
        menuItem_balance_recharge.setTitle("余额充值");
        menuItems.add(menuItem_balance_recharge);

        MenuItem menuItem_wallet = new MenuItem();
        menuItem_wallet.setIconResId(R.mipmap.icon_24);
        menuItem_wallet.setTitle("我的钱包");
        menuItems.add(menuItem_wallet);

        MenuItem menuItem_my_order = new MenuItem();
        menuItem_my_order.setIconResId(R.mipmap.icon_24);
        menuItem_my_order.setTitle("我的订单");
        menuItems.add(menuItem_my_order);

        MenuItem menuItem_mall = new MenuItem();
        menuItem_mall.setIconResId(R.mipmap.icon_24);
        menuItem_mall.setTitle("积分商城");
        menuItems.add(menuItem_mall);

        MenuItem menuItem_address = new MenuItem();
        menuItem_address.setIconResId(R.mipmap.icon_24);
        menuItem_address.setTitle("地址管理");
        menuItems.add(menuItem_address);

        MenuItem menuItem_collection = new MenuItem();
        menuItem_collection.setIconResId(R.mipmap.icon_24);
        menuItem_collection.setTitle("我的收藏");
        menuItems.add(menuItem_collection);

        MenuItem menuItem_car = new MenuItem();
        menuItem_car.setIconResId(R.mipmap.icon_24);
        menuItem_car.setTitle("车辆管理");
        menuItems.add(menuItem_car);

        MenuItem menuItem_check = new MenuItem();
        menuItem_check.setIconResId(R.mipmap.icon_24);
        menuItem_check.setTitle("违章查询");
        menuItems.add(menuItem_check);

        MenuItem menuItem_order = new MenuItem();
        menuItem_order.setIconResId(R.mipmap.icon_24);
        menuItem_order.setTitle("洗车记录");
        menuItems.add(menuItem_order);

        return menuItems;
    }

    /**
     * Combines the base refresh with resetting the page to its top.
     */
    @Override
    protected void refreshData() {
        // The base refresh runs first, and the scroll reset is only scheduled once it returns.
        super.refreshData();
        // new Handler() binds to the calling thread's looper, so refreshData must be called on a
        // thread that has one. The scroll is posted 100 ms later, so it runs after
        // super.refreshData() returns and after messages already queued on that looper.
        new Handler().postDelayed(new Runnable() {
            // Runs on the looper thread of the Handler that posted it, 100 ms after refreshData.
            @Override
            public void run() {
                // FOCUS_UP moves the view to the very top of its content, whatever position it had
                // before.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 100);
    }

    /**
     * Sets up the menu grid, recharge banner, commodity grid and shadow in that order, and stores
     * scrollView for refreshData.
     */
    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title, right-button flag and tag are ignored; this screen always passes its
        // own fixed values and forwards only titleName.
        super.initViews("我的", Boolean.valueOf(true), "user_center_activity", titleName);

        // Kept in a field because refreshData reads it later.
        this.scrollView = (ScrollView) findViewById(R.id.user_center_activity_scrollview);

        // 初始化网格
        FBOtherGridView othergridView = (FBOtherGridView) findViewById(R.id.user_center_activity_othergridview);
        // The adapter gets the freshly built menu list, so the grid shows the nine entries in
        // insertion order.
        othergridView.setAdapter(new MineGridAdapter(this, createMenuItems()));

        // 初始化 洗车充值优惠
        ConvenientBanner rechargecoupon = (ConvenientBanner) findViewById(R.id.user_center_activity_recharge_banner);
        // The helper is given this activity, the banner view found above and a placeholder image
        // resource, and is kept in bannerHelper.
        bannerHelper = new PromotionBanner(this, rechargecoupon, 2, R.mipmap.banner_360);

        // 初始化 洗车项目
        FBOtherGridView commoditygridView = (FBOtherGridView) findViewById(R.id.user_center_activity_commodity_othergridview);
        // Constructed with only the activity; the grid gets this same instance through setAdapter
        // below.
        commodityAdapter = new CommodityAdapter(this);
        commoditygridView.setAdapter(commodityAdapter);

        // 阴影
        ShadowViewHelper.bindShadowHelper(
                new ShadowProperty()
                        .setShadowColor(0x0F00172A)
                        .setShadowDy(DensityUtils.dpToPx(0.5f))
                        .setShadowRadius(DensityUtils.dpToPx(3)),
                findViewById(R.id.user_center_activity_linearlayout)
        );
    }
}
