/*
 * Shows nearby service points in four pager tabs (all, car wash, vacuum, disinfect) and keeps one
 * shared location object plus a city id and name for them. onCreateView builds the views and calls
 * setupPager, which creates the four child fragments. Each visibility change calls loadLocation,
 * which fills the shared location from the last fix or asks LocationHolder for one, with the
 * answer arriving in onLocationChanged. onLocationChanged and setCityName push the location to
 * every child through updateLocation. The map icon and search box open other screens and pass the
 * location and city id in a Bundle.
 */
package com.garvaria.activitys.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHolder;
import com.garvaria.activitys.homepage.adapter.NearbyAdapter;
import com.garvaria.activitys.homepage.sonfragment.FBAllServiceFragment;
import com.garvaria.activitys.homepage.sonfragment.FBCarWashServiceFragment;
import com.garvaria.activitys.homepage.sonfragment.FBDisinfectServiceFragment;
import com.garvaria.activitys.homepage.sonfragment.FBVacuumServiceFragment;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.dataBase.DataBaseManager;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近网点页面
 * **/
public class FBNearbyNetworkFragment extends FBBaseFragment implements View.OnClickListener ,LocationHolder.LocationListener {

    private FBAllServiceFragment allServiceFragment = null;      //全部服务
    private FBCarWashServiceFragment carWashFragment = null;    //洗车fragment
    private FBVacuumServiceFragment vacuumFragment = null;       //吸尘fragment
    private FBDisinfectServiceFragment disinfectFragment = null; //消毒fragment
    /**
     * Order must match the order of fragments added in setupPager, because getPageTitle and
     * getItem both index by the same position.
     */
    private final String[] tabTitles = {"全部", "洗车", "吸尘", "消毒"};
    private List<String> cityOptions				 	= null;
    private FBListLayout listLayout 					= null;//自定义的ListView
    private List<String> cityList 						= new ArrayList<String>();
    private String keyword								= "";
    /** 记录定位地址 */
    private String locationText = "";
    /** 记录经纬度 */
    private FBLatLng location  =new FBLatLng();
    /** 记录城市id */
    private int cityId = 0;
    /**
     * Together with cityId, this holds a chosen city; once cityId is non-zero, loadLocation keeps
     * this city and only takes coordinates from the fix.
     */
    private String cityName = ""; // 城市

    private NearbyAdapter pagerAdapter = null;
    private TextView titleText = null;
    /**
     * Child fragments in tab order: 0 all, 1 car wash, 2 vacuum, 3 disinfect.
     */
    private ArrayList<Fragment> fragments = null;

    @Override
    public void onLocationChanged(FBLatLng aLocation) {
        // Replaces the shared reference rather than copying into it, so later Bundles and updates
        // carry the new object.
        location= aLocation;
        // The id is looked up by the fix's city name, so a fix here overrides any city chosen
        // through setCityName.
        cityId=DataBaseManager.getInstance().getCityId(location.cityName);
        // No null checks here, unlike setCityName, so the child fragments must already exist;
        // setupPager in onCreateView creates them.
        allServiceFragment.updateLocation(location);
        carWashFragment.updateLocation(location);
        vacuumFragment.updateLocation(location);
        disinfectFragment.updateLocation(location);
    }

    @Override
    public void onVisibilityChanged(Boolean aFirstVisible) {
        super.onVisibilityChanged(aFirstVisible);
        // Runs on every visibility change, not only the first, so the location is re-read each
        // time the tab is shown.
        loadLocation();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.id_nearby_network_title_map_icon:// 跳转到地理位置界面
                // The city screen opens only when a city name is known; otherwise the same toast
                // as a missing fix is shown.
                if(location!=null&&!TextUtils.isEmpty(location.cityName)){
                    bundle.putString("city_data", location.cityName);
                    bundle.putInt("city_id", cityId);
                    WindowNavigator.openActivity(FBActivityNames.CAR_WASH_ACTIVITY, bundle);
                }else{
                    ToastUtils.showToast(R.string.marked_words82);
                }

                break;
            // Search gets the location even when nothing is filled in yet; note the key spellings
            // "latlng" and "cityID" differ from "latLng" in getItem and "city_id" above.
            case R.id.id_nearby_network_fragment_searchview:
                bundle.putSerializable("latlng",location);
                bundle.putInt("cityID", cityId);
                WindowNavigator.openActivity(FBActivityNames.SERCH_ACTIVITY,bundle);
                break;
            // The location layout also has this listener but has no case, so its clicks end here
            // and do nothing.
            default:
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.nearby_network_fragment, null, false);

        TextView title = (TextView)view.findViewById(R.id.id_TitleTextView);
        title.setText(context.getString(R.string.discovery));
        ImageView back = (ImageView) view.findViewById(R.id.title_return_btn);
        // The back button from the shared title bar is hidden on this page.
        back.setVisibility(View.GONE);

