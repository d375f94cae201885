/*
 * Shows the user's collected news as a paged pull-to-refresh list, with an edit mode for selecting
 * and deleting items or emptying the whole collection. Each request goes out through NetworkClient
 * with a ResponseConfig that carries an event object, and the result comes back as that event to
 * one of the @Subscribe handlers here. getBaseEvent chooses the event for the clear and delete
 * requests, so those two callbacks are told apart only by the URL string passed to it. Tapping an
 * item opens FBNewsDetailsWebActivity for result, and the bundle it returns can trigger a reload.
 * editMode is shared by the click handler, item clicks and the callbacks, which all sync the bar,
 * adapter and button label from it in the same way.
 */
package com.garvaria.module.news.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.news.adapter.SelectableNewsAdapter;
import com.garvaria.module.news.event.FBCollectionNewsListEvent;
import com.garvaria.module.news.event.FBDeleteCollectionEvent;
import com.garvaria.module.news.event.FBEmptyCollectionEvent;
import com.garvaria.module.news.event.FBUpdateUserCollectionEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.news.FBDeleteCollectionRequestModel;
import com.garvaria.network.netdata.news.FBNewsDataInfo;
import com.garvaria.network.netdata.news.FBNewsListRequestModel;
import com.garvaria.network.netdata.news.FBNewsListResponseModel;
import com.garvaria.network.netdata.news.FBNewsRecordRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBNewsCollectionActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,BaseEventProvider {
	@BindView(R.id.news_collection_activity_listview)
	PullToRefreshListView pullToRefreshListView=null;
	@BindView(R.id.news_collection_activity_relativelayout)
	RelativeLayout relativeLayout=null;
	@BindView(R.id.news_collection_title_edit_button)
	TextView edit_button=null;

	private SelectableNewsAdapter adapter = null;
	/**
	 * Boxed flag. While true, the bottom bar (relativeLayout) is visible and item taps toggle
	 * selection instead of opening the article.
	 */
	private Boolean editMode=false;

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
		// The arguments received are ignored, and this screen's fixed title, back button, layout
		// and title-bar names are passed instead.
		super.initViews("收藏",true,"news_collection_activity","news_collection_title");

		// 绑定Adapter
		adapter = new SelectableNewsAdapter(this);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
		pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(0.1f));
		pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		pullToRefreshListView.setNoDataText("暂无收藏！");
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true); // 滚动到底部时自动加载
		// Both pull directions and scroll-to-bottom loading just request the page number the list
		// supplies. Page 1 makes returnNewsListHnader clear the adapter, and any higher page is
		// appended.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
				loadNewsPage(page);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int page) {
				loadNewsPage(page);
			}
		});
	}

	/* !
    initiate the data chunks
    */
	@Override
	protected void refreshData() {
		super.refreshData();
		// The first load always starts at page 1, so the list callback clears the adapter before
		// filling it.
		loadNewsPage(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The bundle comes from FBNewsDetailsWebActivity.goBack, which always puts collection_Id
		// and collect_type; type 2 means the page removed the item from the collection. Page 1 is
		// reloaded and the base handler skipped only when that id is still listed. For example, id
		// 42 with type 2 reloads the list, while type 1 falls through to super.
		Bundle arg = getReturnBundle(data);
		if(arg.containsKey("collection_Id")&&arg.containsKey("collect_type")){
			Integer type = arg.getInt("collect_type");
			Integer id = arg.getInt("collection_Id");
			List<FBNewsDataInfo> list = adapter.getNewsList();
			if(list!=null && list.size()>0){
				for (FBNewsDataInfo info : list){
					if(info.getId().equals(id) && type==2){
						loadNewsPage(1);
						return;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// !Button click handler
	@Override
	@OnClick({R.id.news_collection_title_edit_button,R.id.news_collection_activity_empty_button,R.id.news_collection_activity_delete_button})
	public void onClick(View v) {
		// The base handler runs first, then the three buttons wired by the view binding are
		// dispatched by id.
		super.onClick(v);
		switch (v.getId()){
			case R.id.news_collection_title_edit_button:
				// Toggling edit mode shows or hides the bottom bar, switches the adapter's select
				// mode and flips the label. The same steps recur in the list and empty callbacks
				// to force edit mode off.
				editMode=!editMode;
				relativeLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
				adapter.setSelectMode(editMode);
				edit_button.setText(editMode?"取消":"编辑");
				break;
			case R.id.news_collection_activity_empty_button:
				clearCollection();
				break;
			case R.id.news_collection_activity_delete_button:
				// These are the ids toggled in onItemClick. An empty selection only produces a
				// toast inside deleteCollections.
				List<Integer> selectedIds = adapter.getSelectedIds();
				deleteCollections(selectedIds);
				break;
		}
	}

	//清空收藏
	private void clearCollection() {
		// Passing the empty URL to getBaseEvent makes the response arrive as
		// FBEmptyCollectionEvent, which returnEmptyCollectionHnader handles. The request has no
		// body.
		ResponseConfig config= ResponseConfig.create(this,false,FBBaseResponseModel.class,getBaseEvent(ApiUrls.inforEmptyUrl));
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforEmptyUrl,null),config);
	}

	/**
	 * Load a specific chunk of news!
	 */
	private void loadNewsPage(int pageIndex) {
		FBNewsListRequestModel newsRequest = new FBNewsListRequestModel();
		newsRequest.setPageIndex(pageIndex);

		// createListEvent makes the response arrive as FBCollectionNewsListEvent, which
		// returnNewsListHnader handles.
		ResponseConfig config=ResponseConfig.create(this,false, FBNewsListResponseModel.class,createListEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforUserDatalistUrl,newsRequest),config);
	}

	/**
 	* Callback for data fetching! 
	*/
	@Subscribe
	public void returnNewsListHnader(FBCollectionNewsListEvent event) {
		// A null target leaves the list as it was, and onLoadComplete is not called.
		FBNewsListResponseModel response = (FBNewsListResponseModel) event.getTarget();
		if (response == null)
			return;

		List<FBNewsDataInfo>list=response.getList();
		// A page index of 1 or less is a fresh load, so the adapter is cleared first. If that page
		// is empty, edit mode is also forced off so the selection bar cannot stay open over an
		// empty list.
		if(response.getPageIndex()<=1){
			adapter.clear();
			if(list!=null&&list.size()>0){//请求第一页时，有数据，编辑按钮显示，请求为空，编辑按钮隐藏
				edit_button.setVisibility(View.VISIBLE);
			}else{
				edit_button.setVisibility(View.GONE);
				editMode=false;
				relativeLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
				adapter.setSelectMode(editMode);
				edit_button.setText(editMode?"取消":"编辑");
			}
			edit_button.setVisibility(list!=null&&list.size()>0?View.VISIBLE:View.GONE);
		}
		adapter.appendNews(list);
		// Reports the page just received and the page total back to the list view.
		pullToRefreshListView.onLoadComplete(response.getPageIndex(), response.getPageTotal());
	}

	//删除收藏
	private void deleteCollections(List<Integer> selectedIds) {
		// A null or empty selection sends nothing. getBaseEvent("") takes the non-empty branch, so
		// the response arrives as FBDeleteCollectionEvent.
		if(selectedIds!=null&&selectedIds.size()>0){
			FBDeleteCollectionRequestModel deleteRequest = new FBDeleteCollectionRequestModel();
			deleteRequest.setInforIdToArray(selectedIds);
			ResponseConfig config=ResponseConfig.create(this,false,FBBaseResponseModel.class,getBaseEvent(""));
			NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforDeleteUrl,deleteRequest),config);
		}else{
			ToastUtils.showToast("请选择要删除的资讯");
		}
	}

	/**
	 * 删除收藏回调
	 */
	@Subscribe
	public void returnDeleteCollectionHnader(FBDeleteCollectionEvent event) {
		// Page 1 is reloaded so the deleted items disappear. The selected ids are copied into a
		// new list before clearSelected runs, so the posted FBUpdateUserCollectionEvent still
		// holds them.
		loadNewsPage(1);
		ToastUtils.showToast("删除成功");

		FBUpdateUserCollectionEvent event1 = new FBUpdateUserCollectionEvent();
		List<Integer> list = new ArrayList<Integer>();
		list.addAll(adapter.getSelectedIds());
		event1.setTarget(list);
		EventBusHelper.post(event1);

		adapter.clearSelected();
	}

	/**
	 * 清空收藏回调
	 */
	@Subscribe
	public void returnEmptyCollectionHnader(FBEmptyCollectionEvent event) {
		// Clears the selection, forces edit mode off and posts FBUpdateUserCollectionEvent with
		// status 1000001 and no id list, unlike the delete path.
		loadNewsPage(1);
		ToastUtils.showToast("清空成功");
		adapter.clearSelected();
		editMode=false;
		relativeLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
		adapter.setSelectMode(editMode);
		edit_button.setText(editMode?"取消":"编辑");

		FBUpdateUserCollectionEvent event1 = new FBUpdateUserCollectionEvent();
		event1.setStatus(1000001);
		EventBusHelper.post(event1);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter == null) return;
		FBNewsDataInfo info = (FBNewsDataInfo) adapter.getItem(position);
		if(info!=null){
			// In edit mode a tap only toggles that id's selection. Otherwise the detail page opens
			// for result, so onActivityResult can react to a collection change made there.
			if(editMode){
				adapter.toggleSelected(info.getId());
			}else{
				Bundle arg=new Bundle();
				// The article link gets id, is_collect=2 and the current browse count as query
				// parameters, for example link?id=7&is_collect=2&browse_times=15. The detail
				// activity reads news_id for its share points.
				arg.putString("webUrl",info.getArticleContentLink()+"?id="+info.getId()+"&is_collect=2&browse_times="+ info.getBrowseTimes());
				arg.putString("title","资讯详情");
				arg.putInt("news_id",info.getId());
				ActivityStack.startActivityForResult(FBNewsDetailsWebActivity.class,arg);
				//记录浏览
				recordNewsView(info.getId());
				// After the view is recorded on the server, the matching item's browse count is
				// raised by one in place, so the list shows 16 without a reload. The URL above
				// still carries 15.
				List<FBNewsDataInfo> listData = adapter.getNewsList();
				if(listData!=null&&listData.size()>0){
					for(FBNewsDataInfo data : listData){
						if(data.getId().equals(info.getId())){
							data.setBrowseTimes(data.getBrowseTimes()+1);
							break;
						}
					}
					adapter.setNewsList(listData);
				}
			}
		}
	}

	private void recordNewsView(int inforId) {
		FBNewsRecordRequestModel recordRequest = new FBNewsRecordRequestModel();
		recordRequest.setInforId(inforId);
		// Unlike the other requests, no response class or event is given.
		ResponseConfig config = ResponseConfig.create(this,false);
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforBrowseTimesUrl, recordRequest), config);
	}

	@Override
	public FBBaseEvent getBaseEvent(String url) {
		// Only the empty URL is matched, so any other string, including "" from deleteCollections,
		// yields a delete event. A null url throws here.
		if(url.equals(ApiUrls.inforEmptyUrl)){
			return new FBEmptyCollectionEvent();
		}else{
			return new FBDeleteCollectionEvent();
		}
	}

	/**
	 * List responses use their own event type, separate from getBaseEvent.
	 */
	public FBBaseEvent createListEvent() {
		return new FBCollectionNewsListEvent();
	}
}
