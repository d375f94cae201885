/*
 * Message list variant that sends push type 3 and handles its pages through FBReadMessageEvent,
 * while the base class handles list setup, paging and taps.
 */
package com.garvaria.module.mine.fragment.sonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.module.mine.event.FBReadMessageEvent;
import com.garvaria.network.netdata.messagecenter.FBNewsListResponseModel;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已读消息
 *
 */
public class FBReadMessageFragment extends FBBranchMessageFragment {

    @Override
    public FBBaseEvent createEvent() {
        // Each base loadPage request gets one of these, matching the event type that this class's
        // handler subscribes to.
        return new FBReadMessageEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String code) {
        return null;
    }

    @Subscribe
    public void OnDataPacketHander(final FBReadMessageEvent event) {

        FBNewsListResponseModel responseModel = (FBNewsListResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // An index of 1 or less starts the list over; for example, page 2 arriving after page 1 is
        // appended below it.
        if (responseModel.getPageIndex() <= 1) {
            messageAdapter.clearItems();
        }
        messageAdapter.addItems(responseModel.getList());
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreateView so the first request sends 3, unless a readStatus
        // fragment argument replaces it.
        readStatus = 3;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