        titleText = (TextView)view.findViewById(R.id.id_nearby_network_title_textview);
        ImageView map_icon = (ImageView)view.findViewById(R.id.id_nearby_network_title_map_icon);
        map_icon.setOnClickListener(this);
        LinearLayout locationLayout= (LinearLayout)view.findViewById(R.id.id_nearby_network_title_locationLayout);
        locationLayout.setOnClickListener(this);
        FrameLayout toSerch=(FrameLayout)view.findViewById(R.id.id_nearby_network_fragment_searchview);
        toSerch.setOnClickListener(this);
        ViewPager viewpager = (ViewPager)view.findViewById(R.id.id_nearby_network_fragment_viewpager);
        FBEasySlidingTabs tabs = (FBEasySlidingTabs)view.findViewById(R.id.id_nearby_network_fragment_tabs);
        // After this call all four child fragment fields are non-null, which onLocationChanged
        // relies on.
        setupPager(viewpager,tabs);

        return view;
    }

    /**
     * 加载定位信息
     * **/
    private void loadLocation(){
        // Both checks must pass; otherwise the call does nothing and the next visibility change
        // tries again.
        if(isViewReady())
        {
            if (!isShowingToUser())
                return;
            FBLatLng loc = LocationHolder.getInstance().getLastLocation();

            if(loc == null)
            {
                // With no last fix, a location request is made with this fragment as listener, and
                // the result comes back through onLocationChanged.
                LocationHolder.getInstance().requestLocation(mContext, this);
                ToastUtils.showToast(R.string.marked_words82);
            }
            else
            {
                // A zero cityId means no city is chosen yet, so the city name and id come from the
                // fix; otherwise the coordinates come from the fix but the chosen city id and name
                // are written back over it. The children are not notified here.
                if(cityId==0){
                    loc.clone(location);
                    cityId=DataBaseManager.getInstance().getCityId(location.cityName);
                    cityName=location.cityName;
                }else{
                    loc.clone(location);
                    location.cityID=cityId;
                    location.cityName=cityName;
                }
            }
        }

    }

    /**
     * 设置数据加载器
     * **/
    private void setupPager(ViewPager pager,FBEasySlidingTabs tabs){
        // Each call creates new child instances, and the four fields are repointed to the ones
        // placed in the pager.
        fragments = new ArrayList<>();
        allServiceFragment = new FBAllServiceFragment();
        carWashFragment = new FBCarWashServiceFragment();
        vacuumFragment = new FBVacuumServiceFragment();
        disinfectFragment = new FBDisinfectServiceFragment();
        fragments.add(allServiceFragment);
        fragments.add(carWashFragment);
        fragments.add(vacuumFragment);
        fragments.add(disinfectFragment);
        // The child fragment manager nests the pages inside this fragment.
        ServicePagerAdapter pagerAdapter = new ServicePagerAdapter(getChildFragmentManager(), tabTitles,fragments);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
    }

    class ServicePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = null;
        private String[] titles = null;

        public ServicePagerAdapter(FragmentManager fm,String[] titleList,ArrayList<Fragment> fragmentList){
            super(fm);
            this.fragments = fragmentList;
            this.titles = titleList;
        }

        /**
         * Empty body: the default detach of an off-screen page does not run, so each child
         * fragment stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // The Bundle carries the shared location object as it stands when the page is
            // requested; for example, getItem(2) hands it to the vacuum fragment as its arguments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("latLng", location);
            switch (i)
            {
                case 0:
                    allServiceFragment.setArguments(bundle);
                    break;
                case 1:
                    carWashFragment.setArguments(bundle);
                    break;
                case 2:
                    vacuumFragment.setArguments(bundle);
                    break;
                case 3:
                    disinfectFragment.setArguments(bundle);
                    break;
            }
            // Returns the pre-built instance instead of creating one, so the position maps
            // straight onto the fragments list order.
            return fragments.get(i);
        }

        @Override
        public int getItemPosition(Object object){
            // Keeps the PagerAdapter default, which reports every page as unchanged, so a data-set
            // change does not rebuild pages.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the titles get an empty title; with four titles and four fragments
            // this branch is not reached.
            if(position < titles.length){
                return titles[position];
            }else
                return "";
        }
    }

    /**
     * Sets a chosen city: the id is looked up by name and written into the shared location in
     * place. For example, after this, cityId is non-zero, so loadLocation keeps this city. The
     * null checks let it run before onCreateView has created the children.
     */
    public  void setCityName(String name){
        cityName = name;
        cityId = DataBaseManager.getInstance().getCityId(name);
        location.cityID = cityId;
        location.cityName = name;
        if(allServiceFragment != null){
            allServiceFragment.updateLocation(location);
        }
        if(carWashFragment != null){
            carWashFragment.updateLocation(location);
        }
        if(vacuumFragment != null){
            vacuumFragment.updateLocation(location);
        }
        if(disinfectFragment != null){
            disinfectFragment.updateLocation(location);
        }
    }
}
