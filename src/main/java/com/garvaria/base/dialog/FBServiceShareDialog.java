/*
 * A Builder shows two buttons that share the recommend-code content through FBWeiChat, either to a
 * WeChat friend (shareType 2) or to Moments (shareType 1). When the matching logo URL is empty,
 * the share happens right away with the launcher icon as the thumbnail. Otherwise the logo is
 * downloaded by BitmapUtils, and shareHandler shares once a message carrying the bitmap arrives.
 * The shareType field carries the chosen target from the tap to that later callback, so a second
 * tap before the download finishes changes the target that the pending share uses.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.network.netdata.login.FBRecommendCodeResponseModel;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.BitmapUtils;
import com.cynevik.FBWeiChat;

/**
 * Describe 服务分享对话框
 *
 */
public class FBServiceShareDialog extends Dialog {

    public FBServiceShareDialog(Context context, int theme) {
        super(context, theme);
    }    
    
    public static class Builder implements View.OnClickListener, BaseEventProvider {

        /** 上下文 */
        private Context             context           = null;

        /** 对话框对象 */
        private FBServiceShareDialog    dialog            = null;

        /** 分享类型(2为好友,1为朋友圈) */
        private int                 shareType         = 0;

        // 推荐好友
        private FBNominateResponseModel nominateResponse  = null;
        
        //服务分享
        private FBRecommendCodeResponseModel recommendCodeResponse = null;

        // 微信好友
        protected TextView           weixinButton;

        // 朋友圈
        protected TextView          pengyouButton;

        /**
         * @Desc：构造器
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置推荐好友信息
         * @param model
         */
        public Builder setRecommendCode(FBRecommendCodeResponseModel model) {

			// Without this model, both buttons do nothing.
			this.recommendCodeResponse = model;

			return this;

		}
        
        
        /**
         * @Explain 创建Builder对应的Dialog对象
         * @return 根据Builder构造的Dialog对象
         */
        public FBServiceShareDialog create() {

            context.getResources();

            // instantiate the dialog with the custom Theme
            dialog = new FBServiceShareDialog(context, R.style.jtseasondialog);

            // 获取界面布局
            View parentView = View.inflate(context, R.layout.service_share_dialog, null);

            // The content fills the dialog, and the window is widened to full width below.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            
            dialog.addContentView(parentView, params);

            // 微信好友
            weixinButton = (TextView) parentView.findViewById(R.id.id_service_share_dialog_weixin_button);
            
            weixinButton.setOnClickListener(this);
            // 朋友圈
            pengyouButton = (TextView) parentView.findViewById(R.id.id_service_share_dialog_pengyou_button);
            
            pengyouButton.setOnClickListener(this);

                        

            Window window = dialog.getWindow();

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.x = 0;
            
            // Full width makes the share panel span the screen instead of wrapping its content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            
            layoutParams.gravity = Gravity.CENTER;

            dialog.setCancelable(true);

            window.setAttributes(layoutParams);

            return dialog;
        }
        
                

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.id_service_share_dialog_weixin_button) {// 微信好友
                // Set before the branch so that a later download callback also reads 2.
                shareType = 2;
                // A null model means no share, and the dialog stays open, since nothing here
                // dismisses it.
                if(recommendCodeResponse!=null){//服务分享
                	if (TextUtils.isEmpty(recommendCodeResponse.getFriendLogoURL())) {
						// The app launcher icon is the fallback thumbnail, which requires that
						// drawable to be a BitmapDrawable.
						Bitmap wechatBmp = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
						String shareUrl = recommendCodeResponse.getShareURL();
			        	String shareTitle = recommendCodeResponse.getFriendShareTitle();
			        	// A friend share uses the friend title and the friend content.
			        	String shareDis = recommendCodeResponse.getFriendShareContent();
						FBWeiChat.getInstance().shareToWX(shareTitle, shareDis, shareUrl, shareType, wechatBmp);
					}else{
						//进行后台的下载
						 BitmapUtils.downloadImage(recommendCodeResponse.getFriendLogoURL(), shareHandler);
					}
                }

            } else if (v.getId() == R.id.id_service_share_dialog_pengyou_button) {// 朋友圈
                // Moments uses code 1, which shareHandler reads to pick the circle texts.
                shareType = 1;
                if(recommendCodeResponse !=null){
					if (TextUtils.isEmpty(recommendCodeResponse.getCircleLogoURL())) {
						Bitmap wechatBmp = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
						String shareUrl = recommendCodeResponse.getShareURL();
			        	String shareTitle = recommendCodeResponse.getCircleShareTitle();
			        	// The immediate Moments share pairs the circle title with the friend
			        	// content text.
			        	String shareDis = recommendCodeResponse.getFriendShareContent();
						FBWeiChat.getInstance().shareToWX(shareTitle, shareDis, shareUrl, shareType, wechatBmp);
					}else{
						//进行后台的下载
						 BitmapUtils.downloadImage(recommendCodeResponse.getCircleLogoURL(), shareHandler);
					}
                }
            }
        }
        
        /** 异步加载图片handler */
        private Handler shareHandler       = new Handler() {
            // The Handler is made without a Looper, so it binds to the thread that builds the
            // builder, and that thread must have a Looper.
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    // Only messages with this what value are handled, and msg.obj must hold a
                    // Bitmap.
                    case 10000004:// 分享到微信
                    {
                        Bitmap bitmap = (Bitmap)msg.obj;
                        /** 地址 */
        				String url			= "";
        				/**title*/
        				String title		= "";
        				/**description*/
        				String dis			= "";
                        // A nominate response, when one is set, takes precedence over the
                        // recommend-code texts.
                        if(nominateResponse != null){//推荐人分享
                        	// 分享地址
            				url			= nominateResponse.getShareURL();
            				//title
            				title		= shareType==1?nominateResponse.getCircleShareTitle():nominateResponse.getFriendShareTitle();
            				//content
            				dis			= shareType==1?nominateResponse.getCircleShareContent():nominateResponse.getFriendShareContent();
                        }else if (recommendCodeResponse != null) {//服务津贴分享
                        			url			= recommendCodeResponse.getShareURL();
                        			// A shareType of 2 takes the friend texts, and any other
                        			// value, including 1, takes the circle texts.
                        			if (shareType == 2) {//朋友分享
								title = recommendCodeResponse.getFriendShareTitle();
								dis = recommendCodeResponse.getFriendShareContent();
							}else{//朋友圈分享
								title = recommendCodeResponse.getCircleShareTitle();
							dis = recommendCodeResponse.getCircleShareContent();
							}
						}
						// If neither model is set, the share goes out with empty url, title and
						// description.
						FBWeiChat.getInstance().shareToWX(title, dis, url, shareType, bitmap);
                    }
                    default:break;
                }
            }
        };
        @Override
    	public FBBaseEvent getBaseEvent(String name) {
    		// Returns null for every name, so this builder supplies no events.
    		return null;
    	}
    }
}
