/*
 * Shows two child pages, a car-wash service list and a key-cabinet list, as tabs in a ViewPager,
 * and passes the same inputs to both: city and coordinates, the chosen appointment date and the
 * search keyword. Location is read from LocationHelper only while the fragment is loaded and
 * visible. If there is no fix yet, a request is made and the answer arrives through onLocated. Two
 * EventBus handlers drive banners: an order-status message layer, whose stored model picks one of
 * three order screens when tapped, and a network-node prompt. Registration comes after every view
 * field is assigned, so the handlers can use them.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.event.FBCheckOrderUpdateUIEvent;
import com.garvaria.module.homepage.control.FBDateSelectionControl;
import com.garvaria.module.homepage.event.FBNodePromptEvent;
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
import com.utils.AndroidUtils;
import com.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人工服务 Fragment
 */
public class FBHumanServicesFragment extends FBBaseV4Fragment implements View.OnClickListener, LocationHelper.LocationCallback, FBSearchView.OnSearchChangeCallBack, BaseEventProvider{
    /**
     * The children are reused from the child FragmentManager after recreation, otherwise created
     * in setupViewPager. They are null before that, which is why every forwarding method checks
     * them first.
     */
    private FBCarWashServiceFragment carWashFragment;   // 养车服务
    private FBKeyCabinetFragment keyCabinetFragment;     // 存取车钥匙

    // 分派器的标题
    private final String[] tabTitles = new String[]{"可预约网点", "可存钥匙柜子"};

    /**
     * This object is put into the children's arguments in getItem, filled from a fix in
     * updateLocation, and replaced outright in onLocated.
     */
    private FBLatLng latLng = new FBLatLng();   // 中心经纬度
    /**
     * Zero means no city is known yet. updateLocation relies on this to choose between the fix's
     * city and a city chosen earlier.
     */
    private int cityId = 0;                     // 城市的id
    private String cityName = "";               // 城市的名字
    private  ArrayList<Fragment> fragments = null;
    private FBDateSelectionControl dateControl = null;
    private FBSearchView searchView = null;     //搜索框
    //消息提示层
    private LinearLayout messageLayout = null;
    private TextView messageText = null;
    /**
     * A value of -1 means no page was requested. Any other value moves the pager each time
     * updateLocation passes its loaded and visible checks.
     */
    private int displayIndex = -1;          //需要显示的 index
    private ViewPager viewPager = null;     //分派器
    private String appointDate = "";                    //选择的日期
    //通知提示
    private TextView promptView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //是否有显示卡片的 index 传递
        Bundle bundle = getArguments();
        // The argument is optional; without it the pager keeps its default first page.
        if (null != bundle && bundle.containsKey("display_index")){
            displayIndex = bundle.getInt("display_index");
        }

        inflater.getContext();
        // The layout is looked up by name. It is inflated without a parent, so the match-parent
        // params are set explicitly on the next line.
        View content = inflater.inflate(FestivalUtils.getLayoutId("human_services_fragment"), null, false);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //消息提示
        promptView = (TextView) content.findViewById(R.id.id_human_services_fragment_textview);
        // The prompt stays hidden until an FBNodePromptEvent with text and a positive status
        // arrives.
        promptView.setVisibility(View.GONE);

        //搜索输入框
        searchView = (FBSearchView) content.findViewById(R.id.id_human_services_fragment_seach_butler);
        searchView.setOnSearchChangeCallBack(this);
        // The search box starts hidden and is toggled by the search button in onClick.
        searchView.setVisibility(View.GONE);

        // 搜索按钮
        View searchButton = content.findViewById(R.id.id_human_services_fragment_search_button);
        searchButton.setOnClickListener(this);

        // 日期选择控件
        dateControl = (FBDateSelectionControl) content.findViewById(R.id.id_human_services_fragment_dateselectioncontrol);

        // 定义 ViewPager 加载 fragment
        viewPager = (ViewPager) content.findViewById(R.id.id_human_services_fragment_viewpager);
        FBEasySlidingTabs tabs = (FBEasySlidingTabs) content.findViewById(R.id.id_human_services_fragment_tabs);
        // This must run before updateLocation, because updateLocation may call
        // viewPager.setCurrentItem. It also creates the children that the date listener forwards
        // to.
        setupViewPager(viewPager, tabs);

        // 加载定位
        updateLocation();

        // 日期选择器的监听
        dateControl.setItemClickListener(new FBDateSelectionControl.DateSelectionItemClickListener() {
            @Override
            public void onItemClick(String date) {
                setAppointDate(date);
            }
        });

        //提示消息层
        messageLayout = (LinearLayout) content.findViewById(R.id.human_services_fragment_message_linearlayout);
        messageText = (TextView) content.findViewById(R.id.human_services_fragment_message_textview);
        // A tap reads the response model that returnCheckOrderHander stored as this layout's tag.
        messageLayout.setOnClickListener(this);

