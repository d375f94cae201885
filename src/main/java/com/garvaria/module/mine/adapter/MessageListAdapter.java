/*
 * Keeps its own growing list of FBNewsDataInfo. addItems appends pages, markAsRead updates entries
 * in place, clearItems empties the list, and every change redraws it. getView reuses rows through
 * a ViewHolder and colours the title by read status.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.messagecenter.FBNewsDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages page by page. A read message shows its title grey.
 */
public class MessageListAdapter extends BaseListAdapter {

    /**
     * Owned by the adapter and never replaced, so it is never null and getCount needs no null
     * check.
     */
    private List<FBNewsDataInfo> messages = new ArrayList<FBNewsDataInfo>();

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a page of messages. A null page changes nothing.
     */
    public void addItems(List<FBNewsDataInfo> items) {
        if (items != null) {
            messages.addAll(items);
        }
        // The list is redrawn even when the page is null.
        notifyDataSetChanged();
    }

    public void clearItems() {
        // clear here does not notify, so clearItems adds the redraw.
        clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every message with this id as read (readStatus 1).
     */
    public void markAsRead(String id) {
        for (FBNewsDataInfo info : messages) {
            // Several entries can share an id, and all of them change. A null id matches nothing,
            // but the list still redraws.
            if (info != null && id != null && id.equals(info.getId())) {
                info.setReadStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        messages.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.system_message_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.system_message_item_title_textview);
            holder.dateText = (TextView) convertView.findViewById(R.id.system_message_item_date_textview);
            holder.newsText = (TextView) convertView.findViewById(R.id.system_message_item_news_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FBNewsDataInfo info = messages.get(position);
        // A null entry returns the view without filling it.
        if (info == null) {
            return convertView;
        }
        // Null fields become empty text, so a recycled row does not keep an earlier message's
        // text.
        holder.titleText.setText(info.getMsgTitle() == null ? "" : info.getMsgTitle());
        // Status 1 gives #999999; 0 or any other value gives #333333.
        holder.titleText.setTextColor(Color.parseColor(info.getReadStatus() == 1 ? "#999999" : "#333333"));
        holder.dateText.setText(info.getReceiveTime() == null ? "" : info.getReceiveTime());
        holder.newsText.setText(info.getMainMsgContent() == null ? "" : info.getMainMsgContent());
        return convertView;
    }

    class ViewHolder {
        private TextView titleText = null;
        private TextView dateText = null;
        private TextView newsText = null;
    }
}
