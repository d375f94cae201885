/*
 * Shows nearby outlets as three swipeable pages (all, bookable, key cabinet) under sliding tabs,
 * and passes the current location, search keyword and appointment date to the three page
 * fragments, which it creates once and keeps for the activity's life. The location comes from the
 * launch bundle, from a one-time request in initViews when the bundle had none, or from onLocated.
 * refreshData registers the activity on the event bus. Check-order events drive a message banner
 * whose click opens an order screen, and node prompt events set a prompt whose visibility also
 * depends on the selected page. Page 0 hides the date picker and prompt and shows a marker strip
 * with a 55dp pager offset; pages 1 and 2 reverse this.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.event.FBCheckOrderUpdateUIEvent;
import com.garvaria.module.homepage.control.FBDateSelectionControl;
import com.garvaria.module.homepage.event.FBNodePromptEvent;
import com.garvaria.module.homepage.fragment.sonfragment.FBAllServiceFragment;
import com.garvaria.module.homepage.fragment.sonfragment.FBCarWashServiceFragment;
import com.garvaria.module.homepage.fragment.sonfragment.FBKeyCabinetFragment;
import com.garvaria.module.scan.activity.FBArtificialPaySuccessActivity;
import com.garvaria.module.scan.activity.FBSpreadOrderDetailsActivity;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.network.netdata.login.FBCheckOrderResponseModel;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页列表页面
 */
