/*
 * Lets the user pick a car brand and then one of its series, and returns the pair through
 * ActivityStack.finishWithResult. initLayout builds its own window inside a FBMenuDrawer overlay
 * on the end edge. The content side holds the title bar, a hidden search box, the brand list and a
 * letter index, and the drawer holds the series list. Brands load from refreshData and on every
 * search change, and OnDataPacketHander fills the hot brands and the letter index only when the
 * search box is empty. Tapping a brand stores selectedBrand, requests its series and opens the
 * drawer; tapping a series then builds the result from selectedBrand and that series.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.base.menudrawer.FBMenuDrawer;
import com.garvaria.base.menudrawer.FBPosition;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.citychoice.FBMyLetterListView;
import com.garvaria.module.mine.adapter.CarBrandAdapter;
import com.garvaria.module.mine.adapter.CarBrandAdapter2;
import com.garvaria.module.mine.adapter.CarSerieAdapter;
import com.garvaria.module.mine.event.FBCarBrandEvent;
import com.garvaria.module.mine.event.FBCarSeriesEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBCarBrandItemResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarBrandRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarBrandResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieItemResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieResponseModel;
import com.garvaria.network.netdata.personaldata.FBCharaDataInfo;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.AndroidUtils;
import com.utils.AppConfig;
import com.utils.DensityUtils;
import com.utils.EventTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//选择汽车品牌Activity
public class FBCarBrandActivtiy extends FBBaseActivity
        implements AdapterView.OnItemClickListener,
        FBSearchView.OnSearchChangeCallBack, BaseEventProvider {
    /**
     * Built with this activity as its click listener, so taps on brand rows arrive in onClick with
     * a view holder as the view's tag.
     */
    private CarBrandAdapter carBrandAdapter = null;
    protected ListView listView;
    private FBLatLng currentLocation = null;
    private List<Object> items = null;
    /**
     * Filled from a returned bundle in onActivityResult; once it is non-empty, onResume finishes
     * this screen and passes the city name on.
     */
    private String cityName = "";
    protected FBMyLetterListView letterListView;
    protected TextView letterHintView;

    private FBMenuDrawer menuDrawer = null;
    private TextView menuTitleView = null;
    private FBOrdinaryListLayout seriesListLayout = null;
    private CarSerieAdapter seriesAdapter = null;
    /**
     * The brand tapped most recently; onItemClick needs it to be non-null and reads the brand name
     * and id from it.
     */
    private FBCarBrandItemResponseModel selectedBrand = null;
    private FBSearchView searchView = null;
    private LinearLayout menuRootLayout = null;

    @Override
    protected void initLayout(String title, Boolean b, int layout, int releaseKey) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // requestWindowFeature has to be called before any content is set, so it runs here ahead
        // of building the drawer.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getWindow().getLayoutInflater();

        // The drawer overlays from the end edge and takes half the saved screen width, for example
        // 540 px on a screen 1080 px wide.
        menuDrawer = FBMenuDrawer.attach(this, FBMenuDrawer.Type.OVERLAY, FBPosition.END);
        menuDrawer.setDropShadowEnabled(false);
        menuDrawer.setMenuSize(AppConfig.getSavedScreenWidth() / 2);
        // The layout is inflated without a parent and handed to the drawer, which then hosts it as
        // the activity's content.
        contentView = inflater.inflate(FestivalUtils.getLayoutId(this, "car_brand_activtiy"), null, false);
        menuDrawer.setContentView(contentView);

        int statusBarHeight = AndroidUtils.getStatusBarHeight(this);
        RelativeLayout titleRootLayout = (RelativeLayout)contentView.findViewById(R.id.id_car_brand_activtiy_title_layout);
        RelativeLayout.LayoutParams titleRootLayoutParams = (RelativeLayout.LayoutParams)(titleRootLayout.getLayoutParams());
        // Pushes the title row down by the status bar height so that it sits below the status bar.
        titleRootLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleRootLayout.setLayoutParams(titleRootLayoutParams);

        FestivalUtils.getLayoutId(this, "car_brand_title");
        titleBar = contentView.findViewById(R.id.id_TitleFrameLayout);

        // Uses 汽车品牌 when no title is passed.
        String titleString = title == null || title == "" ? "汽车品牌" : title;
        titleTextView = (TextView)contentView.findViewById(R.id.id_TitleTextView);
        titleTextView.setText(titleString);

        backButton = (ImageButton)contentView.findViewById(R.id.title_return_btn);
        // When the back button is shown, its clicks go to onClick, where super.onClick handles
        // them.
        if (b) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }

        searchView = (FBSearchView)contentView.findViewById(R.id.id_car_brand_activtiy_seach_view);
        searchView.setOnSearchChangeCallBack(this);
        // The search box starts hidden; while it is visible, text changes reach onSearchChanged.
        searchView.setVisibility(View.GONE);
        View button = contentView.findViewById(R.id.id_car_brand_activtiy_search_button);
        button.setOnClickListener(this);

        listView = (ListView)contentView.findViewById(R.id.id_car_brand_activtiy_expandablelistview);
        carBrandAdapter = new CarBrandAdapter(this, this);
        listView.setAdapter(carBrandAdapter);

        letterListView = (FBMyLetterListView)contentView.findViewById(R.id.id_car_brand_activtiy_my_letterview);
        letterHintView = (TextView) contentView.findViewById(R.id.id_car_brand_activtiy_textview);
        letterHintView.setVisibility(View.GONE);
        letterListView.setTextView(letterHintView);
        // While sliding, the hint shows the current letter. 热门 jumps to row 0, and any other
        // letter jumps to the position the adapter reports for it.
        letterListView.setOnSlidingListener(new FBMyLetterListView.OnSlidingListener() {
            @Override
            public void onLetterChanged(String s) {
                letterHintView.setText(s);
                if (s.equals("热门")) {
                    listView.setSelection(0);
                } else {
                    int pos = carBrandAdapter.indexOfLetter(s);
                    listView.setSelection(pos);
                }
            }
        });

        // Runs last because the drawer it fills must already exist.
        initMenuView(inflater);
    }

    @Override
    protected void initStatusBar(int statusBarMode) {
        super.initStatusBar(statusBarMode);
    }

    private void initMenuView(LayoutInflater inflater) {
        View menuView = inflater.inflate(R.layout.menu_listview, null, false);
        menuRootLayout = (LinearLayout)menuView.findViewById(R.id.id_menu_root_linearlayout);
        adjustMenuTopMargin(false);

        menuTitleView = (TextView)menuView.findViewById(R.id.id_menu_listview_textview);
        seriesListLayout = (FBOrdinaryListLayout)menuView.findViewById(R.id.id_menu_listview_ordinarylistlayout);
        seriesListLayout.setDivider(FestivalUtils.getDrawableId("dividers_style_1_00ffffff"));

        seriesAdapter = new CarSerieAdapter(this);
        seriesListLayout.setAdapter(seriesAdapter);
        seriesListLayout.setOnItemClickListener(this);

        menuDrawer.setMenuView(menuView);
    }

    /**
     * Sets the drawer list's top margin to the title height plus the status bar height, using 84
     * dp when the search box is shown and 45 dp otherwise. With a 60 px status bar at density 3,
     * that gives 135 + 60 = 195 px, or 252 + 60 = 312 px with search.
     */
    private void adjustMenuTopMargin(Boolean hasSearch) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)(menuRootLayout.getLayoutParams());
        int statusBarHeight = AndroidUtils.getStatusBarHeight(this);
        int topTitleHeight = DensityUtils.dpToPx(hasSearch ? 84.0f : 45.0f) + statusBarHeight;
        layoutParams.setMargins(0, topTitleHeight, 0, 0);
        menuRootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // CarBrandAdapter rows carry a CarBrandViewHolder tag; a row whose tag holds no brand
        // changes nothing.
        if (v.getId() == R.id.id_car_brand_item_layout) {
            CarBrandAdapter.CarBrandViewHolder viewHolder =
                    (CarBrandAdapter.CarBrandViewHolder)v.getTag();
            if (viewHolder != null && viewHolder.brand != null) {
                this.selectedBrand = viewHolder.brand;
                menuTitleView.setText(this.selectedBrand.getCarBrand());

                requestCarSeries(this.selectedBrand.getCarId());
                menuDrawer.openMenu();
            }
        } else if (v.getId() == R.id.id_car_brand_item_2_layout) {
            CarBrandAdapter2.CarBrandViewHolder viewHolder =
                    (CarBrandAdapter2.CarBrandViewHolder)v.getTag();
            if (viewHolder != null && viewHolder.model != null) {
                this.selectedBrand = viewHolder.model;
                menuTitleView.setText(this.selectedBrand.getCarBrand());

                requestCarSeries(this.selectedBrand.getCarId());
                menuDrawer.openMenu();
            }

            menuDrawer.openMenu();
        } else if (v.getId() == R.id.id_car_brand_activtiy_search_button) {
            // Showing search moves the drawer list down to the 84 dp offset. Hiding it restores 45
            // dp, empties the text and reloads the full, unfiltered brand list.
            if (searchView.getVisibility() == View.GONE) {
                searchView.setVisibility(View.VISIBLE);
                adjustMenuTopMargin(true);
            } else {
                searchView.setVisibility(View.GONE);
                adjustMenuTopMargin(false);
                searchView.setText("");
                requestCarBrands("");
            }
        }
    }

    @Override
    protected void refreshData() {
        // An empty match name asks for every brand.
        super.refreshData();

        //下载车品牌
        requestCarBrands("");
    }

    @Override
    protected void onDestroy() {
        // Empties the brand adapter before the base class tears the activity down.
        if (carBrandAdapter != null) {
            carBrandAdapter.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After another screen returns a city, Android runs onActivityResult before onResume, so
        // this screen finishes right away and passes the name back.
        if (!TextUtils.isEmpty(cityName)) {
            Bundle bundle = new Bundle();
            bundle.putString("city_choice_name", cityName);
            ActivityStack.finishWithResult(bundle);
        }
    }
    private void requestCarBrands(String matchName) {
        // The loading indicator is keyed by car_brand_request_model, and the brand handler
        // dismisses it with the same key.
        EventTracker.showWithTimeout(this, "car_brand_request_model", 30, R.string.marked_words213);
        FBCarBrandRequestModel requestModel = new FBCarBrandRequestModel();
        requestModel.setBrandName(matchName);

        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.carBrandListUrl, requestModel);
        // Brand responses carry FBCarBrandEvent while series responses carry FBCarSeriesEvent from
        // getBaseEvent, so each kind reaches its own subscriber.
        ResponseConfig config = ResponseConfig.create(this, FBCarBrandResponseModel.class, this.createBrandEvent());
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void OnDataPacketHander(FBCarBrandEvent event) {
        // Dismissed before the null check, so the indicator also closes when no data arrives.
        EventTracker.dismiss("car_brand_request_model");
        FBCarBrandResponseModel object = (FBCarBrandResponseModel)event.getTarget();
        if (object == null) {
            return;
        }

        List<FBCarBrandItemResponseModel> brands = object.getCarBrandlist();
        // Puts an empty first slot ahead of the brands handed to setBrands; the 热门 letter jumps to
        // this position 0.
        brands.add(0, null);
        // The hot brands and the letter index appear only for the unfiltered list; during a search
        // the hot brands are cleared and the index is hidden.
        if (TextUtils.isEmpty(searchView.getText())) {
            carBrandAdapter.setHotBrands(object.getHotCarBrandList());

            // The array has one more slot than the pinyin list because 热门 comes first; initials A,
            // B and C give [热门, A, B, C].
            String[] firsts = new String[object.getFristPinyinlist().size() + 1];
            firsts[0] = "热门";
            int loop = 1;
            for (FBCharaDataInfo info : object.getFristPinyinlist()) {
                firsts[loop] = info.getFristPinyin();
                ++loop;
            }
            letterListView.setLetter(firsts);
            letterListView.setVisibility(View.VISIBLE);
        } else {
            carBrandAdapter.setHotBrands(null);
            letterListView.setVisibility(View.GONE);
        }

        carBrandAdapter.setBrands(brands);
    }

    /**
     * Unlike the brand request, this request shows no loading indicator.
     */
    private void requestCarSeries(long carId) {
        FBCarSerieRequestModel requestModel = new FBCarSerieRequestModel();
        requestModel.setCarId(carId);

        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getCarBrandModelUrl, requestModel);
        // getBaseEvent returns a new FBCarSeriesEvent, so this response goes to
        // OnSeriesDataPacketHander.
        ResponseConfig config = ResponseConfig.create(this, FBCarSerieResponseModel.class, this.getBaseEvent(""));
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }
    @Subscribe
    public void OnSeriesDataPacketHander(FBCarSeriesEvent event) {
        FBCarSerieResponseModel object = (FBCarSerieResponseModel)event.getTarget();
        if (object == null) {
            return;
        }

        // Replaces the drawer's series list with the result for the most recent request.
        seriesAdapter.setSeries(object.getResult());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only city_choice_name is read from the returned bundle, and cityName changes only when
        // that key is present.
        Bundle bundle = getReturnBundle(data);
        if (bundle != null) {
            if (bundle.containsKey("city_choice_name")) {
                cityName = bundle.getString("city_choice_name");
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //响应选中车型
        if (selectedBrand == null || seriesAdapter == null) {
            return;
        }

        // The tapped series supplies the series name and id, and selectedBrand supplies the brand
        // name and id for the result bundle.
        FBCarSerieItemResponseModel serie = (FBCarSerieItemResponseModel)seriesAdapter.getItem(position);
        if (serie != null) {
            Bundle bundle = new Bundle();
            bundle.putString("car_brand_name", selectedBrand.getCarBrand());
            bundle.putString("car_serie_name", serie.getCarName());
            bundle.putLong("car_brand_id", selectedBrand.getCarId());
            bundle.putLong("car_serie_id", serie.getId());

            ActivityStack.finishWithResult(bundle);
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String mca) {
        return new FBCarSeriesEvent();
    }

    public FBBaseEvent createBrandEvent() {
        return new FBCarBrandEvent();
    }

    @Override
    public void onSearchChanged(String keyword) {
        // Each change of the search text sends a new filtered brand request and shows the loading
        // indicator again.
        requestCarBrands(keyword);
    }
}
