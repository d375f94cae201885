/*
 * Lists the user's red-envelope coupons for one service and lets the user pick one to use.
 * onCreate reads the service id, name and price from the intent bundle before the base setup runs.
 * requestPage is called for the first page, on refresh and on load-more. Page results arrive as
 * FBPeckBranchEvent at returnBranchDataHander, which rebuilds or extends the adapter. A click
 * checks the coupon's status, name and value against these fields before opening the next window
 * with the chosen coupon.
 */
package com.garvaria.activitys.scan;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvaria.activitys.wallet.fragment.adapter.BranchListAdapter;
import com.garvaria.activitys.wallet.fragment.event.FBPeckBranchEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListRefresh;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeRequestModel2;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeResponseModel;
import com.garvaria.network.netdata.scan.FBCouponListDataInfo;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

//洗车界面里面的我的红包:
//这里只有在我们的列表里的列表数据可以使用
public class FBLuckyMoneyActivity extends FBBaseFragmentActivity implements AdapterView.OnItemClickListener, ListRefresh.OnRefreshListener,BaseEventProvider{

	private FBListLayout listLayout = null;
	
	protected BranchListAdapter adapter = null;
	
	/**
	 * Set from the bundle in onCreate and stays 0 when the bundle lacks "serviceID". onItemClick
	 * compares it against the coupon name.
	 */
	private int serviceId=0;
	private String serviceName="";
	/**
	 * The service price. A coupon is only accepted when its value is below this price.
	 */
	private double cleanPrice=0;

	@Override
	protected void loadFirstPage() {
		super.loadFirstPage();
		
		// Paging starts at 1, which is the page number that makes returnBranchDataHander clear the
		// list.
		requestPage(1);
	}
	
	@Override
	protected void initView(String title, Boolean showButton, int titleId,
			int contentView) {
		
		super.initView(getString(R.string.my_red_packets), true,R.layout.lucky_money_activity, contentView);
		
		listLayout = (FBListLayout)findViewById(R.id.id_lucky_money_activity_listlayout);
		adapter = new BranchListAdapter(this);
		listLayout.setAdapter(adapter);
		listLayout.setOnItemClickListener(this);
		listLayout.setonRefreshListener(this);
	}
	
	/**
	 * 组装红包分页请求参数(只组装, 不发送请求)*/
	private void requestPage(int page){

		FBRedEnvelopeRequestModel2 model = new FBRedEnvelopeRequestModel2();
		model.setServiceID(serviceId+"");
		model.setCleanprice(cleanPrice);
		model.setPage(page);
	}
	
	
	@Override
	public void onPageLoadMore(int page) {
		requestPage(page);
	}
	
	@Override
	public void onPageRefresh(int page) {
		requestPage(page);
	}
	/******************************Event Handr*****************************************/
	
	
	/**
	 * 红包列表数据返回*/
	@Subscribe
	public void returnBranchDataHander(FBPeckBranchEvent event){
		
		FBRedEnvelopeResponseModel pageResponseModel = (FBRedEnvelopeResponseModel)event.getTarget();		
		if(pageResponseModel!=null){
			
			int index = pageResponseModel.getPageNumber();
			
			// Page 1 or lower replaces the list; later pages are appended, so load-more keeps the
			// items already shown.
			if(index<=1){
				
				adapter.clear();
			}
			
			adapter.addAll(pageResponseModel.getList());
			
			// Passes the current and total page counts to the list layout, so it can tell whether
			// more pages exist.
			listLayout.setPageInfo(index, pageResponseModel.getTotalPage());
		}
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBPeckBranchEvent();
	}
	
	@Override
	public FBBaseEvent getBaseEvent(String flag) {
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		if(adapter!=null && id>=0){
			// The item id is used as the adapter index, which the id>=0 check above keeps
			// non-negative.
			FBRedEnvelopeDataInfo redEnvelopeDataInfo = (FBRedEnvelopeDataInfo)adapter.getItem((int)id);
			if(redEnvelopeDataInfo!=null){
				// A coupon with status 2 is refused with a message and goes no further.
				if(redEnvelopeDataInfo.getStatus()==2){
					ToastUtils.show(R.string.marked_words137);
					return;
				}
				String name=redEnvelopeDataInfo.getCouponName()+"";
				// A coupon with this first name is valid only when serviceId is 1, and the next
				// two names need serviceId 3. Coupons with any other name skip the service check.
				if(name.equals("\u6d17\u8f66\u5238")){
					if(serviceId!=1){
						
						ToastUtils.show(R.string.marked_words138);
						
						return;
					}
				}else if(name.equals("\u5438\u5c18\u5238")){
					if(serviceId!=3){
						ToastUtils.show(R.string.marked_words138);
						return;
					}
				}else if(name.equals("\u6d88\u6bd2\u5238")){
					if(serviceId!=3){
						ToastUtils.show(R.string.marked_words138);
						return;
					}
				}
				// With cleanPrice 15, a coupon worth 10 gives -5, which is accepted. A coupon
				// worth 15 gives 0 and one worth 20 gives 5, and both are refused with a message.
				double price=redEnvelopeDataInfo.getCouponValue()-cleanPrice;
				if(price>=0){
					ToastUtils.show(R.string.marked_words139);
				}else{
					//FBCouponListDataInfo这个实体类封装了我们选择的当前的红包的详细的东西信息
					FBCouponListDataInfo model = new FBCouponListDataInfo();
					model.setCouponid(redEnvelopeDataInfo.getID());
					model.setCouponnum(redEnvelopeDataInfo.getCouponValue());
					
					Bundle bundle = new Bundle();
					// The next window reads the chosen coupon's id and value from the bundle under
					// this key.
					bundle.putSerializable("couponlistdatainfo", model);
					
					WindowNavigator.open(bundle);
				}	
			}
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fields are set before super.onCreate runs. Without "serviceID" in the bundle, all
		// three keep their defaults.
		Bundle bundle=getIntentBundle();
		if(null!=bundle&&bundle.containsKey("serviceID")){
			serviceId=bundle.getInt("serviceID");
			serviceName=bundle.getString("serviceName")	;
			cleanPrice=bundle.getDouble("cleanprice");
		}
		super.onCreate(savedInstanceState);
	}
	

}
