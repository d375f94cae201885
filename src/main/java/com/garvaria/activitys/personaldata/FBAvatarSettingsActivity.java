/*
 * Screen for choosing, cropping and uploading the user's avatar. A button opens either the album
 * or the camera. The camera path is stored in imagePath, because its result carries no image.
 * onActivityResult sends either source to the system crop activity, which writes a 120x120 square
 * to a new file. When the crop succeeds, the file is shown and uploaded. The response event
 * updates the logged-in user's image URL and closes the screen, so imagePath is the state shared
 * across these three callbacks.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.garvaria.activitys.personaldata.event.FBAvatarSettingsEvent;
import com.garvaria.account.login.LoginManager;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsRequestModel;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.FBDateUtil;
import com.garvaria.utils.FileUtil;
import com.garvaria.utils.ImageUtil;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.io.File;

public class FBAvatarSettingsActivity extends FBBaseActivity implements BaseEventProvider 
{
	/**
	 * The three request codes must differ, since onActivityResult tells the results apart only by
	 * code.
	 */
	private final int requestCodeCamera = 1;//自定义相机回调标志
	private final int requestCodeAlbum = 2;	//自定义相册回调标志
	private final int requestCodeCrop = 3;	//图片裁剪回调标志

	private FBGlideHeadImageView headImage = null;
	/**
	 * Path of the current image: first the camera file, then the crop output file. It is null
	 * after a cancelled crop.
	 */
	private String imagePath = "";
	
	/**
	 * 图片裁剪
	 */
	private String cropImage(Activity activity, Uri uri, int outputX, int outputY,
			int reqeustCode)
	{
		final Intent intent = new Intent("com.android.camera.action.CROP", null);    
		intent.setDataAndType(uri, "image/*");    
		intent.putExtra("crop", "true");    
		intent.putExtra("aspectX", 1);    
		intent.putExtra("aspectY", 1);    
		intent.putExtra("outputX", outputX);    
		intent.putExtra("outputY", outputY);    
		intent.putExtra("scale", true);    	    
		intent.putExtra("return-data", false);    
		// The file name is the current time in milliseconds plus "_CLIP.jpg", so each crop gets
		// its own file.
		final File file = FileUtil.createFile("/Camera/", FBDateUtil.getTimeInMillis() + "_CLIP.jpg");
		Uri outputUri = Uri.fromFile(file);  
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);    
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
		activity.startActivityForResult(intent, reqeustCode);    
		return file.getAbsolutePath();
	}
	
	/**
	 * 上传头像到服务器
	 */
	private void uploadAvatar(String imagePath) 
	{
		try 
		{
			final byte[] bytes = ImageUtil.compress(imagePath, 70);
			final String encodeUTF8 = new coder.encode.ByteEncoder().encode(bytes);
			FBAvatarSettingsRequestModel model = new FBAvatarSettingsRequestModel();
	    	model.setImgurl(encodeUTF8);
			
	    	ResponseHandler handler = ResponseHandler.create(this, true, FBAvatarSettingsResponseModel.class, getBaseEvent());
            NetworkManager.getInstance().send(RequestFactory.build("http://server.example:9090/appServer/v1/api/user/updateUser", model), handler);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID)
	{
		super.initLayout(getString(R.string.marked_words110), true, R.layout.avatar_settings_activity, titleLayoutResID);
		
		((LinearLayout)findViewById(R.id.id_avatar_settings_activity_album_button)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.id_avatar_settings_activity_photo_button)).setOnClickListener(this);

		headImage = (FBGlideHeadImageView)findViewById(R.id.id_avatar_settings_activity_head_image);
	}

	@Override
	public FBBaseEvent getBaseEvent() 
	{
		return new FBAvatarSettingsEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String tag) 
	{
		return null;
	}
	
	@Subscribe
	public void headDataCallBackHander(FBAvatarSettingsEvent event)
	{
		FBAvatarSettingsResponseModel response = (FBAvatarSettingsResponseModel)event.getTarget();
		if (response != null) 
		{
			ToastUtils.show(R.string.marked_words111);
			LoginManager.getInstance().getUserInfo().setImgurl("" + response.getImgurl());
			goBack();
		}
	}

    /**
     * 图片选择(相册、相机)回调
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
		case requestCodeAlbum://图库
			if (resultCode == Activity.RESULT_OK) 
			{
				// The album returns the picked image as a content Uri in the result Intent.
				Uri uri = data.getData();
				if (uri != null) 
				{
					imagePath = cropImage(this, uri, 120, 120, requestCodeCrop);
				}
			}
			break;
		case requestCodeCamera://摄像头
			// The camera result is not read from data; it depends on imagePath, which onClick set
			// before the camera opened.
			if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(imagePath))
			{
				 // The camera file is cropped, and imagePath is then replaced by the crop output
				 // path.
				 imagePath = cropImage(this, Uri.fromFile(new File(imagePath)), 120, 120, requestCodeCrop);
			}
			break;
		case requestCodeCrop:
			if (resultCode == Activity.RESULT_OK) 
			{
				if (imagePath != null) 
				{
					headImage.clear();
					headImage.setBitmapSource(imagePath);
					uploadAvatar(imagePath);
				}
			} else {
				// A cancelled crop clears imagePath, so a stale path is never shown or uploaded
				// later.
				imagePath = null;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.id_avatar_settings_activity_album_button://相册
			WindowNavigator.openAlbum(requestCodeAlbum);
			break;
		case R.id.id_avatar_settings_activity_photo_button://相机
			// Keeps the path where the camera will write, for use in the camera case of
			// onActivityResult.
			imagePath = WindowNavigator.openCamera(requestCodeCamera);  
			break;
		}
	}

}
