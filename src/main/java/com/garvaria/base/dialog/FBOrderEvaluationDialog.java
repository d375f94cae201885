/*
 * A Builder shows a rating prompt for one order, built from the reminder info, with satisfied,
 * not-satisfied, more-comments and close actions. A satisfied or not-satisfied tap sends a signed
 * evaluation request through NetworkClient. The builder passes itself and an event made by
 * getBaseEvent to the response config, and the @Subscribe handler for that event type notifies the
 * OrderIdListener and closes the dialog. setReminderInfo must be called before create, because
 * create and every action read it.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.module.mine.activity.FBServiceCommentActivity;
import com.garvaria.module.mine.event.FBUserEvaluationEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.evaluate.FBEvaluationReminderDataInfo;
import com.garvaria.network.netdata.evaluate.FBServiceDeployResponseModel;
import com.garvaria.network.netdata.evaluate.FBUserEvaluationRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe 评价
 */
public class FBOrderEvaluationDialog extends Dialog {

	public FBOrderEvaluationDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder implements View.OnClickListener, BaseEventProvider {

		/** 上下文 */
		private Context context = null;

		/** 对话框对象 */
		private FBOrderEvaluationDialog dialog = null;
		
		/** 评价数据模型 */
		private FBEvaluationReminderDataInfo reminderInfo = null;
		
		/** 评价完成回调 */
		private OrderIdListener listener = null;
		/**
		 * @Description:构造器
		 * @param @param context 上下文
		 */
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setListener(OrderIdListener listener) {
			this.listener = listener;
			return this;
		}
		/**
		 * 评价信息
		 * @param info
		 * @return
		 */
		public Builder setReminderInfo(FBEvaluationReminderDataInfo info) {
			this.reminderInfo = info;
			return this;
		}

		/**
		 * @Description: 创建Builder对应的Dialog对象
		 * @param @return Dialog对象
		 */
		@SuppressLint("InflateParams")
		public FBOrderEvaluationDialog create() {

			context.getResources();

			// instantiate the dialog with the custom Theme
			dialog = new FBOrderEvaluationDialog(context, R.style.jtseasondialog);

			// 获取界面布局
			View parentView =   View.inflate(context,R.layout.order_evaluation_dialog, null);
			// 提示
			TextView promptTextView = (TextView) parentView.findViewById(R.id.order_evaluation_dialog_textview);
			// A service type of 1 shows "自助", and any other value shows "人工"; a null reminder info
			// throws here.
			promptTextView.setText("您对"+reminderInfo.getCreateDate()+"的"+(reminderInfo.getSerType()==1?"自助":"人工")+"服务满意吗？");
			// 满意
			parentView.findViewById(R.id.order_evaluation_dialog_satisfied_layout).setOnClickListener(this);

			// 不满意
			parentView.findViewById(R.id.order_evaluation_dialog_nosatisfied_layout).setOnClickListener(this);
			
			// 去评价
			parentView.findViewById(R.id.order_evaluation_dialog_more_layout).setOnClickListener(this);
			// 关闭
			parentView.findViewById(R.id.order_evaluation_dialog_closed_button).setOnClickListener(this);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			dialog.addContentView(parentView, params);

			Window window = dialog.getWindow();

			WindowManager.LayoutParams lp = window.getAttributes();

			lp.x = 0;
			lp.gravity = Gravity.CENTER;
			dialog.setCancelable(true);
			window.setAttributes(lp);
			return dialog;
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.order_evaluation_dialog_satisfied_layout://满意
			{
				// The dialog stays open after the request is sent and closes only when
				// returnEvaluationHander runs.
				submitEvaluation(2);
			}
				break;	
			case R.id.order_evaluation_dialog_nosatisfied_layout://不满意
			{
				// Code 1 reports not satisfied, in line with the note in submitEvaluation.
				submitEvaluation(1);
			}break;
			case R.id.order_evaluation_dialog_more_layout://更多评价
			{
				// Passes the order id and service type to FBServiceCommentActivity without
				// submitting a rating, then closes the dialog.
				Bundle bundle = new Bundle();
				bundle.putString("orderId", reminderInfo.getOrderId());
				bundle.putInt("sertype", reminderInfo.getSerType());
				ActivityStack.startActivityForResult(FBServiceCommentActivity.class,bundle);
			    dismissDialog();
			}
			   	break;
			case R.id.order_evaluation_dialog_closed_button://关闭
			{
			    dismissDialog();
			}
				break;
			default:break;
			}
		}
		
		private void dismissDialog(){
			
			// Calling this on a dialog that is not showing, or that was never created, does
			// nothing.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				dialog.dismiss();
			}
		}
		
		private void submitEvaluation(int type){
			// 评价
			FBUserEvaluationRequestModel request_data			= new FBUserEvaluationRequestModel();
			request_data.setOrderId(reminderInfo.getOrderId());//订单号
			request_data.setSerType(reminderInfo.getSerType());//服务类型
			// The satisfaction code comes from onClick: 2 for satisfied, 1 for not satisfied.
			request_data.setEnableSatisfaction(type);// 必须参数（不满意为1 满意为2）
			SignedRequest request	= SignedRequest.createUserIdSigned(ApiUrls.evaluateAddUrl, request_data);
			// The response is parsed as FBServiceDeployResponseModel, and the event to post is
			// made by getBaseEvent below.
			ResponseConfig response_config = ResponseConfig.create(this, FBServiceDeployResponseModel.class, getBaseEvent("FBUserEvaluationEvent"));
			NetworkClient.getInstance().sendRequest(request, response_config);
		}
		/**
		 * 评价回调
		 */
		@Subscribe
		public void returnEvaluationHander(FBUserEvaluationEvent event) {
				// The order id comes from the stored reminder info, not from the event, and the
				// handler does not look at the event's contents.
				if (listener != null) {
					listener.onEvaluated(reminderInfo.getOrderId());
				}
				dismissDialog();
		}
		@Override
		public FBBaseEvent getBaseEvent(String name) {
			// Only this exact name yields an event, and any other name returns null; a null name
			// throws here.
			if (name.equals("FBUserEvaluationEvent")) {
				return new FBUserEvaluationEvent();
			}

			return null;
		}
		public interface OrderIdListener {
			public void onEvaluated(String orderid);
		}
	}
}
