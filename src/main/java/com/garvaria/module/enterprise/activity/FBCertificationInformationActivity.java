/*
 * Shows an enterprise's certification details from the server and lets the user replace the
 * enterprise logo. onCreate reads the launch bundle, refreshData sends the info request, and the
 * reply arrives as an FBEnterpriseCertificationEvent whose handler fills the views. Tapping the
 * modify row opens a two-choice dialog: onChoose starts the camera or the gallery,
 * onActivityResult turns the returned image into a path, and showHeadImage previews it and hands
 * it to uploadLogo. uploadLogo uploads the file and then sends an update request carrying the
 * uploaded URL. The update reply arrives as an FBUpdateEnterpriseEvent, whose handler closes the
 * EventTracker entry opened by uploadLogo; an upload failure closes it and reloads the info
 * instead.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ChoiceDialog;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.event.FBEnterpriseCertificationEvent;
import com.garvaria.module.enterprise.event.FBUpdateEnterpriseEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBEnterpriseCertificationResponseModel;
import com.garvaria.network.netdata.enterprise.FBEnterpriseRequestModel;
import com.garvaria.network.netdata.enterprise.FBUpdateEnterpriseRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.network.upload.FBUploadFile;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.EventTracker;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ChoiceDialog's listener so onChoose receives the picked option, and BaseEventProvider
 * so getBaseEvent supplies the event for the logo update reply.
 */
public class FBCertificationInformationActivity extends FBBaseActivity implements ChoiceDialog.Builder.ChoiceListener,BaseEventProvider {

    @BindView(R.id.certification_information_activity_glideimageview)
    FBGlideHeadImageView glideHeadImageView=null;
    @BindView(R.id.certification_information_activity_company_textview)
    TextView company_textview=null;
    @BindView(R.id.certification_information_activity_legal_person_textview)
    TextView legal_person_textview=null;
    @BindView(R.id.certification_information_activity_id_number_textview)
    TextView id_number_textview=null;
    @BindView(R.id.certification_information_activity_agency_code_textview)
    TextView agency_code_textview=null;
    @BindView(R.id.certification_information_activity_mechanism_imageview)
    FBGlideImageView mechanism_imageview =null;
    @BindView(R.id.certification_information_activity_contact_textview)
    TextView contact_textview=null;
    @BindView(R.id.certification_information_activity_phone_number_textview)
    TextView phone_number_textview=null;
    @BindView(R.id.certification_information_activity_mailbox_number_textview)
    TextView mailbox_number_textview=null;
    /**
     * Rotated by rotateArrow to 180 while mechanism_imageview is shown and back to 0 when it is
     * hidden.
     */
    @BindView(R.id.certification_information_activity_arrow_imageview)
    ImageView arrow_imageview =null;
    @BindView(R.id.certification_information_activity_contact_address_textview)
    TextView contact_address_textview=null;
    /**
     * Built lazily by showPickerDialog; its two strings must equal the ones onChoose compares
     * against, or a pick does nothing.
     */
    private ArrayList<String> choiceItems=null;
    /**
     * The request codes are final ints with constant initializers, so they can serve as case
     * labels in onActivityResult.
     */
    private final int cameraRequestCode=1;
    private final int galleryRequestCode=2;
    private final int fileRequestCode=3;
    /**
     * Holds the path returned by ActivityStack.captureImage, used when the camera result comes
     * back without an intent.
     */
    private String photoPath="";
    private final int permissionRequestCode=101;
    /**
     * Last URL returned by a successful upload; it is the logo value sent in the update request.
     */
    private String logoUrl="";
    /**
     * Stays 0 when the bundle has no "enterprise_id"; both the info request and the update request
     * send it.
     */
    private int enterpriseId=0;
    private int enterpriseType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle is read before super.onCreate, so enterpriseId and enterpriseType are already
        // set when the base class's setup runs.
        Bundle bundle= getParamsBundle();
        if(bundle!=null){
            if(bundle.containsKey("enterprise_id"))
                enterpriseId=bundle.getInt("enterprise_id");
            if(bundle.containsKey("enterprise_type"))
                enterpriseType=bundle.getInt("enterprise_type");
        }
        // Permissions are requested on every creation, before super.onCreate; the result comes
        // back through onRequestPermissionsResult.
        requestPermissions();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title and layout arguments passed in are ignored in favour of this screen's fixed
        // title and layout name.
        super.initViews("企业认证信息", true, "certification_information_activity", titleName);
        if(FestivalUtils.isFestival){
            setHeadImage("wallet_top_bg_blue",270.5f);
        }
        // The hidden views include the agency-code row and the mechanism image, so the toggle
        // branch in onClick cannot be tapped for this type.
        if(enterpriseType==4){//类型4隐藏机构代码等信息
            findViewById(R.id.certification_information_activity_layout_1).setVisibility(View.GONE);
            findViewById(R.id.certification_information_activity_view_1).setVisibility(View.GONE);
            findViewById(R.id.certification_information_activity_layout_2).setVisibility(View.GONE);
            findViewById(R.id.certification_information_activity_view_2).setVisibility(View.GONE);
            findViewById(R.id.certification_information_activity_agency_code_layout).setVisibility(View.GONE);
            findViewById(R.id.certification_information_activity_mechanism_imageview).setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Each refresh reloads the certification info from the server.
        requestEnterpriseInfo();
    }

