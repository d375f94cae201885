/*
 * Shows one ID card's status, serial number and balance, plus a collapsible list of outlets where
 * the card can be used. onCreate takes the card from the launching Bundle. refreshData sends a
 * signed card-info request for its serial number and at once shows the fields it already holds.
 * The response arrives as an FBIDCardDetailsEvent in returnCardDetailsHander. That handler
 * flattens provinces, cities, districts and nodes into multi-line text for nodelist_textview.
 * Tapping the header row shows or hides that list and turns the arrow.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBIDCardDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.idcard.FBAvailableOutletsDataInfo;
import com.garvaria.network.netdata.idcard.FBCardAreaDataInfo;
import com.garvaria.network.netdata.idcard.FBCardCityDataInfo;
import com.garvaria.network.netdata.idcard.FBCardNodeDataInfo;
import com.garvaria.network.netdata.idcard.FBCardProvinceDataInfo;
import com.garvaria.network.netdata.idcard.FBIDCardDataInfo;
import com.garvaria.network.netdata.idcard.FBIDCardDetailsRequestModel;
import com.garvaria.network.netdata.idcard.FBIDCardDetailsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBIDCardDetailsActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * This is the card passed by FBIDCardListActivity under id_card_data_info. If it is null, no
     * request is sent and no fields are filled.
     */
    private FBIDCardDataInfo cardData = null;

    @BindView(R.id.id_card_details_activity_status_textview)
    TextView status_textview = null;

    @BindView(R.id.id_card_details_activity_number_textview)
    TextView number_textview = null;

    @BindView(R.id.id_card_details_activity_money_textview)
    TextView money_textview = null;

    @BindView(R.id.id_card_details_activity_imageview)
    ImageView imageView = null;

    @BindView(R.id.id_card_details_activity_nodelist_textview)
    TextView nodelist_textview = null;

    @BindView(R.id.id_card_details_activity_nodelist_layout)
    LinearLayout nodelist_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The card is read before super.onCreate, so it is already set if the base class goes on
        // to call refreshData.
        Bundle bundle = getParamsBundle();

        if(bundle != null && bundle.containsKey("id_card_data_info")){
            cardData = (FBIDCardDataInfo) bundle.getSerializable("id_card_data_info");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("ID卡详情", true, "id_card_details_activity", titleName);
    }

    @OnClick(value = {R.id.id_card_details_activity_linearlayout})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if(view.getId() == R.id.id_card_details_activity_linearlayout){

            // If the list is visible, it is hidden and the arrow set to 0 degrees; otherwise it is
            // shown and the arrow set to 180 degrees.
            if(nodelist_layout.getVisibility() == View.VISIBLE) {
                nodelist_layout.setVisibility(View.GONE);
                rotateArrow(imageView,0);
            }else{
                nodelist_layout.setVisibility(View.VISIBLE);
                rotateArrow(imageView,180);
            }


        }
    }

    /**
     * The pivot is set to the centre of the view's current size so it turns in place. setRotation
     * sets an absolute angle, so repeated calls do not add up.
     */
    private void rotateArrow(ImageView view,float degrees) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setRotation(degrees);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        //请求ID卡详情
        requestCardDetails();

        // Fields are filled from the Bundle data without waiting for the request, whose reply only
        // fills the outlet list.
        showCardInfo();
    }

    private void showCardInfo() {

        if(cardData == null)
            return;

        int status = cardData.getCardStatus();
        String str = "";
        // Status codes 1 to 6 map to fixed labels. Any other code leaves the status text empty.
        switch (status){
            case 1: str = "未激活";break;
            case 2: str = "已激活";break;
            case 3: str = "已绑定";break;
            case 4: str = "已冻结";break;
            case 5: str = "已挂失补卡";break;
            case 6: str = "已挂失销卡";break;
        }

        status_textview.setText(str);
        number_textview.setText(cardData.getCardSerialNo());
        // The balance is formatted to two decimals with a unit suffix added.
        money_textview.setText(NumberUtils.formatTwoDecimals(cardData.getCardBalance()) + "元");
    }


    /**
     * 查询ID卡详情
     */
    private void requestCardDetails() {
        if(cardData == null)
            return;

        FBIDCardDetailsRequestModel requestModel = new FBIDCardDetailsRequestModel();
        requestModel.setCardSerialNo(cardData.getCardSerialNo());

        // The request is signed with the user id. ResponseConfig pairs the expected response class
        // with a new event that carries the parsed result back.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.cardInfoUrl, requestModel);
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBIDCardDetailsResponseModel.class, createEvent());
        NetworkClient.getInstance().send(request, responseConfig);
    }

    @Subscribe
    public void returnCardDetailsHander(FBIDCardDetailsEvent event) {
        // The event carries the parsed response as its target; a null target leaves the outlet
        // list unchanged.
        FBIDCardDetailsResponseModel responseModel = (FBIDCardDetailsResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        List<FBCardProvinceDataInfo> provinceDataInfoList  = responseModel.getResult();
        int size = provinceDataInfoList.size();

        List<FBAvailableOutletsDataInfo> availableOutletsList = new ArrayList<>();

        // First pass: each city of each province becomes one FBAvailableOutletsDataInfo. Its
        // heading is the province name, city name and a colon, and its area lines come from
        // buildAreaNames. Provinces with a null or empty city list add nothing.
        for(int i = 0; i < size; ++i){
            FBCardProvinceDataInfo provinceDataInfo = provinceDataInfoList.get(i);

            List<FBCardCityDataInfo> cardInfoCities = provinceDataInfo.getCardInfoCities();

            if(cardInfoCities == null || cardInfoCities.size() <= 0)
                continue;


            int size2 = cardInfoCities.size();
            for(int j = 0; j < size2; ++j){
                FBCardCityDataInfo city = cardInfoCities.get(j);

                FBAvailableOutletsDataInfo outlet = new FBAvailableOutletsDataInfo();
                outlet.setTargetname(provinceDataInfo.getProvName() + city.getCityName() + "：");

                List<String> nodeNameList = buildAreaNames(city.getCardInfoDists());
                outlet.setArealists(nodeNameList);

                availableOutletsList.add(outlet);
            }
        }

        // Second pass: each heading line is followed by its area lines, and every line ends with a
        // newline. Example: province P, city C, district D1 with nodes a and b, and district D2
        // with node c, give "PC：\nD1：a,b\nD2：c\n".
        String nodeName = "";
        int size2 = availableOutletsList.size();
        for(int j = 0; j < size2; ++j){
            FBAvailableOutletsDataInfo outlet = availableOutletsList.get(j);
            nodeName = nodeName + outlet.getTargetname() + "\n";

            // Area names of this city only, listed under its heading
            String nodeNameList = "";
            List<String> list = outlet.getArealists();
            int temp = list.size();
            for(int k = 0; k < temp ;++k) {

                String name = list.get(k);
                if(k < temp)
                    nodeNameList = nodeNameList + name + "\n";
                else
                    nodeNameList = nodeNameList + name;
            }

            nodeName = nodeName + nodeNameList;
        }

        nodelist_textview.setText(nodeName);
    }

    /**
     * Turns each district into one string: its name, a colon, then its node names separated by
     * commas. A null or empty input gives an empty list. Example: district D with nodes x, y and z
     * gives "D：x,y,z".
     */
    List<String> buildAreaNames(List<FBCardAreaDataInfo> areaDataInfos) {
        List<String> availableAreaNames = new ArrayList<>();

        if(areaDataInfos == null || areaDataInfos.size() <= 0)
            return availableAreaNames;

        int size = areaDataInfos.size();

        for(int i = 0;i < size;++i) {
            FBCardAreaDataInfo dataInfo = areaDataInfos.get(i);

            List<FBCardNodeDataInfo> nodeDataInfos = dataInfo.getCardInfoNodes();
            int temp = nodeDataInfos.size();
            String name = dataInfo.getDistName() + "：";
            for(int j = 0; j < temp;++j) {
                FBCardNodeDataInfo nodeDataInfo = nodeDataInfos.get(j);
                // j < temp - 1 is false only for the last node, so no comma follows the last name.
                if(j < temp - 1)
                    name = name + nodeDataInfo.getNodeName() + ",";
                else
                    name = name + nodeDataInfo.getNodeName();
            }


            availableAreaNames.add(name);
        }

        return availableAreaNames;
    }

    /**
     * Gives a new event object for each request, which carries the response back to
     * returnCardDetailsHander.
     */
    public FBBaseEvent createEvent() {
        return new FBIDCardDetailsEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String strEventBusKey) {
        return null;
    }
}
