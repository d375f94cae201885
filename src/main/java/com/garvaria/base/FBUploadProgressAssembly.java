/*
 * Hosts an upload progress panel, a circular fill loader with a percentage label, inflated from
 * upload_progress_assembly and hidden at first. Callers and subclasses reach the panel through the
 * protected fields, and reset hides it again and sets it back to 0 and "0%". A broadcast receiver
 * shows a toast and resets the panel on a "request_failure" intent. On detach it is unregistered
 * only if the registered flag is set.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.utils.ToastUtils;

public class FBUploadProgressAssembly extends FrameLayout {

    protected Context                   context          = null;
    protected RelativeLayout            layout           = null;
    protected CircularFillableLoaders  loader           = null;
    protected TextView                  progressText     = null;

    /**
     * Whoever registers the receiver with the context must set this to true, since
     * onDetachedFromWindow unregisters only when it is true.
     */
    protected Boolean                   registered      = false;       //是否注册了接收器
    protected BroadcastReceiver         receiver        = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver ignores intents with any other action.
            if (intent.getAction().equals("request_failure")) {
                ToastUtils.showToast(context, R.string.marked_words167);
                reset();
            }
        }
    };


    public FBUploadProgressAssembly(Context context ,AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init(context);
    }

    public FBUploadProgressAssembly(Context context ,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        this.context   = context;
        // Inflated without a parent, the root's XML layout parameters are dropped and MATCH_PARENT
        // is given here. The findViewById calls below find the inner views only after this add.
        addView(LayoutInflater.from(context).inflate(R.layout.upload_progress_assembly, null, false) ,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout         = (RelativeLayout)           findViewById(R.id.id_upload_progress_assembly_layout);
        layout         .setVisibility(View.GONE);
        loader         = (CircularFillableLoaders) findViewById(R.id.id_upload_progress_assembly_crpv);
        progressText   = (TextView)                findViewById(R.id.id_upload_progress_assembly_schedule);
    }

    public Boolean getViewShow(){
        return (layout.getVisibility() == View.VISIBLE);
    }

    /**重置*/
    public void reset(){
        layout              .setVisibility(View.GONE);
        loader              .setProgress(0);
        progressText        .setText("0%");
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered){
            context .unregisterReceiver(receiver);
        }
        // Cleared even when nothing was registered, so a second detach does not try to unregister
        // again.
        registered  = false;
        super.onDetachedFromWindow();
    }


}
