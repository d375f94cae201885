/*
 * Support-library fragment base that marks itself loaded once its view or its activity is created
 * and records the latest visibility hint, exposing both through getters. setUserVisibleHint stores
 * the hint and then calls onVisibilityChanged, the hook for subclasses when pages switch, without
 * calling the superclass. onDestroy unregisters fragments that implement BaseEventProvider from
 * the event bus.
 */
package com.garvaria.baseclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;

public class FBBaseV4Fragment extends Fragment {

    private Boolean userVisible = false;
    private boolean loaded = false;
    protected Boolean visible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loaded is set to true here and again in onActivityCreated, and nothing in this class
        // resets it.
        setLoaded(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLoaded(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (this instanceof BaseEventProvider) {
            EventBusHelper.unregister((BaseEventProvider) this);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean visible){
        // The hint is stored before the hook runs, so getUserVisible already returns the new value
        // inside onVisibilityChanged.
        setUserVisible(visible);
        onVisibilityChanged(visible);
    }

    /**
     * 页面可见性变化（ViewPager切换）时调用
     */
    protected void onVisibilityChanged(Boolean visible) {
    }

    public Boolean getUserVisible() {
        return userVisible;
    }

    public void setUserVisible(Boolean visible) {
        this.userVisible = visible;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
