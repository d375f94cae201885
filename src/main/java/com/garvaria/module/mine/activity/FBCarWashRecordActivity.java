/*
 * Shows wash records as tabbed pages: a ViewPager of order fragments connected to
 * FBEasySlidingTabs. onCreate reads me_reserve from the parameters before calling super.onCreate,
 * so title, titles and reserveOnly are already set when the base class runs. With reserveOnly, the
 * self-help and swipe fragments are left out and titles shrinks to the matching three entries.
 * onActivityResult passes a returned orderId to the self-help and reserve fragments so they can
 * mark that order as evaluated.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.mine.fragment.order.FBReserveOrdersFragment;
import com.garvaria.module.mine.fragment.order.FBSelfhelpOrdersFragment;
import com.garvaria.module.mine.fragment.order.FBSpreadOrderFragment;
import com.garvaria.module.mine.fragment.order.FBSwipeOrdersFragment;
import com.garvaria.module.mine.fragment.order.FBTransferOrderFragment;

import java.util.ArrayList;

/**
 * 洗车记录
 * */
public class FBCarWashRecordActivity extends FBBaseFragmentActivity {
    /**
     * Filled in the same order as titles: five pages normally, three when reserveOnly is set.
     */
    private ArrayList<Fragment> fragments = null;
    /**
     * Each title lines up by index with the fragment added in setupPager.
     */
    private String[] titles = {"自助单", "刷卡单", "人工单", "转场单", "差价单"};

    private FBSelfhelpOrdersFragment selfhelpFragment = null;
    private FBReserveOrdersFragment reserveFragment = null;
    private FBSwipeOrdersFragment swipeFragment = null;
    private String title = "";
    /**
     * Stays false, and title stays empty, when the parameters lack me_reserve.
     */
    private Boolean reserveOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("me_reserve")) {
                reserveOnly = bundle.getBoolean("me_reserve", false);
                if (reserveOnly) {
                    title = getString(R.string.marked_words91);
                    titles = new String[] {"人工单", "转场单", "差价单"};
                } else {
                    title = getString(R.string.marked_words90);
                }
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Uses the title chosen in onCreate instead of the passed titleString.
        super.initViews(this.title, true, "car_wash_record_activity", titleName);

        ViewPager mViewPager = (ViewPager)findViewById(R.id.car_wash_record_activity_viewpager);
        FBEasySlidingTabs mSlidingTabs = (FBEasySlidingTabs)findViewById(R.id.car_wash_record_activity_tabs);
        setupPager(mViewPager, mSlidingTabs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // selfhelpFragment is null in reserveOnly mode, so only fragments that exist receive the
        // order id; the id may be null if the bundle lacks orderId.
        Bundle bundle = getReturnBundle(data);
        if (bundle != null) {
            String orderId = bundle.getString("orderId");
            if (selfhelpFragment != null) {
                selfhelpFragment.markEvaluated(orderId);
            }

            if (reserveFragment != null) {
                reserveFragment.markEvaluated(orderId);
            }
        }

        // The base class sees the result only after both fragments have been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupPager(ViewPager mViewPager, FBEasySlidingTabs mSlidingTabs) {
        fragments = new ArrayList<>();
        // The self-help and swipe pages come first and exist only outside reserveOnly mode; the
        // reserve, transfer and spread pages are always added.
        if (!reserveOnly) {
            selfhelpFragment = new FBSelfhelpOrdersFragment();
            swipeFragment = new FBSwipeOrdersFragment();
            fragments.add(selfhelpFragment);
            fragments.add(swipeFragment);
        }
        reserveFragment = new FBReserveOrdersFragment();
        FBTransferOrderFragment fBTransferOrderFragment = new FBTransferOrderFragment();
        FBSpreadOrderFragment fBSpreadOrderFragment = new FBSpreadOrderFragment();

        fragments.add(reserveFragment);
        fragments.add(fBTransferOrderFragment);
        fragments.add(fBSpreadOrderFragment);

        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // The tabs take their labels from the adapter's page titles, so they follow the titles
        // array.
        mSlidingTabs.setViewPager(mViewPager);
    }

    class RecordPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public RecordPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position with no matching title gets an empty label instead of an out-of-range
            // error.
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
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept instead of being destroyed
        }


    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }
}
