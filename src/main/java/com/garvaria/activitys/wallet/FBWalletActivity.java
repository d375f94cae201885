/*
 * Shows the user's wallet header above a three-page pager of balance, coupon and points fragments,
 * with three buttons acting as a tab strip. Swipes, button clicks and the optional tabNum
 * parameter all end in selectTab, which repaints the tab icons and label colors. The header and
 * tab labels are filled once from the session's user entity when there is one.
 */
package com.garvaria.activitys.wallet;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.activitys.wallet.fragment.FBBalanceFragment;
import com.garvaria.activitys.wallet.fragment.FBIntegralFragment;
import com.garvaria.activitys.wallet.fragment.FBPeckFragment;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;

public class FBWalletActivity extends FBBaseFragmentActivity {

    private ViewPager pager = null;
    private TextView balanceText = null;
    private TextView couponText = null;
    private TextView pointText = null;
    private ImageView balanceIcon = null;
    private ImageView couponIcon = null;
    private ImageView pointIcon = null;
    /**
     * -1 so the first selectTab call always repaints, whichever tab it picks.
     */
    private int selectedTab = -1;

    /**
     * Page order is fixed: 0 balance, 1 coupon (FBPeckFragment), 2 points. These indexes must
     * match selectTab and the click handler.
     */
    class WalletPagerAdapter extends FragmentPagerAdapter {
        
        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        }

        @Override
        public int getItemPosition(Object paramObject) {
            return super.getItemPosition(paramObject);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            FBBaseV4Fragment fragment = null;
            switch (position) {
            case 0: {
                fragment = new FBBalanceFragment();
                break;
            }
            case 1: {
                fragment = new FBPeckFragment();
                break;
            }
            case 2: {
                fragment = new FBIntegralFragment();
                break;
            }
            // Not reached while getCount returns 3; it would return null.
            default:
                break;
            }
            return fragment;
        }

    }
            
    /**
     * Resets all three tabs to their normal icon and black text, then highlights the chosen one
     * with its own icon and color. A call with the tab already selected does nothing, and a value
     * outside 0–2 leaves every tab plain.
     */
    private void selectTab(int tab) {
        if (selectedTab != tab) {
            selectedTab = tab;
            balanceIcon.setImageResource(R.drawable.btn_22_n);
            balanceText.setTextColor(getResources().getColor(R.color.pure_000000));
            couponIcon.setImageResource(R.drawable.btn_23_n);
            couponText.setTextColor(getResources().getColor(R.color.pure_000000));
            pointIcon.setImageResource(R.drawable.btn_24_n);
            pointText.setTextColor(getResources().getColor(R.color.pure_000000));
            switch (tab) {
                case 0:
                    balanceIcon.setImageResource(R.drawable.btn_22_h);
                    balanceText.setTextColor(getResources().getColor(R.color.pure_ffba00));
                    break;
                case 1:
                    couponIcon.setImageResource(R.drawable.btn_23_h);
                    couponText.setTextColor(getResources().getColor(R.color.pure_fc2e2e));
                    break;
                case 2:
                    pointIcon.setImageResource(R.drawable.btn_24_h);
                    pointText.setTextColor(getResources().getColor(R.color.pure_00dfc4));
                    break;
                default:
                    break;
            }
        }
    }
        
    @Override
    protected void initLayout(String titleString, Boolean showBack, int layoutResID,
            int titleLayoutResID) {
        super.initLayout(getString(R.string.my_Wallet), true, R.layout.my_wallet_activity,
                R.layout.balance_activity_title);
        ((ImageView) findViewById(R.id.id_balance_activity_title_button)).setOnClickListener(this);
        
        ((LinearLayout) findViewById(R.id.id_my_wallet_activity_balance_button)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.id_my_wallet_activity_peck_button)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.id_my_wallet_activity_integral_button)).setOnClickListener(this);
        
        balanceIcon = (ImageView) findViewById(R.id.id_my_wallet_activity_balance_imageview);
        couponIcon = (ImageView) findViewById(R.id.id_my_wallet_activity_peck_imageview);
        pointIcon = (ImageView) findViewById(R.id.id_my_wallet_activity_integral_imageview);
        balanceText = (TextView) findViewById(R.id.id_my_wallet_activity_balance_textview);
        couponText = (TextView) findViewById(R.id.id_my_wallet_activity_peck_textview);
        pointText = (TextView) findViewById(R.id.id_my_wallet_activity_integral_textview);
        
        // Without a session user, the header and the tab labels keep whatever the layout defines.
        FBUserEntityResponseModel userFB = UserSession.getInstance().getUserEntity();
        if (null != userFB) {
            FBGlideHeadImageView headIcon = (FBGlideHeadImageView)
                    findViewById(R.id.id_my_wallet_activity_head_icon);
            headIcon.resetLoading();
            headIcon.setBitmapSource(userFB.getUserImgUrl() + "");
            ((TextView) findViewById(R.id.id_my_wallet_activity_name_text)).setText(userFB.getUserName() +
                    "");
            ((TextView) findViewById(R.id.id_my_wallet_activity_phone_text)).setText(userFB.getUserMobile() +
                    "");
            balanceText = (TextView) findViewById(R.id.id_my_wallet_activity_balance_textview);
            // Each label is a name, a colon, the value and a unit string, passed through
            // Html.fromHtml so any markup in those resources is rendered.
            balanceText.setText(Html.fromHtml(getString(R.string.balance) +
                    ":" + userFB.getUserBalance() + getString(R.string.first_mark)));
            couponText = (TextView) findViewById(R.id.id_my_wallet_activity_peck_textview);
            couponText.setText(Html.fromHtml(getString(R.string.red_paper) +
                    ":" + userFB.getCoupons() + getString(R.string.individual)));
            pointText = (TextView) findViewById(R.id.id_my_wallet_activity_integral_textview);
            pointText.setText(Html.fromHtml(getString(R.string.integral) +
                    ":" + userFB.getUserPoint() + getString(R.string.branch)));
        }
        
        pager = (ViewPager) findViewById(R.id.id_my_wallet_activity_viewpager);
        WalletPagerAdapter adapter = new WalletPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        
        // Only page selection matters: a swipe repaints the tab strip to match.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageSelected(int index) {
                selectTab(index);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
        // The tab strip is set along with the pager because ViewPager does not call onPageSelected
        // when the requested page is already current, as page 0 is at the start.
        Bundle bundle = getParamsBundle();
        if (null != bundle && bundle.containsKey("tabNum")) {
            int position = bundle.getInt("tabNum");

            pager.setCurrentItem(position);
            selectTab(position);
        }
        else {
            pager.setCurrentItem(0);
            selectTab(0);
        }
    }

    @Override
    public void onClick(View paramView) {
        // super.onClick runs first for every view; the title button gets no other handling here.
        super.onClick(paramView);
        switch (paramView.getId()) {
            case R.id.id_my_wallet_activity_balance_button: {
                pager.setCurrentItem(0);
                selectTab(0);
                break;
            }
            case R.id.id_my_wallet_activity_peck_button: {
                pager.setCurrentItem(1);
                selectTab(1);
                break;
            }
            case R.id.id_my_wallet_activity_integral_button: {
                pager.setCurrentItem(2);
                selectTab(2);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
}
