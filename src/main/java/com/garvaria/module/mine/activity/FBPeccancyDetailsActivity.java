/*
 * Shows the totals of one entry passed from FBPeccancyActivity and a list of detail records
 * fetched for it. onCreate takes the entry from the params bundle, initViews fills the title and
 * three header texts from it, and refreshData requests page 1 from getCarPeccancyUrl with the
 * entry's id. The reply comes back as an FBPeccancyDetailsEvent from createDetailsEvent and is
 * handled by extractDataHander, which adds records to the adapter or shows the no-data layout.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.PeccancyDetailsAdapter;
import com.garvaria.module.mine.event.FBPeccancyDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsDataInfo;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsRequestModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsResponseModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBPeccancyDetailsActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
    /**
     * Set once in onCreate and read by initViews and requestDetails without a null check, so
     * callers must supply it under "peccancy_data".
     */
    private FBPeccancyResponseModel peccancyData = null;
    @BindView(R.id.id_peccancy_details_activity_total_text)
    protected TextView idPeccancyDetailsActivityTotalText;
    @BindView(R.id.id_peccancy_details_activity_fine_text)
    protected TextView idPeccancyDetailsActivityFineText;
    @BindView(R.id.id_peccancy_details_activity_points_text)
    protected TextView idPeccancyDetailsActivityPointsText;
    /** 详情列表*/
    @BindView(R.id.id_peccancy_details_activity_listLayout)
    protected FBOrdinaryListLayout idPeccancyDetailsActivityListLayout;
    /** 适配器*/
    private PeccancyDetailsAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getParamsBundle();
        if (bundle != null) {
            // Read before super.onCreate so the entry is already set when the base class's setup
            // runs.
            this.peccancyData = (FBPeccancyResponseModel) bundle.getSerializable("peccancy_data");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title is the car number, and titleName is always "base_title" whatever is passed
        // in.
        super.initViews(peccancyData.getCarNo() + "", true, "peccancy_details_activity", "base_title");
        adapter = new PeccancyDetailsAdapter(this);
        idPeccancyDetailsActivityListLayout.setAdapter(adapter);
        idPeccancyDetailsActivityListLayout.setOnItemClickListener(this);
        idPeccancyDetailsActivityListLayout.setNoDataLayout(R.layout.peccancy_details_no_data_layout);
        idPeccancyDetailsActivityListLayout.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_fafafa"));
        // The header views are filled, in order, from getTotal_money, getTotal_score and getCount;
        // + "" turns each value into text.
        idPeccancyDetailsActivityTotalText.setText(peccancyData.getTotal_money() + "");
        idPeccancyDetailsActivityFineText.setText(peccancyData.getTotal_score() + "");
        idPeccancyDetailsActivityPointsText.setText(peccancyData.getCount() + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Only page 1 is requested; nothing in this class asks for a later page.
        requestDetails(1);
    }

    private void requestDetails(int pageNumber) {
        // 请求详情列表
        FBPeccancyDetailsRequestModel data = new FBPeccancyDetailsRequestModel();
        data.setPageNumber(pageNumber);
        // The id of the passed-in entry selects whose records are returned.
        data.setCarId(peccancyData.getId());
        ResponseConfig config = ResponseConfig.create(this, true, FBPeccancyDetailsResponseModel.class, createDetailsEvent(), false);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.getCarPeccancyUrl, data);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    @Subscribe
    public void extractDataHander(FBPeccancyDetailsEvent event) {
        // The event's own status picks the branch: either of these values adds the reply's
        // records, and any other shows the event's message as the no-data text.
        if (event.getStatus() == 20000 || event.getStatus() == 200000) {
            FBPeccancyDetailsResponseModel data = (FBPeccancyDetailsResponseModel) event.getTarget();
            List<FBPeccancyDetailsDataInfo> array = data.getArray();
            // A null or empty array shows the no-data layout, and addDetails is still called with
            // that same value.
            if (array == null || array.size() <= 0) {
                // 没数据
                idPeccancyDetailsActivityListLayout.showNoData();
            }
            adapter.addDetails(data.getArray());
        } else {
            idPeccancyDetailsActivityListLayout.setNoDataText(event.getMsg() + "");
            idPeccancyDetailsActivityListLayout.showNoData();
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestKey) {
        // Returns null; replies for this screen go through createDetailsEvent instead.
        return null;
    }

    public FBBaseEvent createDetailsEvent() {
        return new FBPeccancyDetailsEvent();
    }
}
