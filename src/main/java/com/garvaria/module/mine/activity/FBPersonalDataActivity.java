/*
 * Shows the logged-in user's avatar, masked phone number and name, and lets the user replace the
 * avatar with a new photo from the camera or the gallery. A click on the head button opens a
 * two-option ChoiceDialog. onChoose then launches the camera or the gallery. onActivityResult
 * sends each returned image to cropImage, which starts the system crop activity and stores the
 * crop output path in imagePath. When the crop returns OK, that file is uploaded. The first URL
 * that comes back is kept in photoUrl and sent to the server. headDataCallBackHander then writes
 * photoUrl into the session and posts a login-success event.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ChoiceDialog;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.module.login.activity.FBForgetPasswordActivity;
import com.garvaria.module.mine.event.FBAvatarSettingsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsRequestModel;
import com.garvaria.network.netdata.personaldata.FBAvatarSettingsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.network.upload.FBUploadFile;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.BitmapUtils;
import com.utils.DateUtils;
import com.utils.FileUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

// 个人资料
public class FBPersonalDataActivity extends FBBaseActivity
        implements ChoiceDialog.Builder.ChoiceListener, BaseEventProvider {
    /**
     * Assigned by FBPersonalDataActivity_ViewBinding from the layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.id_personal_data_activity_head_image)
    FBGlideHeadImageView headImageView = null;
    @BindView(R.id.id_personal_data_activity_phone_text)
    TextView phone_text = null;
    @BindView(R.id.id_personal_data_activity_name_text)
    TextView name_text = null;

    /**
     * Dialog labels, built once on the first avatar click; onChoose compares the chosen title
     * against these exact strings, so a label changed here must also change there.
     */
    private ArrayList<String> avatarOptions;

    /**
     * These three codes tell onActivityResult which step of the camera/gallery-then-crop flow has
     * returned.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;
    private final int cropRequestCode = 3;
    /*** 当前头像图片路径 */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        checkCameraPermissions();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title, flag and name are replaced with fixed values; only titleName
        // is passed through.
        super.initViews("个人资料", true, "personal_data_activity", titleName);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Extends the base refresh by repainting the avatar, phone and name from the session user.
        refreshUserInfo();
    }

    /***
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        FBUserEntityResponseModel userEntity = UserSession.getInstance().getUserEntity();
        // With no user entity in the session, nothing is repainted and the views keep their
        // previous content.
        if (userEntity != null) {
            headImageView.resetLoading();
            // Appending "" turns a null URL or mobile into the text "null" instead of passing null
            // on; resetLoading clears the previous image load first.
            headImageView.setBitmapSource(userEntity.getUserImgUrl() + "");
            String userName = userEntity.getUserName();
            // A null or empty name falls back to a string resource.
            if (TextUtils.isEmpty(userName)) {
                userName = getString(R.string.marked_words94);
            }
            phone_text.setText(AndroidUtils.maskPhoneNumber(userEntity.getUserMobile() + ""));
            name_text.setText(userName);
        }
    }

    @Override
    @OnClick({R.id.id_personal_data_activity_head_button, R.id.id_personal_data_activity_phone_button, R.id.id_personal_data_activity_name_button, R.id.id_personal_data_activity_password_management_button})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.id_personal_data_activity_head_button: // 头像
                showAvatarPicker();
                break;
            case R.id.id_personal_data_activity_name_button: // 用户名
                // Started for a result; onActivityResult picks up a returned "uesr_name" value and
                // shows it.
                ActivityStack.startActivityForResult(FBModifyNameActivity.class);
                break;
            case R.id.id_personal_data_activity_password_management_button: // 密码管理
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", "修改密码");
                ActivityStack.startActivityForResult(FBForgetPasswordActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /*** 头像选择 */
    private void showAvatarPicker() {
        if (avatarOptions == null) {
            avatarOptions = new ArrayList<String>();
            avatarOptions.add("拍照");
            avatarOptions.add("从手机上选择");
        }

        // A new dialog is built on each click, with this activity as listener so the chosen label
        // arrives in onChoose.
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
        builder.setListener(this);
        builder.setChoices(avatarOptions, true);
        builder.create().show();
    }

    @Override
    public void onChoose(String title) {
        // A null title throws here; any label other than the two options does nothing.
        if (title.equals("拍照")) {
            // 拍照
            imagePath = ActivityStack.captureImage(cameraRequestCode);
        } else if (title.equals("从手机上选择")) {
            // 从手机上选择
            ActivityStack.pickImage(galleryRequestCode);
        }
    }

    /*** 返回裁剪后图片地址 */
    private String cropImage(Activity activity, Uri uri, int aspectX, int aspectY, int requestCode) {
        // Returns the file the crop will write to; returns the uncropped path when the image size
        // cannot be read, or null when the Uri resolves to no path.
        String path = AndroidUtils.getPathFromUri(this, uri);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(R.string.marked_words143);
            return null;
        }
        if (path.startsWith("content://com.android")) {
            // 文档类型的路径转换为媒体库路径
            String[] split = path.split("%3A");
            if (split != null && split.length > 2) {
                path = "content://media/external/images/media/" + split[1];
            }
        }

        String imageSize = BitmapUtils.getImageSize(path);
        // 图片宽高信息, 以 ; 分隔
        String[] sizeParts = imageSize.split(";");
        // When the size text has fewer than two parts, no crop is started and the original path
        // becomes imagePath.
        if (sizeParts.length < 2) {
            ToastUtils.showToast(R.string.marked_words143);
            return path;
        } else {
            float boundX = NumberUtils.parseFloat(sizeParts[0]);
            float boundY = NumberUtils.parseFloat(sizeParts[1]);

            // The requested output is capped at the image's own size: a 300x300 request on a
            // 200x400 image becomes 200x300.
            aspectX = aspectX > boundX ? (int) boundX : aspectX;
            aspectY = aspectY > boundY ? (int) boundY : aspectY;

            Intent intent = new Intent("com.android.camera.action.CROP", null);// 直接调用系统的裁剪方法
            intent.setDataAndType(AndroidUtils.getFileUri(this, new File(path)), "image/*");
            // 开启裁剪
            intent.putExtra("crop", "true");
            // 裁剪框比例
            if (aspectX == aspectY) {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            } else if (aspectX > aspectY) {
                // The ratio uses integer division, so 300x200 gives 1:1 while outputX and outputY
                // stay 300 and 200.
                intent.putExtra("aspectX", aspectX / aspectY);
                intent.putExtra("aspectY", 1);
            } else if (aspectX < aspectY) {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", aspectY / aspectX);
            }
            intent.putExtra("outputX", aspectX);
            intent.putExtra("outputY", aspectY);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            // 设置生成的文件路径
            File cropFile = FileUtils.getFile("/Camera/", DateUtils.getTimeInMillis() + "_CLIP.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            // 输出文件类型
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // Android 7.0 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.putExtra("noFaceDetection", true);
            }

            activity.startActivityForResult(intent, requestCode);
            // This path is what the cropRequestCode branch later previews and uploads.
            return cropFile.getAbsolutePath();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result bundle holding "uesr_name" is treated as the name screen's answer and ends
        // handling, whatever the requestCode.
        Bundle bundle = getReturnBundle(data);
        if (bundle != null && bundle.containsKey("uesr_name")) {
            name_text.setText("" + bundle.getString("uesr_name"));
            return;
        }
        switch (requestCode) {
            case cameraRequestCode:
                if (resultCode != RESULT_OK) {
                    return;
                }

                // The image is taken from data.getData() when present; without a data Intent the
                // path saved by onChoose is cropped instead.
                if (data != null) {
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        String uri = AndroidUtils.getPathFromUri(this, imageUri);
                        if (uri != null && uri.startsWith("content://com.android")) {
                            // 文档类型的路径转换为媒体库路径
                            String[] split = uri.split("%3A");
                            if (split != null && split.length > 2) {
                                uri = "content://media/external/images/media/" + split[1];
                            }
                        }

                        // The resolved path must name an existing local file; otherwise a toast is
                        // shown and no crop starts.
                        if (TextUtils.isEmpty(uri)) {
                            ToastUtils.showToast(R.string.marked_words143);
                            return;
                        }
                        File imageFile = new File(uri);
                        if (!imageFile.exists()) {
                            ToastUtils.showToast(R.string.marked_words143);
                            return;
                        }
                        imagePath = cropImage(this, Uri.fromFile(imageFile), 300, 300, cropRequestCode);
                    }
                } else if (TextUtils.isEmpty(imagePath)) {
                    break;
                } else {
                    imagePath = cropImage(this, Uri.fromFile(new File(imagePath)), 300, 300, cropRequestCode);
                }
                break;
            case galleryRequestCode:
                if (resultCode != RESULT_OK) {
                    return;
                }

                // 选择照片
                Uri uri = data.getData();
                if (uri != null) {
                    imagePath = cropImage(this, uri, 300, 300, cropRequestCode);
                }
                break;
            case cropRequestCode:
                // 得到图片的全路径
                if (resultCode != RESULT_OK) {
                    // A cancelled or failed crop clears imagePath, and nothing is uploaded.
                    imagePath = null;
                    return;
                }
                if (imagePath == null) {
                    return;
                }

                // The local cropped file is shown as a preview before upload; onFailure later
                // restores the session avatar.
                headImageView.resetLoading();
                headImageView.setBitmapSource(imagePath);
                uploadAvatar(imagePath);
                break;
            default:
                break;
        }
    }

    /***
     * 上传头像
     *
     * @param imagePath:图片路径
     */
    private void uploadAvatar(final String imagePath) {
        // The profile update is sent only after the upload returns at least one URL. On failure
        // the saved avatar is shown again in place of the local preview.
        FBUploadFile.getInstance().uploadFile(imagePath, 70, new FBUploadFile.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                if (urls != null && urls.size() >= 1) {
                    // Kept in a field because headDataCallBackHander writes it to the session once
                    // the server confirms.
                    photoUrl = urls.get(0);

                    FBAvatarSettingsRequestModel requestModel = new FBAvatarSettingsRequestModel();
                    requestModel.setPhotoURL(photoUrl);

                    // The config carries a new FBAvatarSettingsEvent, the type
                    // headDataCallBackHander subscribes to.
                    ResponseConfig config = ResponseConfig.create(FBPersonalDataActivity.this, true, FBAvatarSettingsResponseModel.class, createAvatarSettingsEvent());

                    // The request is signed with the user id and sent to updateUserUrl.
                    NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.updateUserUrl, requestModel), config);
                }
            }

            @Override
            public void onFailure() {
                refreshUserInfo();
            }
        });
    }


    /**
     * Last uploaded avatar URL; it stays empty until an upload succeeds.
     */
    private String photoUrl = "";

    @Subscribe
    public void headDataCallBackHander(FBAvatarSettingsEvent event) {
        final FBAvatarSettingsResponseModel data = (FBAvatarSettingsResponseModel) event.getTarget();
        // A null target means there is no parsed response, so the session is left unchanged.
        if (data == null) {
            return;
        }

        ToastUtils.showToast(R.string.marked_words111);

        // The session avatar is set to photoUrl before the login-success event is posted, so
        // subscribers to that event read the new URL.
        UserSession.getInstance().getUserEntity().setUserImgUrl(photoUrl);
        EventBusHelper.post(new FBUserLoginSuccessEvent());
    }

    @Override
    public FBBaseEvent getBaseEvent(String name) {
        // Returns null for every name; the avatar event comes from createAvatarSettingsEvent
        // instead.
        return null;
    }

    public FBBaseEvent createAvatarSettingsEvent() {
        return new FBAvatarSettingsEvent();
    }

    private final int permissionRequestCode = 101;

    /**
     * 检查相机权限
     */
    protected void checkCameraPermissions() {
        // All four permissions are requested in one batch under permissionRequestCode; the results
        // go to PermissionRequest through onRequestPermissionsResult.
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS
        };
        PermissionRequest.from(this).withRequestCode(permissionRequestCode).withPermissions(permissions).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
