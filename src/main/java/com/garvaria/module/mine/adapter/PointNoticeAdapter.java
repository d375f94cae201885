/*
 * Adapter for a notice list backed by a list of untyped items given through setItems; getCount and
 * getItem report 0 and null while that list is unset. setItems does not call notifyDataSetChanged,
 * so the caller must refresh the list view itself. getView inflates point_notice_item for each row
 * that has no view to recycle and caches its four child views in a ViewHolder kept as the tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

public class PointNoticeAdapter extends BaseListAdapter {


	private List<Object> items = null;


	public PointNoticeAdapter(Context context) {
		super(context);
	}

	public void setItems(List<Object> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,R.layout.point_notice_item,null);

			holder.dateText = (TextView) convertView.findViewById(R.id.point_notice_item_date_textview);
			holder.icon = (ImageView) convertView.findViewById(R.id.point_notice_item_imageview);
			holder.titleText = (TextView) convertView.findViewById(R.id.point_notice_item_title_textview);
			holder.newsText = (TextView) convertView.findViewById(R.id.point_notice_item_news_textview);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	@Override
	public void clear() {

	}

	class ViewHolder{
		private TextView dateText;
		private ImageView icon;
		private TextView titleText;
		private TextView newsText;

	}
}
