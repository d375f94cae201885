/*
 * Offers two ways to join an enterprise. Scanning opens the capture activity for a result and
 * finishes the current activity. Phoning calls a fixed number: it first tries ACTION_CALL and
 * falls back to ACTION_DIAL when the platform refuses with a SecurityException.
 */
package com.garvaria.module.enterprise.fragment;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.garvaria.utils.FestivalUtils;

public class FBJoinEnterpriseFragment extends FBBaseV4Fragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if(inflater != null){
            // Both buttons are wired at inflation; with a null inflater, null is returned and
            // nothing is wired.
            view = inflater.inflate(FestivalUtils.getLayoutId("join_enterprise_fragment"), null);
            view.findViewById(R.id.join_enterprise_fragment_scan_code_button).setOnClickListener(this);
            view.findViewById(R.id.join_enterprise_fragment_phone_button).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.join_enterprise_fragment_scan_code_button: // 扫一扫
                ActivityStack.startActivityForResult(FBNewsCaptureActivity.class);
                // The current activity is finished right after the capture activity is started, so
                // this screen does not stay behind it.
                ActivityStack.finishCurrentActivity();
                break;
            case R.id.join_enterprise_fragment_phone_button: // 电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:4000123456");
                intent.setData(data);
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
                break;
        }
    }
}
