/*
 * Lets the signed-in user view their profile (avatar, phone, name), open the name, password and
 * address screens, and replace the avatar. A tap on the head row opens an action sheet, and the
 * choice launches the camera or the album through WindowNavigator. onActivityResult passes the
 * returned image to cropImage, which starts the system crop activity; the crop result then shows
 * the preview and calls uploadAvatar. The upload response arrives as the FBAvatarSettingsEvent
 * that getBaseEvent supplies, and headDataCallBackHander receives it through Otto's @Subscribe and
 * updates the cached user info. imagePath carries the working file path from one activity-result
 * callback to the next.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.account.login.LoginManager;
import com.garvaria.account.login.LoginManager2;
import com.garvaria.activitys.personaldata.event.FBAvatarSettingsEvent;
import com.garvaria.base.dialog.ActionSheet;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsRequestModel;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.FBDateUtil;
import com.garvaria.utils.FileUtil;
import com.garvaria.utils.ImageUtil;
import com.garvaria.utils.InputUtils;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.sina.weibo.sdk.c.c;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * description:个人资料...
 * 
 */
public class FBPersonalDataActivity extends FBBaseActivity implements ActionSheet.Builder.OnItemSelectListener, BaseEventProvider {
    /**
     * Assigned only in initView and read by showUserInfo and by the crop-result branch of
     * onActivityResult.
     */
    private FBGlideHeadImageView headImage = null;
    private TextView phoneText = null;
    private TextView nameText = null;

    //照相标识
    private final int requestCamera = 0x01;
    //相册标识
    private final int requestGallery = 0x02;
    //裁剪标识
    private final int requestCrop = 0x03;
    //头像来源选项...
    private ArrayList<String> options = null;
    //照片路径...
    private String imagePath = new String();


    /**
     * 裁剪图片方法实现
     * 
     * @param pCropUri 待裁剪的图片
     * @return 裁剪后的图片路径
     */
    private String cropImage(Activity pActivity, Uri pCropUri, int pReqWidth, int pReqHeight, int pRequestCode) {
        // Starts at the requested size and is later capped to the source image's real dimensions.
        int mCropWidth = pReqWidth;
        int mCropHeight = pReqHeight;

        InputUtils.queryFilePath(pCropUri);
        // This path string is also the return value when the image size cannot be read, and in
        // that case no crop is launched.
        String mGetPath = InputUtils.getUriPath(pCropUri);
        if (mGetPath.substring(0, 21) == "content://com.android") {
            String[] mSplit = mGetPath.split("%3A");
            if (mSplit != null && mSplit.length > 2) {
                mGetPath = "content://media/external/images/media/" + mSplit[1];
            }
        }

        // getImageSize is split on ';' into width and height, and fewer than two parts counts as
        // an unknown size. The method then shows a toast and returns the uncropped path.
        String[] mWidthHeight = ImageUtil.getImageSize(mGetPath).split(";");
        if (mWidthHeight.length < 2) {
            ToastUtils.show(R.string.marked_words143);
        } else {
            //图片宽度...
            float mImgWidth = NumberUtils.toFloat(mWidthHeight[0]);
            //图片高度...
            float mImgHeight = NumberUtils.toFloat(mWidthHeight[1]);
            //宽/高...
            mCropWidth = mCropWidth > mImgWidth ? (int)mImgWidth : mCropWidth;
            // Capping example: a request of 300x300 on a 200x500 image gives a crop of 200x300.
            mCropHeight = mCropHeight > mImgHeight ? (int)mImgHeight : mCropHeight;

            Intent mCropIntent = new Intent("com.android.camera.action.CROP", null);
            mCropIntent.setDataAndType(pCropUri, "image/*");
            mCropIntent.putExtra("crop", "true");
            // The aspect ratio comes from integer division of the capped sizes. For 200x300,
            // aspectX is 1 and aspectY is 300/200 = 1 after truncation.
            if (mCropWidth == mCropHeight) {
                mCropIntent.putExtra("aspectX", 1);
                mCropIntent.putExtra("aspectY", 1);
            } else if (mCropWidth > mCropHeight) {
                mCropIntent.putExtra("aspectX", mCropWidth / mCropHeight);
                mCropIntent.putExtra("aspectY", 1);
            } else if (mCropWidth < mCropHeight) {
                mCropIntent.putExtra("aspectX", 1);
                mCropIntent.putExtra("aspectY", mCropHeight / mCropWidth);
            }
            mCropIntent.putExtra("outputX", mCropWidth);
            mCropIntent.putExtra("outputY", mCropHeight);
            mCropIntent.putExtra("scale", true);
            // With return-data false, the crop activity writes the image to the "output" URI
            // instead of putting a bitmap in the result intent.
            mCropIntent.putExtra("return-data", false);

            // The file name is the current time in millis plus "_CLIP.jpg", created under
            // "/Camera/" by FileUtil.
            File mCorpImageFile = FileUtil.createFile("/Camera/", FBDateUtil.getTimeInMillis() + "_CLIP.jpg");
            mCropIntent.putExtra("output", Uri.fromFile(mCorpImageFile));
            mCropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // The crop activity reports back through onActivityResult with pRequestCode, which
            // every caller here sets to requestCrop.
            pActivity.startActivityForResult(mCropIntent, pRequestCode);

            // The returned path names the file the crop activity will write. That file may not
            // exist until the requestCrop result arrives, which is when it is previewed and
            // uploaded.
            mGetPath = mCorpImageFile.getAbsolutePath();
        }
        return mGetPath;
    }

