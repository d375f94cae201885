/*
 * Hosts a two-page pager for one node: a device page and a reserve page. Each page is a fragment
 * that receives the node's id, coordinates, name and user-selected date as arguments. onCreate
 * copies those parameters from the launch bundle, and initViews builds the pager, the tabs and the
 * promotion banner. In the default sliding mode both tabs are shown. Otherwise the tabs are
 * hidden, the pager is locked on the reserve page, the withdraw button is shown, and refreshData
 * requests promotions whose result arrives in returnNetworkDetailsBannerHander. deviceFragment and
 * reserveFragment are kept pointing at the fragments the pager actually shows.
 */
package com.garvaria.module.networkdetails.activity;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.banner.convenientbanner.ConvenientBanner;
import com.base.viewpage.MYViewPageSlide;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.networkdetails.event.FBNetworkDetailsBannerEvent;
import com.garvaria.module.networkdetails.fragment.FBNetworkDeviceFragment;
import com.garvaria.module.networkdetails.fragment.FBNetworkReserveFragment;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBNetworkDetailsActivity extends FBBaseFragmentActivity implements BaseEventProvider {

    private int nodeId = 0;
    private String latitude = "";
    private String longitude = "";
    private String nodeName = "";
    private String placeholder = "";
    private final String[] tabTitles = {"自助服务", "预约养护"};
    /**
     * Defaults to true, so a bundle without is_manually_slide gives the tabbed, swipeable mode.
     */
    private boolean manuallySlide = true;
    /**
     * Written only by setSelectedDate, which keeps the first non-empty value it receives.
     */
    private String selectedDate = "";
    private String userSelectDate = "";

    private FBNetworkDeviceFragment deviceFragment = null;
    private FBNetworkReserveFragment reserveFragment = null;

    @BindView(R.id.network_details_title_withdraw_button)
    TextView withdraw_button = null;

    @BindView(R.id.network_details_activity_recharge_banner)
    ConvenientBanner convenientBanner = null;

    private PromotionBanner bannerHelper = null;
    private MYViewPageSlide viewPager = null;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {

        // Each value is read only when its key is present, so a missing key keeps the field
        // default of 0 or an empty string. All of them are read before super.onCreate runs.
        // initViews and the pager's getItem both read these fields.
        Bundle bundle = getParamsBundle();
        if (bundle != null) {

            if (bundle.containsKey("node_id")) {
                nodeId = bundle.getInt("node_id");
            }
            if (bundle.containsKey("longitude")) {
                longitude = bundle.getString("longitude");
            }
            if (bundle.containsKey("latitude")) {
                latitude = bundle.getString("latitude");
            }
            if (bundle.containsKey("node_name")) {
                nodeName = bundle.getString("node_name");
            }

            if (bundle.containsKey("is_manually_slide")) {

                manuallySlide = bundle.getBoolean("is_manually_slide");
            }

            if (bundle.containsKey("user_select_date")) {

                userSelectDate = bundle.getString("user_select_date");
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, final String layoutName, String titleName) {

        // The incoming arguments are replaced: the node name becomes the title, and the layout and
        // title view names are fixed.
        super.initViews(nodeName, true, "network_details_activity", "network_details_title");

        // The 17 passed here is the same value that refreshData passes when it requests
        // promotions.
        bannerHelper = new PromotionBanner(this, convenientBanner, 17, R.mipmap.banner_360, DensityUtils.dpToPx(13.0f));

        FBEasySlidingTabs tabs = (FBEasySlidingTabs) findViewById(R.id.network_details_activity_tabLayout);

        // createFragments also stores the two fragments in deviceFragment and reserveFragment.
        // Page 0 is the device page and page 1 the reserve page, in the same order as tabTitles.
        NetworkDetailsPagerAdapter adapter = new NetworkDetailsPagerAdapter(getSupportFragmentManager(), tabTitles, createFragments());
        viewPager = (MYViewPageSlide) findViewById(R.id.network_details_activity_viewpager);
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);

        // Without manual sliding only the reserve page is shown
        if (!manuallySlide) {

            tabs.setVisibility(View.GONE);
            // manuallySlide is false here, so swiping between the pages is turned off and the
            // pager opens on page 1, the reserve fragment.
            viewPager.setSlide(manuallySlide);
            withdraw_button.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        } else {

            withdraw_button.setVisibility(View.GONE);
        }

    }

    private ArrayList<Fragment> createFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        deviceFragment = new FBNetworkDeviceFragment();
        fragments.add(deviceFragment);

        reserveFragment = new FBNetworkReserveFragment();
        fragments.add(reserveFragment);

        return fragments;
    }

    /**
     * Does nothing while the button is not bound, including after the binding has been undone.
     */
    public void setWithdrawVisibility(int visibility) {

        if (withdraw_button != null) {
            withdraw_button.setVisibility(visibility);
        }
    }

    public void setSelectedDate(String date) {

        // Once a non-empty date is stored, later calls are ignored. An empty or null date can be
        // stored but is overwritten by the next call.
        if (!TextUtils.isEmpty(selectedDate)) {

            return;
        }
        selectedDate = date;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The finished-order request runs on every refresh. The promotion request runs only in
        // non-sliding mode, the only mode in which this activity fills its banner.
        FBLoginManager.getInstance().requestFinishFlowOrder();
        if (!manuallySlide) {
            // getBaseEvent returns a new FBNetworkDetailsBannerEvent whatever name it is given,
            // and returnNetworkDetailsBannerHander subscribes to that type.
            PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBNetworkDetailsBannerEvent"), 17);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The date selection is refreshed on resume only when the reserve page is current and its
        // fragment is attached. On page 0 nothing happens.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {

            if (reserveFragment != null && reserveFragment.isAdded()) {
                reserveFragment.updateDateSelection();
            }
        }
    }

    @Subscribe
    public void returnNetworkDetailsBannerHander(FBNetworkDetailsBannerEvent event) {

        FBPromotionResponseModel model = (FBPromotionResponseModel) event.getTarget();
        if (model == null) {
            return;
        }

        List<FBPromotionDataInfo> list = model.getResultOfAdInfoEnts();
        // A null or empty promotion list hides the banner. Otherwise the banner is shown before
        // the list is handed to bannerHelper.
        if (list == null || list.size() <= 0) {
            convenientBanner.setVisibility(View.GONE);
            return;
        }
        convenientBanner.setVisibility(View.VISIBLE);
        if (bannerHelper != null) {
            bannerHelper.setPromotions(list);
            // Called after setPromotions so that the report covers the newly set list.
            bannerHelper.reportCurrentViewed();
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventName) {

        return new FBNetworkDetailsBannerEvent();
    }

    @Override
    @OnClick({R.id.network_details_title_withdraw_button})
    public void onClick(View view) {

        // The base class handles its own views first. The switch then handles only the withdraw
        // button, which forwards to the reserve fragment's share action.
        super.onClick(view);

        int viewID = view.getId();

        switch (viewID) {

            case R.id.network_details_title_withdraw_button:
                if (reserveFragment != null) {
                    reserveFragment.onShareClick();
                }
                break;
        }
    }

    /**
     * Holds the page fragments and replaces each entry with whatever instance the fragment manager
     * returns. This keeps both the list and the activity's fragment fields on the fragments
     * actually shown.
     */
    class NetworkDetailsPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private ArrayList<Fragment> fragments;


        public NetworkDetailsPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {

            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions past the end of the title array get an empty title instead of an
            // exception.
            if (position < titles.length) {
                return titles[position];
            } else {
                return "";
            }
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            // The same instance from the list is returned each time, with a new argument bundle
            // carrying the node parameters read in onCreate.
            Fragment frag = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("node_id", nodeId);
            bundle.putString("longitude", longitude);
            bundle.putString("latitude", latitude);
            bundle.putString("node_name", nodeName);
            bundle.putString("user_select_date", userSelectDate);

            frag.setArguments(bundle);

            return frag;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The fragment manager may hand back a restored fragment instead of the one created
            // here, so the references follow the fragment that is actually shown.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (Fragment) item);
            if (item instanceof FBNetworkDeviceFragment) {
                deviceFragment = (FBNetworkDeviceFragment) item;
            } else if (item instanceof FBNetworkReserveFragment) {
                reserveFragment = (FBNetworkReserveFragment) item;
            }
            return item;
        }

        @Override
        public int getItemPosition(Object paramObject) {

            return super.getItemPosition(paramObject);
        }

        /**
         * Left empty and without a call to super, so the base adapter never removes a page's
         * fragment once it has been created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
