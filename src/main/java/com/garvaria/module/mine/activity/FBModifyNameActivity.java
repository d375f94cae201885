/*
 * Lets the user edit their display name. The edit box is filled from the session's user entity,
 * the title keep button sends a user-id-signed update request, and the reset button clears the
 * box. createEvent supplies the FBModifyNameEvent that the reply is handled through. On a non-null
 * reply, the handler writes the box's current text into the session entity and closes the screen,
 * returning the name in a bundle.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.event.FBModifyNameEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBModifyNameRequestModel;
import com.garvaria.network.netdata.personaldata.FBModifyNameResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改默认昵称
 */
public class FBModifyNameActivity extends FBBaseActivity implements BaseEventProvider
{
    // 昵称修改编辑框
    @BindView(R.id.id_modify_name_activity_edittext)
    FBEditText editText = null;
    
	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
	{
	    // The incoming arguments are ignored and replaced by this screen's fixed title, layout
	    // name and title layout name.
	    super.initViews(getString(R.string.modify_name), true, "modify_name_activity", "modify_name_title");
	    
		editText.setEditTextMaxLength(15);
	    
		// 加载原来的默认名字
		FBUserEntityResponseModel userEntity = UserSession.getInstance().getUserEntity();
		// With no user entity in the session, the box is left empty.
		if(null != userEntity)
		{
		    String userName = userEntity.getUserName();
		    editText.setText(userName);
		    
            try
            {
                // Places the cursor after the filled-in name. If getUserName returned null,
                // length() throws, and the catch keeps that from stopping the screen.
                editText.setSelection(userName.length(), userName.length());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
		}
	}
	
	@OnClick({ R.id.id_modify_name_activity_reset_button, R.id.id_modify_name_title_keep_button })
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		
		switch (view.getId())
		{
		// Only the keep button sends anything; reset just empties the box.
		case R.id.id_modify_name_title_keep_button:
		    submitNewName();
			break;
		case R.id.id_modify_name_activity_reset_button:
			editText.setText("");
			break;
		}
	}
	
	protected void submitNewName()
	{
	    // 获取输入的新的昵称
	    String newName = editText.getText().toString();
	    // An empty box shows a toast and sends nothing. Text made only of spaces still passes,
	    // since isEmpty checks length only.
	    if(TextUtils.isEmpty(newName))
		{
	    	ToastUtils.showToast(R.string.marked_words112);
	    	return;
		}
	    
	    FBModifyNameRequestModel requestModel = new FBModifyNameRequestModel();
	    requestModel.setUserName(newName);
	    
	    // createEvent returns an FBModifyNameEvent, the type that the @Subscribe handler below
	    // listens for.
	    FBBaseEvent event = createEvent();
        ResponseConfig responseConfig = ResponseConfig.create(FBModifyNameActivity.this,
                true, FBModifyNameResponseModel.class, event);

        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.updateUserUrl, requestModel);
        NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
	}
	
	@Subscribe
    public void modifyNameDataCallBackHander(FBModifyNameEvent event) 
    {
        FBModifyNameResponseModel responseModel = (FBModifyNameResponseModel) event.getTarget();
        // A null target ends the handler with no toast, and the screen stays open.
        if(null == responseModel)
        {
            return;
        }
        ToastUtils.showToast(R.string.marked_words111);
        // The name is read back from the box rather than from the request. The session entity is
        // then updated locally, so readers of UserSession see it without another request.
        String newName = editText.getText().toString();
        
        FBUserEntityResponseModel userEntity = UserSession.getInstance().getUserEntity();
        userEntity.setUserName(newName);
        
        Bundle bundle = new Bundle();
        // Whatever reads this result bundle must use the key "uesr_name" exactly as written.
        bundle.putString("uesr_name", newName);
        
        ActivityStack.finishWithResult(bundle);
    }

    public FBBaseEvent createEvent() 
    {
        return new FBModifyNameEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String flag) 
    {
        // Always returns null, whatever the flag; this screen makes its event through createEvent
        // instead.
        return null;
    }
}
