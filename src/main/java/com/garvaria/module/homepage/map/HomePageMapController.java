/*
 * Drives the home-page map: it sets up the map and a location client, draws one marker per service
 * node, and keeps at most one selected marker with an info window above it. showNodes clears the
 * map, and a background task then builds marker options from cached icons and adds them on the
 * main thread, picking the earlier selected node again by id. Location fixes move the my-location
 * dot, and the first fix may center the map and passes its position to the fragment. A city name
 * can be geocoded, and it is kept in preferences to retry once the map loads. startLocating
 * registers the location listener and pause unregisters it, so the two should alternate.
 */
package com.garvaria.module.homepage.map;

import air.com.cslz.flashbox.R;

import android.hardware.SensorEvent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garvaria.base.dialog.GeneralPromptDialog;
import com.garvaria.module.homepage.fragment.FBHomePageMapFragment;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.homepage.FBMapNodesInfoResponseModel;
import com.garvaria.utils.FestivalUtils;
import com.utils.AppConfig;
import com.utils.DateUtils;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageMapController {

    private FBHomePageMapFragment homePageFragment = null;
    private MapView mapView = null;
    private LocationClient locationClient = null;
    private BaiduMap baiduMap = null;
    private LocationReceiver locationListener = null;
    /**
     * Latest fix, null until the first one arrives. onReceiveLocation uses null to spot the first
     * fix, and moveToLocation falls back to it when given no destination.
     */
    private BDLocation lastLocation = null;
    /**
     * The one marker drawn with the selected icon and raised to Integer.MAX_VALUE. Its extra
     * bundle holds the node under "info". clearMarkers leaves it set, so showNodes can read the
     * old node's id and select the new marker for it.
     */
    private Marker selectedMarker = null;
    /**
     * Z-index the selected marker had before it was raised, put back when it loses selection.
     * Example: marker A at 3 is selected, so this holds 3. Selecting B at 5 returns A to 3 and
     * stores 5.
     */
    private int selectedZIndex = 0;
    /**
     * Cleared by the first fix and never set again, so the center-and-schedule step runs once for
     * the whole life of the controller. Later pause and startLocating calls do not repeat it.
     */
    private boolean firstLocationPending = true;
    /**
     * Set by pause, by destroy and by the first location fix. checkCityBounds goes on only when
     * this is true.
     */
    private boolean stopped = false;
    private boolean mapLoaded = false;
    /**
     * Becomes true only on the very first fix when no "city_choice_name" is saved. startLocating
     * and a non-empty showNodes set it back to false.
     */
    private boolean shouldCenterOnLocation = false;
    /**
     * The controller's own list. showNodes fills it from its argument, and updateNodeStatus
     * searches it by node id.
     */
    private List<FBMapNodesInfoResponseModel> nodes = null;
    private float defaultZoom = 10.0f;
    private GeoCoder geoCoder = null;
    private LatLng geoCodeLocation = null;
    /**
     * Set after each geocode request and cleared when showNodes receives at least one node.
     */
    private Boolean geoCodeRequested = false;
    /**
     * Non-null while the no-nodes prompt is open. The dialog's result listener sets it back to
     * null, so a later empty list can show the prompt again.
     */
    private GeneralPromptDialog.GeneralPromptBuilder noNodesDialog = null;
    /**
     * Taken from the fragment in the constructor. The icon views are inflated against it.
     */
    private FragmentActivity activity = null;
    /**
     * Read and cleared only inside the one-time first-fix block.
     */
    private Boolean firstCenter = true;

    /**
     * The marker task now in flight, with markerTaskRunning. Both are cleared on cancel, and the
     * flag is cleared once the task's result has been applied.
     */
    private MarkerLoadTask markerTask = null;
    private Boolean markerTaskRunning = false;

    /**
     * Registered on the geocoder the first time geocodeCity runs. The forward result's location is
     * stored in geoCodeLocation.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            geoCodeLocation = result.getLocation();
            if (geoCodeLocation != null || geoCoder == null) {
                if (geoCodeRequested) {
                    return;
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    };

    /**
     * initMap runs last, after activity and the empty node list are set. The location client is
     * created there, but it does not start until startLocating.
     */
    public HomePageMapController(FBHomePageMapFragment homePageFragment, MapView mapView) {
        this.homePageFragment = homePageFragment;
        this.activity = homePageFragment.getActivity();
        this.mapView = mapView;
        nodes = new ArrayList<FBMapNodesInfoResponseModel>();
        initMap();
    }

    private void initMap() {
        // Starts at normal map type and zoom 10, with my-location drawing on and buildings off.
        // Tilt and rotate gestures are disabled, so the map stays flat and facing north.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(defaultZoom);
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setBuildingsEnabled(false);

        UiSettings mapSettings = baiduMap.getUiSettings();
        mapSettings.setOverlookingGesturesEnabled(false);
        mapSettings.setRotateGesturesEnabled(false);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks the location client for coordinates in the same system the map uses, so a
        // fix can be fed to MyLocationData without conversion. The scan span of 30 * 1000 asks for
        // a fix every 30000 ms.
        option.setCoorType("bd09ll");
        option.setScanSpan(30 * 1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(true);

        locationClient = new LocationClient(AppConfig.appContext, option);
        locationListener = new LocationReceiver();

        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener());

        // Every marker is built in buildMarkers with its node in the "info" bundle, so the cast
        // here finds a node. Returning true marks the click as handled.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {

                Bundle extra = marker.getExtraInfo();
                FBMapNodesInfoResponseModel node = (FBMapNodesInfoResponseModel) extra.getSerializable("info");

                selectMarker(node, marker);

                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            // A tap on empty map drops the selection. POI taps return false and leave the
            // selection as it is.
            public void onMapClick(LatLng point) {
                clearSelection();
            }
        });
    }

    /**
     * Gives the selected marker its normal icon and saved z-index back, then resets the selection
     * state. With nothing selected it still hides the fragment's lattice point and any info
     * window.
     */
    public void clearSelection() {
        if (selectedMarker != null) {
            Boolean is_staled_point = (selectedMarker.getTitle() != null && selectedMarker.getTitle().equals("selected_point"));

            Bundle extra = selectedMarker.getExtraInfo();
            final FBMapNodesInfoResponseModel node = (FBMapNodesInfoResponseModel) extra.getSerializable("info");

            selectedMarker.setIcon(getNormalIcon(R.layout.cover_layout1, node));
            selectedMarker.setZIndex(selectedZIndex);
        }

        selectedMarker = null;
        selectedZIndex = 0;

        homePageFragment.hideLatticePoint();

        baiduMap.hideInfoWindow();
    }

    /**
     * Tapping the marker that is already selected returns before anything runs, so no second
     * detail request goes out. Otherwise it asks the fragment for details, pans to the node, gives
     * the new marker the selected icon and then puts the old one back.
     */
    public void selectMarker(FBMapNodesInfoResponseModel node, Marker marker) {
        if (marker.equals(selectedMarker)) {
            return;
        }

        homePageFragment.requestNodeDetails(node);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(NumberUtils.parseDouble(node.getLat() + ""), NumberUtils.parseDouble(node.getLng() + "")));
        baiduMap.setMapStatus(mapStatusUpdate);
        if (marker != null) {

            Boolean is_staled_point = (marker.getTitle() != null && marker.getTitle().equals("selected_point"));

            // createSelectedIcon is called directly, not through getSelectedIcon. Each selection
            // inflates a new view and replaces the cache entry under the same key.
            marker.setIcon(createSelectedIcon(R.layout.selected_cover_layout, node));

            if (selectedMarker != null) {
                Boolean sm_is_staled_point = (selectedMarker.getTitle() != null && selectedMarker.getTitle().equals("selected_point"));

                Bundle sm_extra = selectedMarker.getExtraInfo();
                final FBMapNodesInfoResponseModel sm_store = (FBMapNodesInfoResponseModel) sm_extra.getSerializable("info");

                selectedMarker.setIcon(getNormalIcon(R.layout.cover_layout1, sm_store));
                selectedMarker.setZIndex(selectedZIndex);
                baiduMap.hideInfoWindow();
            }

            // Save the z-index before raising it, so a later clearSelection or selectMarker can
            // put it back.
            selectedZIndex = marker.getZIndex();
            marker.setZIndex(Integer.MAX_VALUE);
            selectedMarker = marker;

            updateInfoWindow(node);
        }
    }

    /**
     * Node status 1, 2 or 3 picks the pair of texts. Any other status leaves the layout's own text
     * in both views. The window is placed at the node's position, and showing it replaces any
     * window already open.
     */
    private void updateInfoWindow(FBMapNodesInfoResponseModel node) {

        if (node == null) {
            return;
        }

        View view = View.inflate(homePageFragment.getActivity(), R.layout.map_info_window_layout, null);
        TextView textView1 = (TextView) view.findViewById(R.id.map_info_window_layout_website_status_textview);
        TextView textView2 = (TextView) view.findViewById(R.id.map_info_window_layout_website_prompt_textview);

        switch (node.getNodeStatus()) {
            case 1:
                textView1.setText("空闲");
                textView2.setText("可洗车");
                break;
            case 2:
                textView1.setText("忙碌");
                textView2.setText("不可洗车");
                break;
            case 3:
                textView1.setText("离线");
                textView2.setText("不可洗车");
                break;
        }

        LatLng location = new LatLng(node.getLat(), node.getLng());

        InfoWindow infoWindow = new InfoWindow(view, location, -74);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * The listener is registered again on each call because pause unregisters it. It is registered
     * before start so the first fix reaches it.
     */
    public void startLocating() {
        locationClient.registerLocationListener(locationListener);

        mapView.onResume();

        shouldCenterOnLocation = false;
        locationClient.start();
    }

    public void pause() {

        // Stopping the location client and cancelling the marker task keep any fix or marker
        // result from reaching the map after it pauses. A cancelled AsyncTask skips onPostExecute.
        stopped = true;
        locationClient.stop();

        locationClient.unRegisterLocationListener(locationListener);
        if (markerTaskRunning && markerTask != null) {
            markerTaskRunning = false;
            markerTask.cancel(true);
        }
        markerTask = null;
        mapView.onPause();
    }

    /**
     * Same as pause, and it also destroys the geocoder. The field is set to null, so any later
     * geocodeCity call would build a new one.
     */
    public void destroy() {
        stopped = true;
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = null;
        if (markerTaskRunning && markerTask != null) {
            markerTaskRunning = false;
            markerTask.cancel(true);
        }
        markerTask = null;
        mapView.onDestroy();
    }

    public void geocodeCity(String cityName) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        }

        // The city is passed as both city and address. The map SDK's geocode returns whether the
        // request was sent, and a false return before the map has loaded keeps the name for a
        // retry.
        Boolean result = geoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));

        // Example: before the map loads, a send that returns false stores the name.
        // MapLoadedListener then finds it, calls this method again with mapLoaded now true, and
        // clears the key.
        if (mapLoaded || result) {
            PreferenceUtils.saveString("garden_city_name", null);
        } else {
            // Remember the city until the map has loaded
            PreferenceUtils.saveString("garden_city_name", cityName);
        }

        geoCodeRequested = true;
    }

    /**
     * Updates the first node in the list whose id matches, in place. It finds that node's marker
     * through a bounds box made of the node's single point and takes the first marker the map
     * returns there. An unknown id, or no marker at that point, changes nothing on the map.
     */
    public void updateNodeStatus(int nodeId, int nodeStatus, int appointStatus) {

        FBMapNodesInfoResponseModel updatedNode = null;
        FBMapNodesInfoResponseModel selectedNode = null;

        for (FBMapNodesInfoResponseModel n : nodes) {
            if (n.getNodeId() == nodeId) {
                updatedNode = n;
                break;
            }
        }

        if (selectedMarker != null) {
            Bundle extra = selectedMarker.getExtraInfo();
            selectedNode = (FBMapNodesInfoResponseModel) extra.getSerializable("info");
        }

        if (updatedNode != null) {

            updatedNode.setNodeStatus(nodeStatus);
            updatedNode.setNodeBookStatus(appointStatus);

            LatLng position = new LatLng(updatedNode.getLat(), updatedNode.getLng());
            LatLngBounds bounds = new LatLngBounds.Builder().include(position).include(position).build();

            List<Marker> hitMarkers = baiduMap.getMarkersInBounds(bounds);

            if (hitMarkers != null && hitMarkers.size() > 0) {

                Marker marker = hitMarkers.get(0);

                int zIndex = marker.getZIndex();

                BitmapDescriptor newIcon;

                // Ids are compared, not objects, because the selected node comes from the marker's
                // bundle. When it matches, the selected icon keeps the marker looking selected and
                // the info window text is redrawn.
                if (selectedNode != null && selectedNode.getNodeId() == updatedNode.getNodeId()) {
                    newIcon = getSelectedIcon(R.layout.selected_cover_layout, updatedNode);
                    updateInfoWindow(selectedNode);
                }
                else {
                    newIcon = getNormalIcon(R.layout.cover_layout1, updatedNode);
                }

                marker.setIcon(newIcon);

                // The bundle is replaced so that later reads, such as clicks, clearSelection or
                // getSelectedNode, see the new statuses.
                Bundle info = new Bundle();
                info.putSerializable("info", updatedNode);
                marker.setExtraInfo(info);
            }
        }
    }

    /**
     * baiduMap.clear removes all overlays, including markers, and the info window. selectedMarker
     * is left pointing at its removed marker, and showNodes uses that to carry the selection over.
     */
    public void clearMarkers() {
        baiduMap.clear();
        nodes.clear();
    }

    /**
     * The argument shadows the field: the argument is the new list and this.nodes is the
     * controller's copy. The markers are built off the main thread, so they appear after this
     * method returns.
     */
    public void showNodes(List<FBMapNodesInfoResponseModel> nodes, Boolean selectNearest) {

        clearMarkers();

        // An empty list leaves the map cleared and the stored list empty, and no task is started.
        // The prompt opens only if one is not already showing.
        if (nodes.size() <= 0) {

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(defaultZoom);
            baiduMap.setMapStatus(mapStatusUpdate);

            if (noNodesDialog == null) {
                noNodesDialog = new GeneralPromptDialog.GeneralPromptBuilder(homePageFragment.getActivity());
                noNodesDialog.setMessage("该城市暂无网点");
                noNodesDialog.setHideCancel(true);

                noNodesDialog.setListener(new GeneralPromptDialog.GeneralPromptBuilder.PromptResultListener() {
                    @Override
                    public void onResult(Boolean isOk) {
                        noNodesDialog = null;
                    }
                });
                noNodesDialog.create().show();
            }

            return;
        }

        geoCodeRequested = false;
        shouldCenterOnLocation = false;

        // The zoom and pan happen only when nothing was selected. With a selection, applyMarkers
        // pans to the node picked again instead.
        if (selectedMarker == null) {

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(defaultZoom);
            baiduMap.setMapStatus(mapStatusUpdate);

            // Zoom in on the last node when it can be booked
            FBMapNodesInfoResponseModel mapNodesInfoResponseModel = nodes.get(nodes.size() - 1);
            if (mapNodesInfoResponseModel != null && mapNodesInfoResponseModel.getNodeBookStatus() == 1) {

                LatLng pos = new LatLng(mapNodesInfoResponseModel.getLat(), mapNodesInfoResponseModel.getLng());

                moveToLocation(pos);
                MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mapNodesInfoResponseModel.getLat(), mapNodesInfoResponseModel.getLng()), 19.0f);
                baiduMap.setMapStatus(mapStatusUpdate2);
            }
        }

        this.nodes.addAll(nodes);

        FBMapNodesInfoResponseModel node = null;

        if (selectedMarker != null) {
            Bundle extra = selectedMarker.getExtraInfo();
            node = (FBMapNodesInfoResponseModel) extra.getSerializable("info");
        }

        MapNodesData data = new MapNodesData(nodes, node, selectNearest);

        // Cancel any task still running so it cannot add its overlays on top of this list.
        // Example: two quick calls result in only the second list's markers being drawn.
        if (markerTaskRunning && markerTask != null) {
            markerTaskRunning = false;
            markerTask.cancel(true);
            markerTask = null;
        }

        markerTask = new MarkerLoadTask();
        markerTaskRunning = true;
        markerTask.execute(new MapNodesData[]{data});

        LogUtils.info("gggggg", "运行前的时间戳>>>>>>" + DateUtils.getTimeInMillis());
    }

    /**
     * Raw AsyncTask: doInBackground turns the one MapNodesData into marker options, and
     * onPostExecute adds them to the map on the main thread.
     */
    class MarkerLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return buildMarkers((MapNodesData[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {

            applyMarkers((OverlayNodesData) result);
        }

        /**
         * Null entries are skipped and do not advance i. Nodes with status below 4 get z-index i +
         * 1 and the rest get 0, so later nodes draw above earlier ones. Example: [a status 1,
         * null, b status 4, c status 2] gives a 1, b 0, c 3.
         */
        protected OverlayNodesData buildMarkers(MapNodesData... params) {

            List<OverlayOptions> options = new ArrayList<OverlayOptions>();

            MapNodesData data = params[0];

            List<FBMapNodesInfoResponseModel> updatedNodes = data.getNodes();
            FBMapNodesInfoResponseModel node = data.getNode();

            int i = 0;

            for (FBMapNodesInfoResponseModel n : updatedNodes) {

                if (n == null) {
                    continue;
                }

                BitmapDescriptor newIcon;

                if (node != null && node.getNodeId() == n.getNodeId()) {
                    newIcon = getSelectedIcon(R.layout.selected_cover_layout, n);
                } else {
                    newIcon = getNormalIcon(R.layout.cover_layout1, n);
                }

                LatLng pos = new LatLng(n.getLat(), n.getLng());

                Bundle extra = new Bundle();
                extra.putSerializable("info", n);

                OverlayOptions option = new MarkerOptions().position(pos).flat(false).perspective(true).icon(newIcon).zIndex(n.getNodeStatus() < 4 ? i + 1 : 0).extraInfo(extra);
                options.add(option);

                i++;
            }

            OverlayNodesData overlayData = new OverlayNodesData(options, node, data.getFlag());

            return overlayData;
        }

        /**
         * addOverlays returns the overlays in the order of the options, and every option is a
         * MarkerOptions, so each one casts to Marker.
         */
        protected void applyMarkers(OverlayNodesData data) {

            markerTaskRunning = false;

            List<OverlayOptions> options = data.getOverlays();
            FBMapNodesInfoResponseModel store = data.getNode();

            List<Overlay> overlays = baiduMap.addOverlays(options);
            for (Overlay overlay : overlays) {
                Marker marker = (Marker) overlay;
                Bundle extra = marker.getExtraInfo();
                FBMapNodesInfoResponseModel mapNodesInfoResponseModel = (FBMapNodesInfoResponseModel) extra.getSerializable("info");
                // The node selected before the reload becomes selected again by id, with its info
                // window shown and the map panned to it. Its z-index is not raised here.
                if (store != null && store.getNodeId() == mapNodesInfoResponseModel.getNodeId()) {
                    selectedMarker = marker;
                    updateInfoWindow(mapNodesInfoResponseModel);
                    LatLng pos = new LatLng(NumberUtils.parseDouble(mapNodesInfoResponseModel.getLat() + ""), NumberUtils.parseDouble(mapNodesInfoResponseModel.getLng() + ""));
                    moveToLocation(pos);
                } else if (data.getFlag() && mapNodesInfoResponseModel.getNodeBookStatus() == 1 && store == null) {
                    selectMarker(mapNodesInfoResponseModel, marker);
                }
            }
            EventTracker.dismiss(ApiUrls.getMapNodesUrl);
            LogUtils.info("gggggg", "运行后的时间戳>>>>>>" + DateUtils.getTimeInMillis());
        }
    }

    // Icon

    private Map<String, BitmapDescriptor> iconCache = new HashMap<String, BitmapDescriptor>();

    /**
     * The key is "nor_", the layout id and the machine count, plus a state suffix. Example: count
     * 4, store flag 1, booking 3 and node status 2 give "nor_" + layoutId + "_4_icon_red". A
     * booking or node status with no case adds no suffix.
     */
    private BitmapDescriptor getNormalIcon(int layoutId, FBMapNodesInfoResponseModel node) {

        String key = "nor_" + layoutId + (node != null ? "_" + node.getMachineNum() : "");

        if (node != null) {
            if (node.getStoreFlag() == 2) {
                key += "_icon_store_nor";
            } else if (node.getNodeBookStatus() == 3) {
                switch (node.getNodeStatus()) {
                    case 1:
                        if (node.getAvailableCoupons() == 2) {
                            key += "_icon_coupon_nor";
                        } else {
                            key += "_icon_blue";
                        }
                        break;
                    case 2:
                        key += "_icon_red";
                        break;
                    case 3:
                        key += "_icon_gray";
                        break;
                }
            } else {
                switch (node.getNodeBookStatus()) {
                    case 1:
                        key += "_icon_yue_nor";
                        break;
                    case 2:
                        key += "_icon_service_nor";
                        break;
                }
            }
        }

        // Lookup keys must be built exactly as createNormalIcon builds them, or every call misses
        // and inflates a new view. The key starts with "nor", the layout id and, for a node, its
        // machine count. Store flag 2 then adds "_icon_store_nor". Booking status 3, node status 1
        // and coupon flag 2 add "_icon_coupon_nor". A null node adds nothing.
        return iconCache.containsKey(key) ? iconCache.get(key) : createNormalIcon(layoutId, node);
    }



    /**
     * Inflates the layout, sets the background and machine count, and caches the view under the
     * same key getNormalIcon computes. The count is blanked during a festival and for store,
     * coupon and booking-state icons. A null node draws the bare layout; the my-location icon is
     * built that way and stored under a key holding its own layout id.
     */
    private BitmapDescriptor createNormalIcon(int layoutId, FBMapNodesInfoResponseModel node) {

        // This starts the key the same way getNormalIcon does. The suffixes below are added as
        // each background is chosen, so a miss and the later lookup land on one entry.
        String key = "nor_" + layoutId + (node != null ? "_" + node.getMachineNum() : "");

        View view = View.inflate(activity, layoutId, null);

        if (node != null) {
            ImageView back = (ImageView) view.findViewById(R.id.id_cover_layout_relativelayout);
            TextView num = (TextView) view.findViewById(R.id.id_cover_layout_textview);

            // The machine count is shown only outside a festival. Store, coupon and booking-state
            // icons blank it again below.
            if (!FestivalUtils.isFestival) {
                num.setText(node.getMachineNum() + "");
            } else {
                num.setText("");
            }

            if (node.getStoreFlag() == 2) {
                num.setText("");
                back.setImageResource(FestivalUtils.getMipmapId("icon_store_nor"));
                key += "_icon_store_nor";
            }
            else if (node.getNodeBookStatus() == 3) {
                switch (node.getNodeStatus()) {
                    case 1:
                        if (node.getAvailableCoupons() == 2) {
                            num.setText("");
                            back.setImageResource(FestivalUtils.getMipmapId("icon_coupon_nor"));
                            key += "_icon_coupon_nor";
                        } else {
                            back.setImageResource(FestivalUtils.getMipmapId("icon_blue"));
                            key += "_icon_blue";
                        }
                        break;
                    case 2:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_red"));
                        key += "_icon_red";
                        break;
                    case 3:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_gray"));
                        key += "_icon_gray";
                        break;
                }
            } else {
                num.setText("");
                switch (node.getNodeBookStatus()) {
                    case 1:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_yue_nor"));
                        key += "_icon_yue_nor";
                        break;
                    case 2:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_service_nor"));
                        key += "_icon_service_nor";
                        break;
                }
            }
        }

        // The view is turned into a bitmap here, so later changes to the view do not reach the
        // icon. put overwrites any entry that already has the key.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);

        iconCache.put(key, icon);

        return icon;
    }

    /**
     * Same key rules as getNormalIcon, but with the "sel_" prefix and "_sel" suffixes, so a node's
     * two looks are cached apart.
     */
    private BitmapDescriptor getSelectedIcon(int layoutId, FBMapNodesInfoResponseModel node) {

        String key = "sel_" + layoutId + (node != null ? "_" + node.getMachineNum() : "");

        if (node != null) {
            if (node.getStoreFlag() == 2) {
                key += "_icon_store_sel";
            } else if (node.getNodeBookStatus() == 3) {
                switch (node.getNodeStatus()) {
                    case 1:
                        if (node.getAvailableCoupons() == 2) {
                            key += "_icon_coupon_sel";
                        } else {
                            key += "_icon_blue_sel";
                        }
                        break;
                    case 2:
                        key += "_icon_red_sel";
                        break;
                    case 3:
                        key += "_icon_gray_sel";
                        break;
                }
            } else {
                switch (node.getNodeBookStatus()) {
                    case 1:
                        key += "_icon_yue_sel";
                        break;
                    case 2:
                        key += "_icon_service_sel";
                        break;
                }
            }
        }

        // The "sel" prefix keeps selected icons apart from normal ones in the same state; like
        // theirs, the key holds the layout id and the node's machine count. Keys must match
        // createSelectedIcon.
        return iconCache.containsKey(key) ? iconCache.get(key) : createSelectedIcon(layoutId, node);
    }



    private BitmapDescriptor createSelectedIcon(int layoutId, FBMapNodesInfoResponseModel node) {

        // Built the same way as the key in getSelectedIcon, so the entry stored here is the one
        // the next lookup finds.
        String key = "sel_" + layoutId + (node != null ? "_" + node.getMachineNum() : "");

        View view = View.inflate(activity, layoutId, null);

        if (node != null) {
            ImageView back = (ImageView) view.findViewById(R.id.id_cover_layout_relativelayout);
            TextView num = (TextView) view.findViewById(R.id.id_cover_layout_textview);

            if (!FestivalUtils.isFestival) {
                num.setText(node.getMachineNum() + "");
            } else {
                num.setText("");
            }

            if (node.getStoreFlag() == 2) {
                num.setText("");
                back.setImageResource(FestivalUtils.getMipmapId("icon_store_sel"));
                key += "_icon_store_sel";
            }
            else if (node.getNodeBookStatus() == 3) {
                switch (node.getNodeStatus()) {
                    case 1:
                        if (node.getAvailableCoupons() == 2) {
                            num.setText("");
                            back.setImageResource(FestivalUtils.getMipmapId("icon_coupon_sel"));
                            key += "_icon_coupon_sel";
                        } else {
                            back.setImageResource(FestivalUtils.getMipmapId("icon_blue_sel"));
                            key += "_icon_blue_sel";
                        }
                        break;
                    case 2:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_red_sel"));
                        key += "_icon_red_sel";
                        break;
                    case 3:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_gray_sel"));
                        key += "_icon_gray_sel";
                        break;
                }
            } else {
                num.setText("");
                switch (node.getNodeBookStatus()) {
                    case 1:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_yue_sel"));
                        key += "_icon_yue_sel";
                        break;
                    case 2:
                        back.setImageResource(FestivalUtils.getMipmapId("icon_service_sel"));
                        key += "_icon_service_sel";
                        break;
                }
            }
        }

        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);

        iconCache.put(key, icon);

        return icon;
    }

    /**
     * Returns the node stored in the selected marker's bundle, or null when nothing is selected.
     */
    public FBMapNodesInfoResponseModel getSelectedNode() {
        if (selectedMarker == null) {
            return null;
        }

        Bundle extra = selectedMarker.getExtraInfo();
        FBMapNodesInfoResponseModel node = (FBMapNodesInfoResponseModel) extra.getSerializable("info");
        return node;
    }


    public void onSensorChanged(SensorEvent event) {

        if (lastLocation == null) {
            return;
        }
    }

    /**
     * A null destination falls back to the last fix, and does nothing before the first fix
     * arrives. The map animates to the new center over 100 ms and keeps its zoom.
     */
    public void moveToLocation(LatLng destination) {

        if (destination == null) {
            if (lastLocation == null) {
                return;
            }
            destination = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(destination);
        baiduMap.animateMapStatus(mapStatusUpdate, 100);
    }

    private void checkCityBounds() {

        String switchCityName = PreferenceUtils.getString("garden_city_name");

        // Goes on only once the map has loaded, stopped has been set and no city name is waiting.
        if (!stopped || !mapLoaded || !TextUtils.isEmpty(switchCityName)) {
            return;
        }

        LatLngBounds bounds = baiduMap.getMapStatus().bound;
    }

    /**
     * Runs on every fix, about every 30 s after startLocating. Each fix moves the my-location dot,
     * and only the first one centers the map or schedules the fragment's update.
     */
    class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (lastLocation == null && TextUtils.isEmpty(PreferenceUtils.getString("city_choice_name"))) {
                shouldCenterOnLocation = true;
            }

            lastLocation = location;

            // The fix's latitude and longitude are used, but accuracy is fixed at 0.1 and
            // direction at 0.
            MyLocationData data = new MyLocationData.Builder().accuracy(0.1f).direction(0.0f).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);

            // The my-location icon is built on each fix through createNormalIcon with a null node.
            // That inflates the layout again and replaces its cache entry.
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, createNormalIcon(R.layout.my_location_layout, null));
            baiduMap.setMyLocationConfiguration(configuration);

            if (firstLocationPending) {
                firstLocationPending = false;

                stopped = true;

                LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());

                // With firstCenter still true on this single run, both branches call
                // scheduleLocationUpdate with the first position. Centering happens only when
                // shouldCenterOnLocation was set.
                if (shouldCenterOnLocation) {
                    moveToLocation(pos);
                    if (firstCenter) {
                        homePageFragment.scheduleLocationUpdate(pos);
                    }
                    firstCenter = false;
                } else {
                    homePageFragment.scheduleLocationUpdate(pos);
                }

            }
        }
    }

    /**
     * mapLoaded is set first so that checkCityBounds and the geocodeCity call below see the map as
     * loaded. geocodeCity then clears the saved name itself, and the save that follows clears it
     * again.
     */
    class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

        @Override
        public void onMapLoaded() {
            mapLoaded = true;

            checkCityBounds();

            String gardenCityName = PreferenceUtils.getString("garden_city_name");
            if (!TextUtils.isEmpty(gardenCityName)) {
                geocodeCity(gardenCityName);
                PreferenceUtils.saveString("garden_city_name", null);
            }
        }
    }

    class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {

            LatLngBounds mapBounds = status.bound;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }
    }
}