    /**
     * 上传头像.
     */
    private void uploadAvatar(String pImagePath) {
        // Any exception from compression, encoding or sending is printed and dropped, so the user
        // gets no feedback on failure.
        try {
            // The image at the path is compressed at quality 70.
            byte[] mData = ImageUtil.compressImage(pImagePath, 70);
            // The compressed bytes go through c.b, and String.valueOf of its result becomes the
            // request's imgurl field.
            String mXML = String.valueOf(c.b(mData));
            FBAvatarSettingsRequestModel mAvatarRequestModel = new FBAvatarSettingsRequestModel();
            mAvatarRequestModel.setImgurl(mXML);
            // The handler is built with getBaseEvent(), so the parsed
            // FBAvatarSettingsResponseModel is delivered to headDataCallBackHander.
            ResponseHandler mAvatarRespHandler = ResponseHandler.create(FBPersonalDataActivity.this, true, FBAvatarSettingsResponseModel.class, getBaseEvent());
            NetworkManager.getInstance().send(RequestFactory.buildRequest("http://app.example:9090/appServer/v1/api/user/updateUser", mAvatarRequestModel), mAvatarRespHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //显示用户信息.
    private void showUserInfo() {
        // When no user info is cached, the views keep their layout defaults.
        FBUserEntityResponseModel mUserInfo = LoginManager2.getInstance().getUserInfo();
        if (mUserInfo != null) {
            headImage.reset();
            // Appending "" turns a null imgurl into the string "null" rather than passing null to
            // the image view.
            headImage.setBitmapSource(mUserInfo.getImgurl() + "");
            String mName = mUserInfo.getName();
            String mPorscheInfo = mUserInfo.getMycar() + "";
            if (TextUtils.isEmpty(mName)) {
                mName = getString(R.string.marked_words94);
            }
            if (TextUtils.isEmpty(mPorscheInfo)) {
                mPorscheInfo = getString(R.string.marked_words95);
            }
            // The same "" append makes a null phone value display as "null".
            this.phoneText.setText(mUserInfo.getUm() + "");
            nameText.setText(mName);        
        }
    }
    
    private void showAvatarDialog() {
        // The option list is built once and reused. onItemSelected compares the chosen text
        // against these same two string resources, so the two places must stay in sync.
        if (options == null) {
            options = new ArrayList<String>();
            options.add(getString(R.string.person_paizhao));
            options.add(getString(R.string.get_call));
        }
        ActionSheet.Builder mActionSheet = new ActionSheet.Builder(this);
        mActionSheet.setOnItemSelectListener(this);
        mActionSheet.setItems(options, true);
        mActionSheet.create().show();  
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#loadData()
     */
    @Override
    protected void loadData() {
        super.loadData();
        showUserInfo();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.base.dialog.ActionSheet.Builder.OnItemSelectListener#onItemSelected(java.lang.String)
     */
    @Override
    public void onItemSelected(String pItem) {
        // The selection is matched by its displayed text. openCamera's returned path is stored so
        // it can be used if the camera result arrives without an intent.
        if (pItem.equals(getString(R.string.person_paizhao))) {
            imagePath = WindowNavigator.openCamera(requestCamera);
        } else if (pItem.equals(getString(R.string.get_call))) {
            // The album path is not stored here, because the gallery result supplies a content
            // URI.
            WindowNavigator.openAlbum(requestGallery);
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#initView(java.lang.String, java.lang.Boolean, int, int)
     */
    @Override
    protected void initView(String pTitle, Boolean pIsShowleft, int pLeftImg, int pLayoutId) {
        // The incoming title and flag are ignored, and fixed values are passed to the base class.
        super.initView(getString(R.string.marked_words107), true, R.layout.personal_data_activity, pLayoutId);
        RelativeLayout mHeadButton = (RelativeLayout) this.findViewById(R.id.id_personal_data_activity_head_button);
        // Every row routes to onClick. The phone row has no case there, so after super.onClick it
        // falls to default.
        mHeadButton.setOnClickListener(this);
        LinearLayout mPhoneBbutton = (LinearLayout) this.findViewById(R.id.id_personal_data_activity_phone_button);
        mPhoneBbutton.setOnClickListener(this);
        LinearLayout mNameButton = (LinearLayout) this.findViewById(R.id.id_personal_data_activity_name_button);
        mNameButton.setOnClickListener(this);
        LinearLayout mAddressButton = (LinearLayout) this.findViewById(R.id.id_personal_data_activity_address_button);
        mAddressButton.setOnClickListener(this);
        LinearLayout mPasswordButton = (LinearLayout) this.findViewById(R.id.id_personal_data_activity_password_management_button);
        mPasswordButton.setOnClickListener(this);
        headImage = (FBGlideHeadImageView) this.findViewById(R.id.id_personal_data_activity_head_image);
        phoneText = (TextView) this.findViewById(R.id.id_personal_data_activity_phone_text);
        nameText = (TextView) this.findViewById(R.id.id_personal_data_activity_name_text);
    }
    
    /* (non-Javadoc)
     * @see com.garvaria.busEvent.BaseEventProvider#getBaseEvent()
     */
    @Override
    public FBBaseEvent getBaseEvent() {
        // Each request gets a fresh event instance, which is what the @Subscribe handler below
        // receives.
        return new FBAvatarSettingsEvent();
    }
    
    /* (non-Javadoc)
     * @see com.garvaria.busEvent.BaseEventProvider#getBaseEvent(java.lang.String)
     */
    @Override
    public FBBaseEvent getBaseEvent(String pTag) {
        // No tagged event is used by this screen.
        return null;
    }    
    
    /**
     * 设置用户头像数据返回.
     */
    @Subscribe
    public void headDataCallBackHander(FBAvatarSettingsEvent pAvatarSettingsEvent) {
        // A null target means no toast and no change to the cached user.
        FBAvatarSettingsResponseModel mModel = (FBAvatarSettingsResponseModel) (pAvatarSettingsEvent.getTarget());
        if (mModel != null) {
            ToastUtils.show(R.string.marked_words111);
            // Writing the server's imgurl into the cached user object means a later showUserInfo
            // shows the uploaded avatar.
            LoginManager2.getInstance().getUserInfo().setImgurl(mModel.getImgurl() + "");
        }
    }    

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pIntent) {
        // A name result is checked first. Any result bundle holding "uesr_name" updates the name
        // text whatever the request code.
        Bundle mReturnData = getResultBundle(pIntent);
        if (mReturnData != null && mReturnData.containsKey("uesr_name")) {
            nameText.setText(mReturnData.getString("uesr_name") + "");
        } else {
            switch (pRequestCode) {
            //相机...
            case requestCamera:
                // A cancelled camera result is ignored.
                if (pResultCode == RESULT_OK) {
                    if (pIntent != null) {
                        Uri mCameraUri = pIntent.getData();
                        if (mCameraUri != null) {
                            // The file path is looked up from the URI, with a fallback to the raw
                            // URI path when the lookup is empty.
                            String mPath = InputUtils.queryFilePath(mCameraUri);
                            if (TextUtils.isEmpty(mPath)) {
                                mPath = InputUtils.getUriPath(mCameraUri);
                            }
                            
                            if (mPath.substring(0, 21) == "content://com.android") {
                                String[] mSplit = mPath.split("%3A");
                                if (mSplit != null && mSplit.length > 2) {
                                    mPath = "content://media/external/images/media/" + mSplit[1];
                                }
                            }
                            
                            // An empty path shows a toast and stops before any crop is attempted.
                            if (TextUtils.isEmpty(mPath)) {
                                ToastUtils.show(R.string.marked_words143);
                                return;
                            }
                            File mAvatarFile = new File(mPath);
                            if (mAvatarFile.exists()) {
                                // The crop is capped at 300x300, and imagePath now points at the
                                // future crop output.
                                imagePath = cropImage(FBPersonalDataActivity.this, Uri.fromFile(mAvatarFile), 300, 300, requestCrop);
                            } else {
                                ToastUtils.show(R.string.marked_words143);
                                return;
                            }
                        }
                    } else {
                        // When the camera returns no intent, the path that openCamera returned in
                        // onItemSelected is used instead.
                        if (!TextUtils.isEmpty(imagePath)) {
                            imagePath = cropImage(FBPersonalDataActivity.this, Uri.fromFile(new File(imagePath)), 300, 300, requestCrop);
                        }
                    }
                }
                break;
            //选择相册…
            case requestGallery:
                if (pResultCode == RESULT_OK) {
                    Uri mGalleryUri = pIntent.getData();
                    if (mGalleryUri != null) {
                        // The gallery URI goes to the crop activity directly, without resolving a
                        // file path first.
                        imagePath = cropImage(FBPersonalDataActivity.this, mGalleryUri, 300, 300, requestCrop);
                    }
                }
                break;
            case requestCrop:
                if (pResultCode == RESULT_OK) {
                    // Only a successful crop previews the output file and uploads it.
                    if (imagePath != null) {
                        headImage.reset();
                        headImage.setBitmapSource(imagePath);
                        uploadAvatar(imagePath);
                    }
                } else {
                    // A cancelled crop clears imagePath. A later camera result without an intent
                    // then skips cropping until onItemSelected sets the path again.
                    imagePath = null;
                }
                break;
            default:
                break;
            }   
        }

    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View pView) {
        // The base class handles the click before this screen's own routing.
        super.onClick(pView);
        switch (pView.getId()) {
        // 头像设置...
        case R.id.id_personal_data_activity_head_button:
            showAvatarDialog();
            break;
        //用户名称设置...
        case R.id.id_personal_data_activity_name_button:
            WindowNavigator.openActivity(FBActivityNames.MODIFY_NAME_ACTIVITY);
            break;
        //密码修改...
        case R.id.id_personal_data_activity_password_management_button:
            WindowNavigator.openActivity(FBActivityNames.MODIFY_PASSWORD_ACTIVITY);
            break;
        //地址设置...              
        case R.id.id_personal_data_activity_address_button: {
            Bundle mBundle = new Bundle();
            // The address row opens the in-app browser with a URL built from LoginManager's login
            // parameter. The rest of the screen reads user data from LoginManager2.
            mBundle.putString("webUrl", "http://mall.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=7&param=" + LoginManager.getInstance().getLoginParam());
            mBundle.putString("title", getString(R.string.explore));
            WindowNavigator.openActivityWithData(FBActivityNames.RETURN_BROWESER, mBundle);
        }
            break;
            //no action…
        default:
            break;
        }
    }
}