    private void requestEnterpriseInfo(){
        FBEnterpriseRequestModel requestModel=new FBEnterpriseRequestModel();
        requestModel.setEnterpriseId(enterpriseId);
        // The event created here is the type returnRequestDataHander subscribes to, so the decoded
        // FBEnterpriseCertificationResponseModel reaches that handler.
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBEnterpriseCertificationResponseModel.class, createCertificationEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.appEnterpriseAuthInfoUrl,requestModel), responseConfig);
    }

    @Subscribe
    public void returnRequestDataHander(FBEnterpriseCertificationEvent event) {
        FBEnterpriseCertificationResponseModel enterprise = (FBEnterpriseCertificationResponseModel) event.getTarget();
        // With no model, the views keep whatever they showed before.
        if (enterprise == null) {
            return;
        }
        // resetLoading runs before each new source, both here and in showHeadImage.
        glideHeadImageView.resetLoading();
        // Appending "" turns each getter's value into a String; a null value becomes the text
        // "null".
        glideHeadImageView.setBitmapSource(enterprise.getEnterpriseLogo()+"");
        company_textview.setText(enterprise.getEnterpriseName()+"");
        legal_person_textview.setText(enterprise.getEnterpriseUser() + "");
        // The ID number and the contact phone are both passed through AndroidUtils.maskCardNumber
        // before display.
        id_number_textview.setText(AndroidUtils.maskCardNumber(enterprise.getIdNumber() + ""));
        agency_code_textview.setText(enterprise.getEnterpriseNo()+"");

        mechanism_imageview.resetLoading();
        mechanism_imageview.setBitmapSource(enterprise.getLicensePath()+"");
        contact_textview.setText(enterprise.getContactsName() + "");
        phone_number_textview.setText(AndroidUtils.maskCardNumber(enterprise.getContactsPhone() + ""));
        mailbox_number_textview.setText(enterprise.getContactsEmail() + "");
        contact_address_textview.setText(enterprise.getEnterpriseAddr() + "");
    }

    @OnClick({R.id.certification_information_activity_modifylayout, R.id.certification_information_activity_agency_code_layout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.certification_information_activity_modifylayout://修改
                showPickerDialog();
                break;
            case R.id.certification_information_activity_agency_code_layout://机构代码
                // Each tap flips the image between VISIBLE and GONE and turns the arrow to match:
                // 180 when the image is shown, 0 when it is hidden.
                if(mechanism_imageview.getVisibility()==View.VISIBLE){
                    mechanism_imageview.setVisibility(View.GONE);
                    rotateArrow(arrow_imageview ,0);
                }else {
                    mechanism_imageview.setVisibility(View.VISIBLE);
                    rotateArrow(arrow_imageview , 180);
                }
                break;
        }
    }

    private void rotateArrow(ImageView view,float rotation) {
        // width / 2 is integer division before widening to float, so a 25-pixel-wide arrow pivots
        // at 12.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setRotation(rotation);
    }

    private void showPickerDialog(){
        // The list is created once and reused for every later dialog.
        if (this.choiceItems == null) {
            this.choiceItems = new ArrayList<>();
            this.choiceItems.add("拍照");
            this.choiceItems.add("从手机上选择");
        }
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
        builder.setListener(this);
        builder.setChoices(this.choiceItems, true);
        builder.create().show();
    }

    @Override
    public void onChoose(String msg) {
        // Matching is by exact text against the two items added in showPickerDialog.
        if (msg.equals("拍照")) {
            // The path is kept because the camera result may arrive with a null intent.
            this.photoPath = ActivityStack.captureImage(this.cameraRequestCode);
        } else if (msg.equals("从手机上选择")) {
            ActivityStack.pickImage(this.galleryRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case cameraRequestCode:
                // A cancelled capture does nothing.
                if (resultCode != RESULT_OK) {
                } else if (intent == null) {
                    // Without an intent, the stored photoPath is the only source; if it is empty
                    // the result is dropped.
                    if (!TextUtils.isEmpty(this.photoPath)) {
                        this.showHeadImage(this.photoPath);
                    }
                } else {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String path = AndroidUtils.getPathFromUri(this, uri);
                        if (path != null && path.startsWith("content://com.android")) {
                            String[] strs = path.split("%3A");
                            if (strs != null && strs.length > 2) {
                                String id = strs[1];
                                path = "content://media/external/images/media/" + id;
                            }
                        }

                        // An empty path or a missing file shows the marked_words143 toast and
                        // stops before any preview or upload.
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showToast(R.string.marked_words143);
                            return;
                        }

                        File srcFile = new File(path);
                        if (!srcFile.exists()) {
                            ToastUtils.showToast(R.string.marked_words143);
                            return;
                        }

                        this.showHeadImage(path);
                    }
                }
                break;
            case galleryRequestCode:
                // Unlike the camera branch, the gallery branch shows no toast for a missing file;
                // after an empty-path check it goes straight to preview and upload.
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String path = AndroidUtils.getPathFromUri(this, uri);
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showToast(R.string.marked_words143);
                            return;
                        }
                        // Both branches end in showHeadImage; the if only decides whether the path
                        // is rewritten first.
                        if (path.startsWith("content://com.android")) {
                            String[] strs = path.split("%3A");
                            if (strs != null && strs.length > 2) {
                                String id = strs[1];
                                path = "content://media/external/images/media/" + id;
                            }

                            this.showHeadImage(path);
                        } else
                            this.showHeadImage(path);
                    }
                }
                break;
            default:
        }

    }

    private void showHeadImage(String path) {
        // The preview is skipped once the views have been unbound, but the upload still starts.
        if (this.glideHeadImageView != null) {
            this.glideHeadImageView.resetLoading();
            this.glideHeadImageView.setBitmapSource(path);
        }
        this.uploadLogo(path);
    }

    private void uploadLogo(String path) {
        // The key must match the dismiss call in returnUpdateEnterpriseHander.
        EventTracker.show(this, "FBCertificationInformationActivity", 30);
        // Only the first returned URL is used; a null or empty list sends no update request.
        FBUploadFile.getInstance().uploadFile(path, 70, new FBUploadFile.UploadCallback() {
            @Override
            public void onSuccess(List<String> pathURL) {
                if (pathURL != null && pathURL.size() >= 1) {
                    logoUrl = pathURL.get(0);
                    FBUpdateEnterpriseRequestModel update = new FBUpdateEnterpriseRequestModel();
                    update.setEnterpriseLogo(logoUrl);
                    update.setEnterpriseId(enterpriseId);
                    // getBaseEvent returns an FBUpdateEnterpriseEvent, so the update reply goes to
                    // returnUpdateEnterpriseHander.
                    ResponseConfig responseConfig = ResponseConfig.create(FBCertificationInformationActivity.this, true, FBBaseResponseModel.class, getBaseEvent(""));
                    NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.appUpdateEnterpriseUrl, update), responseConfig);
                }
            }

            @Override
            public void onFailure() {
                // After closing the tracker entry, the info is reloaded so the header shows the
                // server's logo again instead of the local preview.
                EventTracker.dismiss("FBCertificationInformationActivity");
                requestEnterpriseInfo();
            }
        });
    }

    @Subscribe
    public void returnUpdateEnterpriseHander(FBUpdateEnterpriseEvent event) {
        // This closes the entry opened in uploadLogo and confirms the update with a toast.
        EventTracker.dismiss("FBCertificationInformationActivity");
        ToastUtils.showToast("更新成功");
    }

    protected void requestPermissions() {
        // The same request code 101 comes back to onRequestPermissionsResult, which hands it to
        // PermissionRequest.
        PermissionRequest.from(this).withRequestCode(permissionRequestCode).withPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS").request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestUrl) {
        // Returns an update event whatever the URL, so any request built with getBaseEvent is
        // treated as a logo update reply.
        return new FBUpdateEnterpriseEvent();
    }

    public FBBaseEvent createCertificationEvent(){
        // The certification info request uses this event instead of getBaseEvent, which keeps its
        // reply apart from update replies.
        return new FBEnterpriseCertificationEvent();
    }
}