public class FBHomePageListActivity extends FBBaseFragmentActivity implements View.OnClickListener,
        LocationHelper.LocationCallback, FBSearchView.OnSearchChangeCallBack, BaseEventProvider {
    /**
     * Indexed by page position, in the same order the fragments are added in setupViewPager.
     * getPageTitle returns an empty title for any position past the end.
     */
    private final String[] tabTitles = new String[]{"全部", "可预约网点", "可存钥匙柜子"};
    /**
     * Null until a location is known. onLocated compares against it to skip repeated fixes, and
     * getItem passes it to the fragments as the "latLng" argument, even when it is null.
     */
    private FBLatLng currentLatLng = null;
    /**
     * Set in onLocated by looking up the located city name in CityDataManager; it stays 0 until
     * then.
     */
    private int cityCode = 0;
    private String pendingText = "";
    /**
     * Page order is list order: 0 is all services, 1 is car wash and 2 is key cabinet.
     */
    private ArrayList<Fragment> fragments = null;
    @BindView(R.id.id_nearby_network_fragment_dateselectioncontrol)
    FBDateSelectionControl dateSelectionControl = null;
    @BindView(R.id.id_nearby_network_fragment_message_linearlayout)
    LinearLayout message_linearlayout = null;
    @BindView(R.id.id_nearby_network_fragment_message_textview)
    TextView message_textview = null;
    /**
     * -1 means there is no page to restore, and restoreCurrentPage leaves the pager alone in that
     * case.
     */
    private int pendingPageIndex = -1;
    @BindView(R.id.id_nearby_network_fragment_viewpager)
    ViewPager rootViewPager = null;
    @BindView(R.id.id_nearby_network_fragment_seach_butler)
    FBSearchView seachButlerTitleSeachButler = null;
    @BindView(R.id.id_nearby_network_fragment_textview)
    TextView prompt_textview = null;
    /**
     * The last date chosen in the date control, stored alongside the copies pushed to the two
     * date-aware fragments.
     */
    private String appointDate = "";
    @BindView(R.id.id_nearby_network_fragment_mark_linearlayout)
    LinearLayout mark_linearlayout = null;
    /**
     * Direct references so that location, date and keyword can be pushed to each page; they are
     * null until setupViewPager runs.
     */
    private FBAllServiceFragment allServiceFragment;
    private FBCarWashServiceFragment carWashServiceFragment;
    private FBKeyCabinetFragment keyCabinetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        // Read before super.onCreate so the location is already set when the base class's creation
        // steps run. Without the key, the activity falls back to locating itself in initViews.
        if (bundle != null && bundle.containsKey("current_latlng")) {
            currentLatLng = (FBLatLng) bundle.getSerializable("current_latlng");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Passes fixed title and layout names, whatever arguments it received.
        super.initViews("晶亮网点", true, "nearby_network_fragment", "nearby_network_title");

        // The starting state matches page 0, which the pager shows first: date control and prompt
        // hidden, marker strip shown.
        dateSelectionControl.setVisibility(View.GONE);
        prompt_textview.setVisibility(View.GONE);
        mark_linearlayout.setVisibility(View.VISIBLE);
        FBEasySlidingTabs slidingTabLayout = (FBEasySlidingTabs) findViewById(R.id.id_nearby_network_fragment_tabs);
        // Must run before the location request below, because that request's callback calls all
        // three fragments and would hit null references otherwise.
        setupViewPager(rootViewPager, slidingTabLayout);
        seachButlerTitleSeachButler.setOnSearchChangeCallBack(this);
        seachButlerTitleSeachButler.setVisibility(View.GONE);
        dateSelectionControl.setItemClickListener(new FBDateSelectionControl.DateSelectionItemClickListener() {
            @Override
            public void onItemClick(String dateText) {
                applyAppointDate(dateText);
            }
        });
        // Runs only when the bundle gave no location. Unlike onLocated, this callback neither
        // compares coordinates nor updates cityCode; it stores the fix and pushes it straight to
        // all three fragments.
        if (currentLatLng == null) {
            ToastUtils.showToast("正在定位");
            LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocated(FBLatLng currentLatLng) {
                    FBHomePageListActivity.this.currentLatLng = currentLatLng;
                    allServiceFragment.setLocation(currentLatLng);
                    carWashServiceFragment.setLocation(currentLatLng);
                    keyCabinetFragment.setLocation(currentLatLng);
                }
            });
        }
        // The 55dp top margin makes room for the marker strip on page 0, and onPageSelected sets
        // it again or clears it. The cast assumes the pager sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootViewPager.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dpToPx(55.0F), 0, 0);
        rootViewPager.setLayoutParams(layoutParams);

    }

    // 初始化视图控制器
    private void setupViewPager(final ViewPager viewPager, final FBEasySlidingTabs slidingTabLayout) {
        // The fragments are built here once, and getItem hands back these same instances instead
        // of creating new ones.
        fragments = new ArrayList<>();
        allServiceFragment = new FBAllServiceFragment();
        carWashServiceFragment = new FBCarWashServiceFragment();
        keyCabinetFragment = new FBKeyCabinetFragment();
        fragments.add(allServiceFragment);
        fragments.add(carWashServiceFragment);
        fragments.add(keyCabinetFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        slidingTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (dateSelectionControl != null) {
                    // The date picker applies only to pages 1 and 2, which are also the only
                    // fragments that applyAppointDate updates.
                    dateSelectionControl.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                }
                if (prompt_textview != null) {
                    if (i == 0) {// 全部
                        prompt_textview.setVisibility(View.GONE);
                    } else {
                        // The tag is set by showPromptChangeHander. Appending "" turns a missing
                        // tag into the text "null", so before any prompt event the prompt still
                        // shows on pages 1 and 2. Only the exact tag "NO" hides it.
                        if ((prompt_textview.getTag() + "").equals("NO")) {
                            prompt_textview.setVisibility(View.GONE);
                        } else {
                            prompt_textview.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // Example: switching from page 0 to page 1 hides the marker strip and drops the
                // pager's top margin from 55dp to 0, so the list moves up into the freed space.
                // Going back restores both.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                if (mark_linearlayout != null) {
                    if (i == 0) {
                        mark_linearlayout.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, DensityUtils.dpToPx(55.0F), 0, 0);
                        viewPager.setLayoutParams(layoutParams);
                    } else {
                        mark_linearlayout.setVisibility(View.GONE);
                        layoutParams.setMargins(0, 0, 0, 0);
                        viewPager.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Registers before restoreCurrentPage asks for a check-order update, so an event posted as
        // a result can reach returnCheckOrderHander.
        EventBusHelper.register(this);
        restoreCurrentPage();
    }

    @Subscribe
    public void returnCheckOrderHander(FBCheckOrderUpdateUIEvent fbCheckOrderUpdateUIEvent) {
        // The event carries the model as its target. A null target hides the banner and returns
        // before the tag is touched, so the previous model stays on it.
        FBCheckOrderResponseModel responseModel = (FBCheckOrderResponseModel) fbCheckOrderUpdateUIEvent.getTarget();
        if (responseModel == null) { // 如果为空 隐藏
            message_linearlayout.setVisibility(View.GONE);
            return;
        }
        // Stored on the banner so onClick can read the same model when the banner is tapped.
        message_linearlayout.setTag(responseModel);
        String message = responseModel.getNews();
        // The banner shows when any of the three statuses is 2. Its text is set even when it stays
        // hidden.
        if (responseModel.getDifferentStatus() == 2) {
            message_linearlayout.setVisibility(View.VISIBLE);
        } else if (responseModel.getTransferStatus() == 2) {
            message_linearlayout.setVisibility(View.VISIBLE);
        } else if (responseModel.getArtStatus() == 2) {
            message_linearlayout.setVisibility(View.VISIBLE);
        } else {
            message_linearlayout.setVisibility(View.GONE);
        }
        message_textview.setText(message);
    }

    @Override
    public void onSearchChanged(String keyword) {
        updateFragmentsQuery(keyword);
    }

    @Subscribe
    public void showPromptChangeHander(FBNodePromptEvent fbNodePromptEvent) {
        // Needs both a non-empty message and a positive status. It shows the prompt whatever page
        // is selected, and the YES/NO tag lets onPageSelected apply the choice again at the next
        // page change.
        if (!TextUtils.isEmpty(fbNodePromptEvent.getMsg()) && fbNodePromptEvent.getStatus() > 0) {
            prompt_textview.setText(fbNodePromptEvent.getMsg() + "");
            prompt_textview.setVisibility(View.VISIBLE);
            prompt_textview.setTag("YES");
        } else {
            prompt_textview.setVisibility(View.GONE);
            prompt_textview.setTag("NO");
        }
    }

    /**
     * The all-services fragment gets no date, matching the date control being hidden on page 0.
     * The null checks cover calls made before setupViewPager has created the fragments.
     */
    public void applyAppointDate(String date) {
        appointDate = date;
        if (carWashServiceFragment != null) {
            carWashServiceFragment.setAppointDate(date);
        }
        if (keyCabinetFragment != null) {
            keyCabinetFragment.setAppointDate(date);
        }
    }

    /**
     * An empty keyword, as sent when the search bar is closed, goes through the same path to reset
     * each page's query.
     */
    public void updateFragmentsQuery(String keyword) {
        if (allServiceFragment != null) {
            allServiceFragment.setSearchKeyword(keyword);
        }
        if (carWashServiceFragment != null) {
            carWashServiceFragment.setSearchKeyword(keyword);
        }
        if (keyCabinetFragment != null) {
            keyCabinetFragment.setSearchKeyword(keyword);
        }
    }

    //	还原当前页面
    private void restoreCurrentPage() {
        // The check-order request runs on every refreshData call, before any page restore.
        FBLoginManager.getInstance().requestCheckOrder();
        if (pendingPageIndex != -1) {
            rootViewPager.setCurrentItem(pendingPageIndex);
        }
    }

    @Override
    public void onLocated(FBLatLng currentLatLng) {
        if (currentLatLng == null) {
            return;
        }
        // Acts only when there was no fix yet or when either coordinate differs exactly. Repeating
        // the same latitude and longitude leaves the fragments untouched.
        if (this.currentLatLng == null ||
                this.currentLatLng.latitude != currentLatLng.latitude ||
                this.currentLatLng.longitude != currentLatLng.longitude) {
            this.currentLatLng = currentLatLng;
            this.cityCode = CityDataManager.getInstance().getCityIdByName(this.currentLatLng.cityName);
            allServiceFragment.setLocation(currentLatLng);
            carWashServiceFragment.setLocation(currentLatLng);
            keyCabinetFragment.setLocation(currentLatLng);
        }
    }

    @Override
    @OnClick({R.id.id_nearby_network_fragment_message_linearlayout, R.id.nearby_network_title_search_button})
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on this screen's two
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_nearby_network_fragment_message_linearlayout:
                // The model placed here by returnCheckOrderHander. It is null before any
                // check-order result, and then the tap does nothing.
                FBCheckOrderResponseModel tag = (FBCheckOrderResponseModel) v.getTag();
                if (tag == null) {
                    return;
                }
                Bundle args = new Bundle();
                // Uses the same priority as the banner: a difference order wins over a transfer
                // order, which wins over the art status. If none of the statuses is 2, nothing
                // opens.
                if (tag.getDifferentStatus() == 2) {
                    args.putString("spread_order_id", tag.getDiffOrderId());
                    ActivityStack.startActivity(FBSpreadOrderDetailsActivity.class, args);
                } else if (tag.getTransferStatus() == 2) {
                    args.putString("transfer_order_id", tag.getTransferOrderId());
                    ActivityStack.startActivity(FBTransferOrderActivity.class, args);
                } else if (tag.getArtStatus() == 2) {
                    args.putString("washId", tag.getWashId());
                    ActivityStack.startActivity(FBArtificialPaySuccessActivity.class, args);
                }
                break;
            case R.id.nearby_network_title_search_button:
                // Toggles the search bar. Closing it also clears its text and resets every
                // fragment's query, so the results never stay filtered by a hidden keyword. During
                // festivals the header image is resized to suit each state.
                if (seachButlerTitleSeachButler.getVisibility() == View.GONE) {
                    seachButlerTitleSeachButler.setVisibility(View.VISIBLE);
                    if (FestivalUtils.isFestival) {
                        setHeadImage(0, 125.0F);
                    }
                } else {
                    seachButlerTitleSeachButler.setVisibility(View.GONE);
                    if (FestivalUtils.isFestival) {
                        setHeadImage(0, 85.0F);
                    }
                    seachButlerTitleSeachButler.setText("");
                    updateFragmentsQuery("");
                }
                break;
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String from) {
        // Supplies no event for the event provider contract.
        return null;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the title array gets an empty title rather than an index error.
            return position < this.titles.length ? this.titles[position] : "";
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list, so it is 3 here.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each time the adapter asks for a page, that fragment gets a fresh bundle with the
            // current location under "latLng", which is null if no fix has arrived yet. The same
            // stored instance is then returned.
            Bundle bundle = new Bundle();
            bundle.putSerializable("latLng", currentLatLng);
            switch (position) {
                case 0: // 全部
                    allServiceFragment.setArguments(bundle);
                    break;
                case 1: // 可预约网点
                    carWashServiceFragment.setArguments(bundle);
                    break;
                case 2: // 可存钥匙柜子

                    keyCabinetFragment.setArguments(bundle);
                    break;
            }
            return this.fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; fragments are never destroyed here
        }
    }
}
