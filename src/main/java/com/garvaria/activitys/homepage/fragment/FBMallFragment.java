/*
 * Fragment that shows the mall in a web view layout and lets outside code drive it. webView is
 * assigned in onCreateView, so goBackInWeb and loadUrl must only be called after the view exists.
 * Links that the page overrides are loaded back into the same view through onUrlOverride.
 */
package com.garvaria.activitys.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.account.login.LoginManager;
import com.garvaria.base.web.FBBaseWebViewLayout;
import com.garvaria.baseclass.FBBaseFragment;

public class FBMallFragment extends FBBaseFragment implements FBBaseWebViewLayout.UrlCallback{
	private FBBaseWebViewLayout webView = null;
	private String currentUrl = "";
	
	/**
	 * Returns true when it stepped back in web history, letting the host consume a back press; it
	 * returns false when there is nothing to go back to.
	 */
	public Boolean goBackInWeb(){
		Boolean result = false;
		if (webView.canGoBack()) {
			webView.goBack();
			result = true;
		}
		return result;
	}
	
	public void loadUrl(String url){
		// Reloads the page when getWebstate is true and the current URL contains the user's token;
		// otherwise it loads the new URL and schedules data clearing.
		if (webView.getWebstate() && currentUrl.indexOf(LoginManager.getInstance().getUserToken()) != -1) {
			webView.reload();
		} else {
			currentUrl = url;
			webView.setWebViewUrl(url);
			webView.clearDataDelayed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.mall_fragment, null, false);
		View returnImage = rootView.findViewById(R.id.title_return_btn);
		returnImage.setVisibility(View.GONE);
		TextView homeTitle = (TextView) rootView.findViewById(R.id.id_TitleTextView);
		homeTitle.setText(R.string.explore);
		
		webView = (FBBaseWebViewLayout) rootView.findViewById(R.id.id_mall_fragment_webView);
		webView.setCallback(this);
		return rootView;
	}

	@Override
	public void onUrlOverride(String url) {
		webView.setWebViewUrl(url);
	}
}
