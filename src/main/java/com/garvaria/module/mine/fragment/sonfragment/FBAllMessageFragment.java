/*
 * Message list variant that sends push type 1 and takes its results through FBAllMessageEvent,
 * reusing the list setup, paging and item taps of FBBranchMessageFragment.
 */
package com.garvaria.module.mine.fragment.sonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.module.mine.event.FBAllMessageEvent;
import com.garvaria.network.netdata.messagecenter.FBNewsListResponseModel;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有消息
 */
public class FBAllMessageFragment extends FBBranchMessageFragment {

    @Override
    public FBBaseEvent createEvent() {
        // The base loadPage calls this for each request, which ties this subclass's requests to
        // FBAllMessageEvent, the type the handler below accepts.
        return new FBAllMessageEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String code) {
        return null;
    }

    @Subscribe
    public void OnDataPacketHander(final FBAllMessageEvent event) {

        FBNewsListResponseModel responseModel = (FBNewsListResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // A page index of 1 or less is a fresh load and clears the old rows; page 3 is appended
        // after pages 1 and 2.
        if (responseModel.getPageIndex() <= 1) {
            messageAdapter.clearItems();
        }
        messageAdapter.addItems(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super.onCreateView so that the base's first request sends it; a readStatus
        // fragment argument still overrides it.
        readStatus = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
