/*
 * Supplies rows for a list of system messages, inflating a row layout and caching its date, title
 * and message text views in a holder on the view's tag. The list is only sized and indexed here;
 * getView fills no text from it.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

/**
 * 系统消息的Adapter
 */
public class SystemMessageAdapter extends BaseListAdapter
{
    /**
     * Items are untyped Objects; getCount and getItem read from this list.
     */
    private List<Object> messages = null;

    /**
     * 构造函数
     * @param context 环境对象
     */
    public SystemMessageAdapter(Context context)
    {
        super(context);
    }

    /**
     * 设置系统消息列表
     * @param messages 系统消息列表
     */
    public void setMessages(List<Object> messages)
    {
        // Does not call notifyDataSetChanged, so the caller must do so for the ListView to pick up
        // the new list.
        this.messages = messages;
    }

    @Override
    public int getCount()
    {
        return (messages == null ? 0 : messages.size());
    }

    @Override
    public Object getItem(int position)
    {
        return (messages == null ? null : messages.get(position));
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SystemMessageViewHolder viewHolder = null;
        View view = null;

        // Inflated only when nothing is recycled; after that the cached holder is read back from
        // the tag.
        if (convertView == null)
        {
            viewHolder = new SystemMessageViewHolder();
            view = View.inflate(context, R.layout.system_message_item, null);
            viewHolder.dateText = (TextView)view.findViewById(R.id.system_message_item_date_textview);
            viewHolder.titleText = (TextView)view.findViewById(R.id.system_message_item_title_textview);
            viewHolder.newsText = (TextView)view.findViewById(R.id.system_message_item_news_textview);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (SystemMessageViewHolder)view.getTag();
        }

        return view;
    }

    /**
     * The empty body skips super.clear, so neither the base state nor the messages list changes.
     */
    @Override
    public void clear()
    {

    }


    class SystemMessageViewHolder
    {
        private TextView dateText;
        private TextView titleText;
        private TextView newsText;
    }
}
