/*
 * Shows a paged list of common questions for one question type and opens a question's details when
 * a row is tapped. onInitData, onLoadMore and onRefresh all go through loadPage, which sends a
 * request whose reply comes back as an FBProblemEvent. OnDataPacketHander handles that event by
 * filling the ProblemListAdapter and reporting the loaded page to the FBListLayout, which then
 * drives later page requests through the ListCallbacks methods.
 */
package com.garvaria.activitys.commonproblem;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvaria.activitys.commonproblem.adapter.ProblemListAdapter;
import com.garvaria.activitys.commonproblem.event.FBProblemEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.commonproblem.FBProblemRequestModel;
import com.garvaria.network.netdata.commonproblem.FBProblemResponseModel;
import com.garvaria.network.netdata.commonproblem.FBQuestionDataInfo;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.NumberUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

public class FBProblemActivity extends FBBaseActivity implements
		AdapterView.OnItemClickListener, ListCallbacks.OnRefreshListener, BaseEventProvider {
	protected String title = "";
	protected FBListLayout listLayout = null;
	protected ProblemListAdapter adapter = null;
	/**
	 * Sent as the qtype of every list request; it stays "01" unless the start bundle carries a
	 * "qtype" extra.
	 */
	private String questionType = "01"; // 问题类型
	protected int protocol = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so title and questionType are already set if
		// the base onCreate triggers setupLayout or onInitData.
		Bundle bundle = getStartBundle();
		if (bundle != null) {
			if (bundle.containsKey("qtype")) {
				questionType = bundle.getString("qtype");
			}
			if (bundle.containsKey("procotol")) {
				protocol = bundle.getInt("procotol");
			}
			if (bundle.containsKey("title")) {
				title = bundle.getString("title");
			}
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化界面布局
	 */
	@Override
	protected void setupLayout(String link, Boolean changewindow,
			int stackIndex, int extra) {
		// The link, changewindow and stackIndex arguments are ignored; the title from the start
		// bundle and this screen's layout are passed instead.
		super.setupLayout(title, true, R.layout.common_problem_activity, extra);
		listLayout = (FBListLayout) findViewById(R.id.id_common_problem_activity_listlayout);
		adapter = new ProblemListAdapter(FBProblemActivity.this);
		listLayout.setAdapter(adapter);
		listLayout.setOnItemClickListener(this);
		listLayout.setonRefreshListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Rows are looked up by id cast to int, not by position, and an id of -1 is ignored.
		if (id != -1) {
			FBQuestionDataInfo questionDataInfo = (FBQuestionDataInfo) adapter
					.getItem((int) id);
			if (questionDataInfo != null) {
				Bundle bundle = new Bundle();
				// The doc id is turned into a string and parsed back as a number, then sent as the
				// "docid" extra that FBProblemDetailsActivity reads.
				bundle.putInt("docid", (int) NumberUtils.parseNumber(questionDataInfo.getDocid() + ""));
				WindowNavigator.open(FBActivityNames.PROBLEM_DETAILS_ACTIVITY, bundle);
			}
		}
	}

	/**
	 * 请求包
	 * 
	 * @param pageNumber
	 */
	private void loadPage(int pageNumber) {
		FBProblemRequestModel problemRequestModel = new FBProblemRequestModel();
		problemRequestModel.setQtype(questionType);
		problemRequestModel.setPage(pageNumber);
		RequestFactory requestFactory = RequestFactory.build("9", problemRequestModel);
		// getBaseEvent supplies a new FBProblemEvent, which is the type OnDataPacketHander
		// subscribes to, so the parsed reply reaches that method.
		ResponseHandler responseHandler = ResponseHandler.create(this,
				FBProblemResponseModel.class, getBaseEvent());
		NetworkManager.getInstance().send(requestFactory, responseHandler);
	}

	/**
	 * 数据处理
	 * 
	 * @param event
	 */
	@Subscribe
	public void OnDataPacketHander(FBProblemEvent event) {
		FBProblemResponseModel responseModel = (FBProblemResponseModel) event.getTarget();
		if (responseModel != null) {
			// A reply for page 1 or below replaces the rows, and later pages append to them:
			// replies for pages 1, 2 and 3 leave all three pages in the list, while a new page 1
			// reply starts the list over.
			if (responseModel.getPage()<= 1) {
				adapter.clearData();
			}
			adapter.addData(responseModel.getArray());
			listLayout.updatePage(responseModel.getPage(),responseModel.getTotalpages());
		}
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		loadPage(1);
	}

	@Override
	public void onLoadMore(int nextPageNumber) {
		loadPage(nextPageNumber);
	}

	@Override
	public void onRefresh(int nowPageNumber) {
		// Reloads the page number the layout reports; only a page of 1 or less clears the existing
		// rows when the reply arrives.
		loadPage(nowPageNumber);
	}
	
	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBProblemEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String tag) {
		return null;
	}
}
