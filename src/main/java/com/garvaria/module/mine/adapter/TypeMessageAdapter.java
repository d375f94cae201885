/*
 * Shows one row per message category, with an icon, an unread count badge, a title, a date and a
 * preview text, all taken from that category's data object. setTypeMessages swaps in a whole list
 * and refreshes; rows are recycled through a holder kept on the view's tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.mine.data.FBTypeMessageDataInfo;

import java.util.List;

/**
 * 消息类别的Adapter
 */
public class TypeMessageAdapter extends BaseListAdapter
{

    /**
     * Set only by setTypeMessages, which keeps the caller's list itself rather than a copy.
     */
    private List<FBTypeMessageDataInfo> typeMessages = null;

    /**
     * 构造函数
     *
     * @param context
     *            环境对象
     */
    public TypeMessageAdapter(Context context)
    {
        super(context);
    }

    public void setTypeMessages(List<FBTypeMessageDataInfo> typeMessages)
    {
        // A null list is allowed and makes the adapter show no rows.
        this.typeMessages = typeMessages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (typeMessages == null ? 0 : typeMessages.size());
    }

    @Override
    public Object getItem(int position)
    {
        return (typeMessages == null ? null : typeMessages.get(position));
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TypeMessageViewHolder viewHolder = null;
        View view = null;

        if (convertView == null)
        {
            viewHolder = new TypeMessageViewHolder();
            view = View.inflate(context, R.layout.type_message_item, null);
            viewHolder.iconImageView = (ImageView) view.findViewById(R.id.type_message_item_imageview);
            viewHolder.numberText = (TextView) view.findViewById(R.id.type_message_item_number_textview);
            viewHolder.titleText = (TextView) view.findViewById(R.id.type_message_item_title_textview);
            viewHolder.dateText = (TextView) view.findViewById(R.id.type_message_item_date_textview);
            viewHolder.newsText = (TextView) view.findViewById(R.id.type_message_item_news_textview);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (TypeMessageViewHolder) view.getTag();
        }

        // Entries are used without a null check, so every entry must be non-null.
        FBTypeMessageDataInfo typeMessageInfo = typeMessages.get(position);
        // getIconId is passed directly as a drawable resource id.
        viewHolder.iconImageView.setImageResource(typeMessageInfo.getIconId());
        // The badge is hidden for zero or negative counts, though its text is still written; for
        // example 3 shows the badge reading 3, and 0 hides it.
        viewHolder.numberText.setVisibility(typeMessageInfo.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.numberText.setText(typeMessageInfo.getUnreadNum() + "");
        viewHolder.titleText.setText(typeMessageInfo.getTitleText());
        viewHolder.dateText.setText(typeMessageInfo.getDateText());
        viewHolder.newsText.setText(typeMessageInfo.getNewsText());
        return view;
    }

    /**
     * The body is empty and super.clear is not called, so clearing leaves the list and its rows in
     * place.
     */
    @Override
    public void clear()
    {

    }

    /**
     * Fields are public and filled once per inflated row.
     */
    class TypeMessageViewHolder
    {
        public ImageView iconImageView;
        public TextView numberText;
        public TextView titleText;
        public TextView dateText;
        public TextView newsText;
    }
}
