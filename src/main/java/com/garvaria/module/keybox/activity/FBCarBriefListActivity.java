/*
 * Lists the user's cars through CarBriefAdapter and handles both its own add button and the clicks
 * that the adapter forwards from each row. The add button opens FBAddCarInfoActivity for a result.
 * The row delete icon and the default controls open confirmation dialogs built with
 * HtmlPromptDialog.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.keybox.adapter.CarBriefAdapter;

public class FBCarBriefListActivity extends FBBaseActivity {
	private CarBriefAdapter adapter = null;
	
	@BindView(R.id.car_brief_list_activity_ordinarylistlayout)
	protected FBOrdinaryListLayout listLayout = null;
	
	@Override
	protected void initViews(String titleString, Boolean showBack,	String layoutName, String titleName) {
        // The passed arguments are ignored except titleName; the title and layout name are
        // fixed.
        super.initViews("汽车信息", true, "car_brief_list_activity", titleName);
        
        // This activity is passed as the adapter's click listener, so row clicks arrive in onClick
        // below and are told apart only by view id.
        this.adapter = new CarBriefAdapter(this, this);
	}

	@Override
	@OnClick({R.id.car_brief_list_activity_engine_keep_button})
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.car_brief_list_activity_engine_keep_button:
			// Started for a result so the added car can come back to this screen.
			ActivityStack.startActivityForResult(FBAddCarInfoActivity.class);
			break;
		// Row ids reach this switch only through the adapter's listener; the binding class wires
		// only the add button.
		case R.id.car_brief_item_delete_icon:
		{	
			HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("确定将该车辆信息删除？");
			builder.setConfirmText("确定");
			builder.setCancelText("取消");
			builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {

				@Override
				public void onResult(Boolean confirmed) {
					confirmed.booleanValue();
				}
			});
			builder.create().show();
		}
			break;
		// Two ids share one dialog; the adapter attaches the listener to the default icon and the
		// default text, not to the brand text.
		case R.id.car_brief_item_default_icon:
		case R.id.car_brief_item_brand_text:
		{	
			HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("确定将该车辆设置成默认？");
			builder.setConfirmText("确定");
			builder.setCancelText("取消");
			builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {

				@Override
				public void onResult(Boolean confirmed) {
					confirmed.booleanValue();
				}
			});
			builder.create().show();
		}
			break;
		}
	}
}
