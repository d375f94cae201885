/*
 * Screen that shows one vehicle's violation summary and a paged list of its violation entries.
 * onCreate takes the FBPeccancyResponseModel passed under "peccancy_data" before base setup runs.
 * initLayout uses that model for the title and the three summary texts, and loadPage uses its car
 * id. Page 1 is requested in initData; refresh and load-more callbacks from the list request
 * further pages. Each response returns as an FBPeccancyDetailsEvent and is handled by
 * extractDataHander, which feeds the adapter.
 */
package com.garvaria.activitys.peccancy;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvaria.activitys.peccancy.adapter.PeccancyDetailsAdapter;
import com.garvaria.activitys.peccancy.event.FBPeccancyDetailsEvent;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsDataInfo;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsRequestModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsResponseModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * @描       述：违章详情
 */
public class FBPeccancyDetailsActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ListCallbacks.OnRefreshListener, BaseEventProvider 
{
	/**
	 * Model received from the list screen. It must be present, since initLayout and loadPage read
	 * from it without a null check.
	 */
	private FBPeccancyResponseModel peccancy = null;
	/**
	 * Summary fields filled once in initLayout from the passed model, not from the paged
	 * responses.
	 */
	protected TextView totalText, fineText, pointsText;
	protected FBOrdinaryListLayout listLayout;
	private PeccancyDetailsAdapter adapter = null;
	
	/**
	 * Requests the given page for the car; for example, loadPage(2) asks for the second page for
	 * peccancy.getCarid().
	 */
	private void loadPage(int page)
	{
		final FBPeccancyDetailsRequestModel model = new FBPeccancyDetailsRequestModel();
		model.setPageNumber(page);
		model.setCarid(peccancy.getCarid()); 

        // A new FBPeccancyDetailsEvent per request ties the response to extractDataHander.
        ResponseHandler handler = ResponseHandler.create(this, true, FBPeccancyDetailsResponseModel.class, getBaseEvent());
        NetworkManager.getInstance().send(RequestFactory.build("http://server.example:9090/appServer/v1/api/car/getcarpeccancy", model), handler);
	}

	@Override
	protected void initData() 
	{
		super.initData();
		loadPage(1);
	}

	/**
	 * Refresh and load-more both delegate to loadPage; the list layout supplies the page number.
	 */
	@Override
	public void onRefresh(int page) 
	{
		loadPage(page);
	}

	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID)
	{
		// The title is the car number. Concatenating with "" makes it a String whatever type
		// getCarNo returns.
		super.initLayout(""+peccancy.getCarNo(), true, R.layout.peccancy_details_activity, titleLayoutResID);
		
		adapter = new PeccancyDetailsAdapter(this);
		
		totalText = (TextView)findViewById(R.id.id_peccancy_details_activity_total_text);
		fineText = (TextView)findViewById(R.id.id_peccancy_details_activity_fine_text);
		pointsText = (TextView)findViewById(R.id.id_peccancy_details_activity_points_text);
		
		listLayout = (FBOrdinaryListLayout)findViewById(R.id.id_peccancy_details_activity_listLayout);
		listLayout.setAdapter(adapter);
		listLayout.setOnItemClickListener(this);
		listLayout.setDivider(R.drawable.dividers_style_1_1_f3f5f7);
		// Each summary text is a resource label, a newline, then the value: total money, total
		// score and count.
		totalText.setText(getString(R.string.marked_words130) + ":\n" + peccancy.getTotal_money());
		fineText.setText(getString(R.string.marked_words131) + ":\n" + peccancy.getTotal_score());
		pointsText.setText(getString(R.string.marked_words132) + ":\n" + peccancy.getCount());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
	}

	@Override
	public void onLoadMore(int page)
	{
		loadPage(page);
	}
	
	/**
	 * Assumes a non-null response, since getArray is called on it directly.
	 */
	@Subscribe
	public void extractDataHander(FBPeccancyDetailsEvent event)
	{
        FBPeccancyDetailsResponseModel response = (FBPeccancyDetailsResponseModel)event.getTarget();
        List<FBPeccancyDetailsDataInfo> list = response.getArray();
        // The list is cleared only when the page is empty. A non-empty page goes straight to
        // setData, and the adapter decides how it combines pages.
        if (list == null || list.size() <= 0) {
        	listLayout.clear();
		} 
        adapter.setData(response.getArray());
	}

	@Override
	public FBBaseEvent getBaseEvent() 
	{
		return new FBPeccancyDetailsEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String tag) 
	{
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Read before super.onCreate so peccancy is already set when base setup calls initLayout
		// and initData.
		final Bundle bundle = getIntentBundle();
		if (bundle != null) 
		{
			peccancy = (FBPeccancyResponseModel)bundle.getSerializable("peccancy_data");
		}
		
		super.onCreate(savedInstanceState);
	}
}
