/*
 * Shows a layout whose button opens a mini program through the WeChat open SDK. Every constructor
 * leads to the three-argument one, which stores the context and then calls initView. initView
 * inflates the layout, adds it as the only child and registers this view as the button's click
 * listener. onClick builds a launch request from fixed values and sends it.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 跳转小程序界面
 */
public class FBGotoAppletView extends RelativeLayout implements View.OnClickListener {

    /**
     * Read by initView to inflate the layout and by onClick to create the SDK API object.
     */
    private Context             context      = null;

    public FBGotoAppletView(Context context) {
        this(context, null);
    }

    /**
     * This constructor keeps the context and inflates the layout.
     */
    public FBGotoAppletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // initView reads this.context, so the assignment above must come before this call, or
        // inflation would receive null.
        this.initView();
    }

    public FBGotoAppletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /*
        初始化视图
     */
    public void initView() {
        View mainView = View.inflate(this.context, R.layout.goto_applet_dialog, null);
        mainView.findViewById(R.id.goto_applet_dialog_goto_button).setOnClickListener(this);
        // inflate was called without a parent, so the layout root's own params are dropped and
        // match-parent params are supplied here instead.
        this.addView(mainView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goto_applet_dialog_goto_button) {
            String originId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";//原始id
            String path = "pages/index/index?key=gotoHumanServices";//拉起小程序页面的可带参路径
            int miniprogramType = 0;//拉起小程序的类型
            // A new API object is created on every click. The request's userName field carries the
            // original id.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originId;
            req.path = path;
            req.miniprogramType = miniprogramType;
            wxAPI.sendReq(req);
        }
    }

}
