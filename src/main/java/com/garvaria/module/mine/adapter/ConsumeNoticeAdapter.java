/*
 * Adapter for a notice list backed by a List<Object>: getCount and getItem read that list,
 * treating null as empty, and getView inflates consume_notice_item once per row, caching its date,
 * title and news views in a holder kept on the view's tag for recycled rows.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

/*消费通知适配器*/
public class ConsumeNoticeAdapter extends BaseListAdapter {

	private List<Object>				items	= null;

	public ConsumeNoticeAdapter(Context context) {
		super(context);
	}

	/**
	 * Replaces the held list; the change appears on the list view's next redraw.
	 */
	public void setItems(List<Object> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ConsumeNoticeViewHolder {
		private TextView	dateText;
		private TextView	titleText;
		private TextView	newsText;
	}

	@Override
	public void clear() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumeNoticeViewHolder holder;
		// A recycled view already carries its holder, so the layout is searched only when a new
		// row is inflated.
		if (convertView == null) {
			holder = new ConsumeNoticeViewHolder();
			convertView = View.inflate(context, R.layout.consume_notice_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.system_message_item_date_textview);
			holder.titleText = (TextView) convertView.findViewById(R.id.system_message_item_title_textview);
			holder.newsText = (TextView) convertView.findViewById(R.id.system_message_item_news_textview);
			convertView.setTag(holder);
		} else {
			holder = (ConsumeNoticeViewHolder) convertView.getTag();
		}

		return convertView;
	}

}
