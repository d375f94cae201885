/*
 * Web fragment that inflates a layout holding a web view layout and a metaball view, then loads
 * the URL from the fragment's url argument. Any previous web view layout is released before its
 * field is replaced, and onDestroy releases the current one again before clearing all view
 * references.
 */
package com.garvaria.baseclass;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.garvaria.base.FBBaseWebViewLayout;
import com.garvaria.base.FBMetaballView;

public class FBBaseWebFragment extends FBBaseV4Fragment {

    protected ProgressBar progressBar = null;
    protected FBBaseWebViewLayout webViewLayout = null;
    protected FBMetaballView metaballView = null;

    @SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLoaded(true);
        Bundle bundle = getArguments();
        // Without arguments or without a url key, the URL stays empty and is still passed to
        // setWebViewUrl.
        String url = "";
        if(bundle != null) {
            if(bundle.containsKey("url")) {
                url = bundle.getString("url");
            }
        }
        // Inflated without a parent and not attached here; the returned view is added to the
        // container when the fragment is shown.
        View view = inflater.inflate(R.layout.base_web_fragment, null, false);
        // onCreateView can run more than once for the same instance, so the old layout is released
        // before the field points at the new one.
        if(webViewLayout != null) {
            webViewLayout.release();
        }
        webViewLayout = (FBBaseWebViewLayout) view.findViewById(R.id.webView);

        metaballView = (FBMetaballView) view.findViewById(R.id.metaball);

        webViewLayout.setWebViewUrl(url);
        return view;
    }

    @Override
    public void onDestroy() {
        if(webViewLayout != null) {
            // Released before super.onDestroy, then the fields are set to null so the fragment
            // holds no views.
            webViewLayout.release();
        }

        super.onDestroy();
        progressBar = null;
        webViewLayout = null;
        metaballView = null;
    }
}
