/*
 * Loads one common question by its doc id and shows its title, answer and post time. The doc id
 * comes from the "docid" start extra that FBProblemActivity sets. onInitData sends the request,
 * and the reply arrives as an FBProblemDetailsEvent that OnDataPacketHander uses to fill the three
 * text views found in setupLayout.
 */
package com.garvaria.activitys.commonproblem;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.garvaria.activitys.commonproblem.event.FBProblemDetailsEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.commonproblem.FBProblemDetailsRequestModel;
import com.garvaria.network.netdata.commonproblem.FBProblemDetailsResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;

public class FBProblemDetailsActivity extends FBBaseActivity implements
		BaseEventProvider {
	protected TextView titleView = null; // 问题标题
	protected TextView answerView = null; // 问题答案
	protected TextView timeView = null; // 问题时间
	/**
	 * Stays 0 when the start bundle has no "docid" extra, and in that case 0 is sent as is.
	 */
	private int docId = 0;

	@Override
	protected void onInitData() {
		super.onInitData();
		loadDetails();
	}

	/**
	 * 初始化界面布局
	 */
	@Override
	protected void setupLayout(String link, Boolean changewindow,
			int stackIndex, int extra) {
		super.setupLayout(getString(R.string.problem_details), true , R.layout.problem_details_activity, extra);
		titleView = (TextView) findViewById(R.id.id_problem_details_activity_problem_textview);
		timeView = (TextView) findViewById(R.id.id_problem_details_activity_timer_textview);
		answerView = (TextView) findViewById(R.id.id_problem_details_activity_answer_textview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so docId is already set if the base onCreate leads to
		// onInitData and loadDetails.
		Bundle bundle = getStartBundle();
		if (bundle != null && bundle.containsKey("docid")) {
			docId = bundle.getInt("docid");
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * 请求包
	 */
	private void loadDetails() {
		FBProblemDetailsRequestModel problemDetailsRequestModel = new FBProblemDetailsRequestModel();
		problemDetailsRequestModel.setDocid(docId);
		RequestFactory requestFactory = RequestFactory.build("64",problemDetailsRequestModel);
		ResponseHandler responseHandler = ResponseHandler.create(this,
				FBProblemDetailsResponseModel.class,getBaseEvent());
		NetworkManager.getInstance().send(requestFactory, responseHandler);
	}

	/**
	 * 数据处理
	 * 
	 * @param event
	 */
	@Subscribe
	public void OnDataPacketHander(FBProblemDetailsEvent event) {
		FBProblemDetailsResponseModel responseModel = (FBProblemDetailsResponseModel) event.getTarget();
		if (responseModel != null) {
			// The label is wrapped in a colored font tag and the doc title is appended after it.
			// Html.fromHtml then renders the label in color and treats any markup in the title as
			// HTML; the answer line below is built the same way.
			String title = "<font color='#ff814f'>" + getString(R.string.problem) + "："
					+ "</font>" + responseModel.getDocTitle();
			titleView.setText(Html.fromHtml(title));
			title = "<font color='#ff814f'>" + getString(R.string.answer) + "："
					+ "</font>" + responseModel.getDocContent();
			answerView.setText(Html.fromHtml(title));
			// Concatenating with an empty string turns the post time into text, whatever its type.
			timeView.setText(responseModel.getDocPostTime() + "");
		}
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBProblemDetailsEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String tag) {
		return null;
	}
}
