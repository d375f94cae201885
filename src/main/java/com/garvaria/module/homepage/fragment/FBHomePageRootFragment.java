/*
 * Hosts the home page: it binds three tab indicator views, keeps one of them visible at a time,
 * and on first creation puts a map fragment into the content frame through the child fragment
 * manager. Tab clicks reach onClick through the binding class and only move the visible indicator,
 * via selectTab. onCreateView must bind the views before selectTab runs, because selectTab reads
 * all three indicator fields.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvaria.baseclass.FBBaseV4Fragment;

public class FBHomePageRootFragment extends FBBaseV4Fragment implements View.OnClickListener {

    private View rootView = null;

    @BindView(R.id.home_page_root_fragment_self_service_view)
    View self_service_view = null;                //自助洗车view

    @BindView(R.id.home_page_root_fragment_artificial_view)
    View artificial_view = null;                    //人工服务view


    @BindView(R.id.home_page_root_fragment_vip_view)
    View vip_view = null;                            //VIP服务中心view

    /**
     * Set to the map fragment only when it is first added, so it stays null when the fragment is
     * rebuilt from saved state.
     */
    private FBBaseV4Fragment currentFragment = null;
    private FBHomePageMapFragment mapFragment = null;
    private FBHumanServicesFragment humanServicesFragment = null;
    private FBVIPServiceCenterFragment vipServiceCenterFragment = null;

    private String currentTag = "";
    /**
     * 选中layout
     */
    private void selectTab(View view) {

        // All three are hidden first and then one is shown, so one indicator is left visible; a
        // null argument leaves all three hidden.
        self_service_view.setVisibility(View.INVISIBLE);
        artificial_view.setVisibility(View.INVISIBLE);
        vip_view.setVisibility(View.INVISIBLE);

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.home_page_root_fragment_self_service_layout, R.id.home_page_root_fragment_artificial_layout, R.id.home_page_root_fragment_vip_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.home_page_root_fragment_self_service_layout:              //点击自助洗车

                selectTab(self_service_view);
                break;
            case R.id.home_page_root_fragment_artificial_layout:                //点击人工服务中心

                selectTab(artificial_view);

                break;
            case R.id.home_page_root_fragment_vip_layout:                       //点击vip服务中心

                selectTab(vip_view);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (inflater != null) {
            // Inflating with a null parent drops the size attributes of the layout's root, so
            // match-parent params are set on it explicitly.
            rootView = inflater.inflate(R.layout.home_page_root_fragment, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);

            // Binding has to come before selectTab below, since the indicator fields stay null
            // until bound.
            ButterKnife.bind(this, rootView);

            // On recreation the child fragment manager restores the map fragment it had before, so
            // adding one here again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager1 = getChildFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                if (fragmentTransaction1 != null) {
                    currentFragment = mapFragment = new FBHomePageMapFragment();
                    fragmentTransaction1.add(R.id.home_page_root_fragment_framelayout, mapFragment);
                    fragmentTransaction1.commit();
                    // commit only schedules the transaction, so this visibility call reaches the
                    // map fragment before the transaction has run.
                    mapFragment.onVisibilityChanged(true);
                    selectTab(self_service_view);
                }
            }
        }
        return rootView;
    }
}
