/*
 * Shows the user's secondary cards in two tabs, a use-status page and a purchase-history page,
 * inside a ViewPager linked to sliding tabs. initViews sets the layout and title, and
 * setupViewPager then builds both fragments and keeps references to them so onResume can refresh
 * each one whenever the screen resumes. The title's buy button opens the card purchase screen. If
 * a purchase screen is already in the stack, it finishes this screen instead.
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

import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.mine.fragment.FBCardPurchaseHistoryFragment;
import com.garvaria.module.mine.fragment.FBUseStatusFragment;

import java.util.ArrayList;

public class FBCounterCardManageActivity extends FBBaseFragmentActivity {
    private ArrayList<Fragment> fragments = null;
    /**
     * Indexed like the fragment list: entry 0 titles the use-status page and entry 1 the
     * purchase-history page.
     */
    private String[] tabTitles = {"使用状态", "购买记录"};
    private FBUseStatusFragment useStatusFragment = null;
    private FBCardPurchaseHistoryFragment purchaseHistoryFragment = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("我的次卡", showBack, "counter_card_manage_activity", "counter_card_manage_title");

        ViewPager pager = (ViewPager) findViewById(R.id.counter_card_manage_activity_viewpager);
        FBEasySlidingTabs tabs = (FBEasySlidingTabs) findViewById(R.id.counter_card_manage_activity_tabs);

        setupViewPager(pager, tabs);
    }

    private void setupViewPager(ViewPager viewPager, FBEasySlidingTabs tabs) {
        // getItem hands out these same instances, so onResume refreshes the objects the adapter
        // returns.
        fragments = new ArrayList<>();
        useStatusFragment = new FBUseStatusFragment();
        purchaseHistoryFragment = new FBCardPurchaseHistoryFragment();
        fragments.add(useStatusFragment);
        fragments.add(purchaseHistoryFragment);
        CardManagePagerAdapter mAdapter = new CardManagePagerAdapter(getSupportFragmentManager(),
                tabTitles, fragments);
        viewPager.setAdapter(mAdapter);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null checks cover a resume before setupViewPager has created the fragments.
        if (useStatusFragment != null) {
            useStatusFragment.refresh();
        }

        if (purchaseHistoryFragment != null) {
            purchaseHistoryFragment.refresh();
        }
    }

    @OnClick(R.id.counter_card_manage_title_buy_button)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.counter_card_manage_title_buy_button) {
            // Rather than opening a second purchase screen when one is already in the stack, this
            // screen is finished.
            if (!ActivityStack.getInstance().hasActivity(FBSecondaryCardBuyActivity.class.getName())) {
                ActivityStack.startActivity(FBSecondaryCardBuyActivity.class);
            } else {
                ActivityStack.finishCurrentActivity();
            }
        }
    }

    /**
     * Serves a fixed, prebuilt list of fragments instead of creating new ones on request.
     */
    class CardManagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = null;
        private String[] titles = null;

        public CardManagePagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the title array fall back to an empty title; with two titles,
            // position 2 gives "".
            if (position < titles.length) {
                return titles[position];
            }

            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets a fragment_type of its position plus one: the use-status page
            // gets 1 and the purchase-history page 2. Each call sets a new Bundle, replacing
            // earlier arguments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("fragment_type", position + 1);

            Fragment fragment = fragments.get(position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Does nothing, so the superclass call that would detach a fragment leaving the pager's
         * range is skipped.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