        // 注册 eventbus
        EventBusHelper.register(this);
        return content;
    }

    /**
     * 设置加载的Fragments
     */
    private void setupViewPager(ViewPager viewPager, FBEasySlidingTabs tabs){
        // 加载 fragments
        fragments = new ArrayList<>();
        FragmentManager childManager = getChildFragmentManager();
        // These tags follow FragmentPagerAdapter's naming scheme, "android:switcher:" plus the
        // pager id plus the position. After recreation, the adapter finds the already attached
        // children by these tags. Reusing them here keeps the fields pointing at the pages that
        // are actually shown.
        Fragment restoredCarWash = childManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restoredKeyCabinet = childManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        carWashFragment = restoredCarWash instanceof FBCarWashServiceFragment
                ? (FBCarWashServiceFragment) restoredCarWash : new FBCarWashServiceFragment();
        keyCabinetFragment = restoredKeyCabinet instanceof FBKeyCabinetFragment
                ? (FBKeyCabinetFragment) restoredKeyCabinet : new FBKeyCabinetFragment();
        // List order must match tabTitles and the switch in getItem: 0 is car wash, 1 is key
        // cabinet.
        fragments.add(carWashFragment);
        fragments.add(keyCabinetFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(adapter);

        // Tabs are bound after the adapter is set, so they can read the titles from getPageTitle.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onSearchChanged(String keyword) {
        searchKeyword(keyword);
    }

    /**
     * Only the city fields of the shared latLng are overwritten; the coordinates stay as they
     * were. Because cityId is now nonzero, a later updateLocation keeps this city instead of the
     * fix's city.
     */
    public void setCity( String cityName){
        // 设置城市
        this.cityName = cityName;

        this.cityId = CityDataManager.getInstance().getCityIdByName(cityName);

        latLng.cityID = this.cityId;
        latLng.cityName = this.cityName;

        if (null != carWashFragment){
            carWashFragment.setLocation(latLng);
        }
        if (null != keyCabinetFragment){
            keyCabinetFragment.setLocation(latLng);
        }
    }

    /**
     * appointDate holds the date string chosen in the date control. It is passed on to both children.
     */
    public void setAppointDate(String appointDate){
        //设置选择的日期
        this.appointDate = appointDate;
        if (carWashFragment != null){
            this.carWashFragment.setAppointDate(this.appointDate);
        }

        if (null != keyCabinetFragment){
            this.keyCabinetFragment.setAppointDate(appointDate);
        }
    }

    /**
     * onClick passes an empty keyword here when the search box closes.
     */
    public void searchKeyword( String keyword ){
        if (carWashFragment != null){
            carWashFragment.setSearchKeyword(keyword);
        }

        if (keyCabinetFragment != null){
            keyCabinetFragment.setSearchKeyword(keyword);
        }
    }

    /**
     * Calling updateLocation applies the new page at once if the fragment is already loaded and
     * visible.
     */
    public void setDisplayIndex(int index){
        this.displayIndex = index;
        updateLocation();
    }

    //重写父类
    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
        updateLocation();
    }

    //加载定位
    private void updateLocation(){
        // This is called from onCreateView, setDisplayIndex and onVisibilityChanged. It does nothing
        // until the fragment is prepared and visible.
        if(isLoaded()){
            if(getUserVisible()){
                // 获取订单情况
                FBLoginManager.getInstance().requestCheckOrder();

                // This local shadows the field and holds LocationHelper's last fix.
                FBLatLng latLng = LocationHelper.getInstance().getLocation();
                // With no fix, a request is started with this fragment as callback and a toast is
                // shown. The field keeps its old values.
                if ( latLng == null ) {
                    LocationHelper.getInstance().requestLocation(getActivity(), this);
                    ToastUtils.showToast(R.string.marked_words82);
                } else {
                    // Suppose no city is set and the fix is in city A: the fix is copied into the
                    // field and cityId is looked up from A. If setCity chose city B earlier, the
                    // coordinates come from the fix, but B's id and name are written back over A.
                    if ( cityId == 0 ) {
                        latLng.clone(this.latLng);
                        cityId = CityDataManager.getInstance().getCityIdByName(this.latLng.cityName);
                        cityName = this.latLng.cityName;
                    } else {
                        latLng.clone(this.latLng);
                        this.latLng.cityID = cityId;
                        this.latLng.cityName = cityName;
                    }
                }

                //检查是否需要打开指定的 index
                if ( displayIndex != -1 ){
                    // displayIndex is not reset here, so each visibility change returns the pager
                    // to that page.
                    viewPager.setCurrentItem(displayIndex);
                }
            }
        }
    }

    public void refresh(){
        // Children not yet built are skipped.
        if ( null != carWashFragment ){
            carWashFragment.refresh();
        }
        if (null != keyCabinetFragment){
            keyCabinetFragment.refresh();
        }
    }

    @Override
    public void onLocated(FBLatLng latLng) {
        // Null fixes are ignored. A fix with exactly the same latitude and longitude as the stored
        // one changes nothing and does not reload the children.
        if ( latLng == null ) return;

        // 对比地址信息一样则无需加载
        if(this.latLng == null || !(this.latLng.latitude == latLng.latitude && this.latLng.longitude == latLng.longitude)){
            // The passed object is stored directly, and cityId and cityName are updated from it.
            this.latLng = latLng;
            // Here the city comes from the fix, replacing any city set through setCity.
            this.cityName = this.latLng.cityName;
            this.cityId = CityDataManager.getInstance().getCityIdByName(this.latLng.cityName);

            carWashFragment.setLocation(latLng);
            keyCabinetFragment.setLocation(latLng);
        }
    }

    //获取订单状态更新消息
    @Subscribe
    public void returnCheckOrderHander(FBCheckOrderUpdateUIEvent event){
        // The event target is cast to the response model. A null model hides the layer.
        FBCheckOrderResponseModel model = (FBCheckOrderResponseModel) event.getTarget();

        if ( model == null){
            messageLayout.setVisibility(View.GONE);
            return;
        }

        // The model is stored for onClick, which reopens it from the view's tag.
        messageLayout.setTag(model);
        // The layer shows when any of the difference, transfer or artificial status equals 2,
        // checked in that order, which matches the order in onClick. The text is set in every
        // non-null case, even when the layer stays hidden.
        String message = model.getNews();

        //差异单的状态为2才显示提示
        if (model.getDifferentStatus() == 2){
            messageLayout.setVisibility(View.VISIBLE);
        }else if (model.getTransferStatus() == 2){
            //转单
            messageLayout.setVisibility(View.VISIBLE);
        }else if (model.getArtStatus() == 2){
            //工单状态
            messageLayout.setVisibility(View.VISIBLE);
        }else {
            //隐藏提示
            messageLayout.setVisibility(View.GONE);
        }

        messageText.setText(message);
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden on every click handled here.
        AndroidUtils.hideSoftInput(getActivity(), v);

        switch (v.getId()){
            case R.id.id_human_services_fragment_search_button:             //搜索按钮
            {
                // Closing the box clears its text and sends an empty keyword, so both children
                // drop their filter.
                if ( searchView.getVisibility() == View.GONE ){
                    searchView.setVisibility(View.VISIBLE);
                }else{
                    searchView.setVisibility(View.GONE);
                    searchView.setText("");
                    //清空
                    searchKeyword("");
                }
            } break;

            case R.id.human_services_fragment_message_linearlayout:         //消息提示
            {
                // The tag is null until the first non-null order event arrives.
                FBCheckOrderResponseModel orderModel = (FBCheckOrderResponseModel) v.getTag();
                if ( orderModel == null ){
                    return;
                }

                Bundle bundle = new Bundle();
                // Precedence follows returnCheckOrderHander: if both difference and transfer
                // status are 2, only the difference detail opens. If no status is 2, nothing
                // starts.
                if (orderModel.getDifferentStatus() == 2){
                    // 跳转到差异单
                    bundle.putString("spread_order_id", orderModel.getDiffOrderId());   // 差异单的ID
                    ActivityStack.startActivity(FBSpreadOrderDetailsActivity.class, bundle);
                }else if (orderModel.getTransferStatus() == 2){
                    // 跳转到转单
                    bundle.putString("transfer_order_id", orderModel.getTransferOrderId());
                    ActivityStack.startActivity(FBTransferOrderActivity.class, bundle);
                }else if (orderModel.getArtStatus() == 2) {
                    // 跳转到人工付款
                    bundle.putString("washId", orderModel.getWashId());
                    ActivityStack.startActivity(FBArtificialPaySuccessActivity.class, bundle);
                }
            } break;

            default:break;
        }
    }

    //接收网点提示事件消息
    @Subscribe
    public void showPromptChangeHander(FBNodePromptEvent event) {
        // An empty message or a status of zero or less hides the prompt. For example, status 0
        // with text still hides it.
        if (TextUtils.isEmpty(event.getMsg()) || event.getStatus() <= 0) {
            promptView.setVisibility(View.GONE);
            return;
        }

        promptView.setText("" + event.getMsg());
        promptView.setVisibility(View.VISIBLE);
    }

    @Override
    public FBBaseEvent getBaseEvent(String type) {

        // Returns null for every type.
        return null;
    }

    /**
     * An inner, non-static class, so getItem can read the enclosing fragment's latLng and child
     * fields.
     */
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
            // Positions past the titles array get an empty title.
            if ( position < titles.length){
                return titles[position];
            }else{
                return "";
            }
        }

        @Override
        public int getCount() {
            // The count comes from the list, which setupViewPager fills with two pages.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each time the adapter builds a page, the current latLng is placed under "latLng" in
            // that child's arguments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("latLng", latLng);

            switch ( position ){
                case 0:{carWashFragment.setArguments(bundle);} break;
                case 1:{keyCabinetFragment.setArguments(bundle);} break;
            }

            return this.fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps the
            // existing pages.
            return super.getItemPosition(object);
        }

        // 不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
