/*
 * Shows a dismissible prompt that asks the logged-in user whether a past service was satisfactory,
 * and sends the answer. loadReminder posts a signed request. Its reply arrives as a
 * FBEvaluationReminderEvent in returnDisplayStatusHander, which shows or hides the control and
 * stores remindInfo. The satisfied and not-satisfied buttons post a rating for that stored order,
 * and the FBUserEvaluationEvent reply hides the control in returnEvaluationHander. The click
 * handlers read remindInfo, which only returnDisplayStatusHander sets; it makes the control
 * visible only when it also stores a non-null entity.
 */
package com.garvaria.module.homepage.view;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.homepage.event.FBEvaluationReminderEvent;
import com.garvaria.module.mine.activity.FBServiceCommentActivity;
import com.garvaria.module.mine.event.FBUserEvaluationEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderResponseModel;
import com.garvaria.network.netdata.evaluate.FBServiceDeployResponseModel;
import com.garvaria.network.netdata.evaluate.FBUserEvaluationRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/*
 * 评价提醒控件
 */

public class FBEvaluationReminderControl extends RelativeLayout
		implements View.OnClickListener,BaseEventProvider {
	/**
	 * Kept so initViews can inflate the layout with the same context the view was built with.
	 */
	private Context context = null;
	private TextView reminderText = null;
	/**
	 * Last reminder entity from the server; it supplies the order id and service type for every
	 * rating and for the comment screen.
	 */
	private FBEvaluationReminderDataInfo remindInfo = null;

	public FBEvaluationReminderControl(Context context) {
		this(context, null);
	}

	public FBEvaluationReminderControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors funnel here, so the views are built exactly once per instance
	 * whichever constructor the framework uses.
	 */
	public FBEvaluationReminderControl(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.initViews();
	}

	private void initViews() {
		// Inflated without a parent, so the params below decide its size.
		View root = View.inflate(context, R.layout.evaluation_reminder_control,
				null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(root, params);

		// The single text the reminder handler rewrites; it is cached so each reply does not
		// repeat the lookup.
		this.reminderText = (TextView) root
				.findViewById(R.id.evaluation_reminder_control_textview);
		
		// The lookups go through this rather than root, which works because root was added as a
		// child just above; all four targets share onClick and are told apart by id.
		View temp = this.findViewById(R.id.evaluation_reminder_control_satisfied_layout);
		temp.setOnClickListener(this);
		temp = this.findViewById(R.id.evaluation_reminder_control_nosatisfied_layout);
		temp.setOnClickListener(this);
		temp = this.findViewById(R.id.evaluation_reminder_control_more_layout);
		temp.setOnClickListener(this);
		temp = this.findViewById(R.id.evaluation_reminder_control_closed_button);
		temp.setOnClickListener(this);

		// Starts hidden and stays hidden until a reply with code 1 and an entity arrives.
		this.setVisibility(View.GONE);
	}

	/**
	 * 加载评价提醒信息
	 */
	public void loadReminder() {
		// Without a login no request is sent and the control keeps its current visibility.
		if (UserSession.getInstance().isLoggedIn() == false) {
			return;
		}
		// Signed with the user id and sent with no request body.
		SignedRequest request = SignedRequest.createUserIdSigned(
				ApiUrls.userEvaluateRemindUrl, null);
		// The reply is parsed into FBEvaluationReminderResponseModel and delivered inside the
		// event from the no-argument getBaseEvent, which routes it to returnDisplayStatusHander.
		ResponseConfig config = ResponseConfig.create(this,
				FBEvaluationReminderResponseModel.class, getBaseEvent());
		NetworkClient.getInstance().sendRequest(request, config);
	}

	@Subscribe
	public void returnDisplayStatusHander(FBEvaluationReminderEvent event) {
		FBEvaluationReminderResponseModel model = (FBEvaluationReminderResponseModel) event
				.getTarget();
		// A reply with no parsed model leaves visibility, text and remindInfo untouched.
		if (model == null) {
			return;
		}
		int remindStatus = model.getRemindCode();
		// Only code 1 with an entity shows the control; anything else hides it. Visibility is set before the
		// entity check, so with a null entity the text stays as it was.
		if (remindStatus == 1 && model.getRemindEntity() != null) {
			this.setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.GONE);
		}
		
		this.remindInfo = model.getRemindEntity();
		
		if(this.remindInfo != null) {
			// For example, createDate X with serType 1 gives 您对X的自助服务满意吗？, and any other serType
			// gives 人工 in that place.
			String source = "您对" + this.remindInfo.getCreateDate() + "的"
					+ ((this.remindInfo.getSerType() == 1) ? "自助" : "人工")
					+ "服务满意吗？";
			this.reminderText.setText(source);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 不满意
		case R.id.evaluation_reminder_control_nosatisfied_layout:
			// Ratings sent to the server are 1 for not satisfied and 2 for satisfied; both go
			// through submitEvaluation with the stored order.
			this.submitEvaluation(1);
			break;
		// 满意按钮
		case R.id.evaluation_reminder_control_satisfied_layout:
			this.submitEvaluation(2);
			break;
		// 更多评价按钮
		case R.id.evaluation_reminder_control_more_layout:
			// Hands the order id and service type to the detailed comment screen and hides the
			// prompt without sending a rating.
			Bundle bundle = new Bundle();
			bundle.putString("orderId", remindInfo.getOrderId());
			bundle.putInt("sertype", remindInfo.getSerType());

			ActivityStack.startActivity(FBServiceCommentActivity.class, bundle);
			this.setVisibility(View.GONE);
			break;
		// 关闭按钮
		case R.id.evaluation_reminder_control_closed_button:
			this.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Builds the rating from the stored remindInfo plus the given value, so it relies on a
	 * reminder having been received first.
	 */
	private void submitEvaluation(int evaluate) {
		FBUserEvaluationRequestModel requestModel = new FBUserEvaluationRequestModel();
		requestModel.setOrderId(this.remindInfo.getOrderId());
		requestModel.setSerType(this.remindInfo.getSerType());
		requestModel.setEnableSatisfaction(evaluate);

		SignedRequest request = SignedRequest.createUserIdSigned(
				ApiUrls.evaluateAddUrl, requestModel);
		// The event name passed here makes getBaseEvent(String) return an FBUserEvaluationEvent,
		// whose delivery lands in returnEvaluationHander.
		ResponseConfig config = ResponseConfig.create(this,
				FBServiceDeployResponseModel.class,
				getBaseEvent("FBUserEvaluationEvent"));
		NetworkClient.getInstance().sendRequest(request, config);
	}

	@Subscribe
	public void returnEvaluationHander(FBUserEvaluationEvent event) {
		// Hides the prompt without reading the event's payload, so any reply to the rating request
		// dismisses it.
		this.setVisibility(View.GONE);
	}

	@Override
	public FBBaseEvent getBaseEvent(String eventName) {
		// Only this name produces an event; any other name gives null, and a null name throws
		// NullPointerException at equals.
		if(eventName.equals("FBUserEvaluationEvent")) {
			return new FBUserEvaluationEvent();
		}
		return null;
	}

	/**
	 * Used only for the reminder request; the rating request uses the named overload above.
	 */
	public FBBaseEvent getBaseEvent() {
		return new FBEvaluationReminderEvent();
	}
}
