/*
 * Shows the user's reward amount above four tabbed detail pages, with a withdraw button. initViews
 * sets the header image and builds four FBGiftDetailsFragment pages through setupViewPager, then
 * links them to the sliding tabs. It also writes the amount from UserSession, formatted to two
 * decimals. onRestart writes the amount again, so coming back from another screen shows the
 * current value. TabPagerAdapter gives each fragment a 1-based fragment_type argument matching its
 * tab.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.fragment.FBGiftDetailsFragment;
import com.garvaria.utils.FestivalUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;

public class FBGiftDetailsActivity extends FBBaseFragmentActivity {

    private final String[] tabTitles = {"订单奖励","充值奖励","推荐奖励", "提现"};
    private ArrayList<FBGiftDetailsFragment> fragments = null;

    @BindView(R.id.gift_details_activity_textview)
    TextView textView = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("赠送金额", true, "gift_details_activity", "");


        // The header height depends on FestivalUtils.isFestival: 270.5 when it is true, 208.0
        // otherwise.
        setHeadImage("wallet_top_bg_blue", FestivalUtils.isFestival ? 270.5f : 208.0f);

        FBEasySlidingTabs tabLayout = (FBEasySlidingTabs) findViewById(R.id.gift_details_activity_tabs);
        final ViewPager pager = (ViewPager) findViewById(R.id.gift_details_activity_viewpager);

        setupViewPager(pager, tabLayout);

        // This looks up the same id that Butter Knife binds to textView, and skips the text if the
        // view is not found.
        TextView amountView = (TextView) findViewById(R.id.gift_details_activity_textview);
        if(amountView != null){
            amountView.setText(NumberUtils.formatTwoDecimals(UserSession.getInstance().getEncouragIncome()));
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }

    @Override
    protected void onRestart() {
        // onRestart runs only when the stopped activity comes back, not on first start, so the
        // first amount text comes from initViews.
        super.onRestart();

        if(textView != null){
            textView.setText(NumberUtils.formatTwoDecimals(UserSession.getInstance().getEncouragIncome()));
        }
    }


    /**
     * Fragments are added in the same order as tabTitles, because the adapter pairs page i with
     * title i and gives it fragment_type i + 1.
     */
    private void setupViewPager(ViewPager viewPager, FBEasySlidingTabs easySlidingTabs) {
        fragments = new ArrayList<>();

        //订单奖励
        FBGiftDetailsFragment fragment = new FBGiftDetailsFragment();
        fragments.add(fragment);


        //充值奖励
        FBGiftDetailsFragment fragment2 = new FBGiftDetailsFragment();
        fragments.add(fragment2);

        //推荐奖励
        FBGiftDetailsFragment fragment3 = new FBGiftDetailsFragment();
        fragments.add(fragment3);

        //提现
        FBGiftDetailsFragment fragment4 = new FBGiftDetailsFragment();
        fragments.add(fragment4);

        // The adapter keeps this same list, and getCount returns its size, four here.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        easySlidingTabs.setViewPager(viewPager);
    }

    /**
     * Pages the pre-built fragments to the tabs. Each page is told its tab through a fragment_type
     * argument set when the pager asks for it.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<FBGiftDetailsFragment> fragments;
        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles, ArrayList<FBGiftDetailsFragment> fragmentArrayList) {
            super(fm);
            fragments = fragmentArrayList;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of titles gets an empty title instead of an index error.
            if(position < titles.length)
                return titles[position];

            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Example: position 2, the third tab, gets fragment_type 3. The argument is set on the
            // stored fragment each time getItem is called.
            Bundle bundle = new Bundle();
            bundle.putSerializable("fragment_type", position + 1);
            FBGiftDetailsFragment fragment = fragments.get(position);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }

        /**
         * super is not called, so FragmentPagerAdapter never detaches a page's fragment when it
         * leaves the window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; nothing is destroyed
        }
    }

    @OnClick({R.id.gift_details_title_withdraw_button})
    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base class still handles every click before the
        // withdraw check.
        super.onClick(view);

        if(view.getId() == R.id.gift_details_title_withdraw_button){
            ActivityStack.startActivity(FBNewsMoneyWithdrawActivity.class);
        }
    }

}
