/*
 * Adapter for a coupon notice list backed by a List<Object>: getCount and getItem read it, with
 * null counting as zero rows, and getView inflates coupon_notice_item once per row, caching its
 * image, date, title and news views in a holder on the view's tag.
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

/*领券通知适配器*/
public class CouponNoticeAdapter extends BaseListAdapter {

	private List<Object>				items	= null;

	public CouponNoticeAdapter(Context context) {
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

	class CouponNoticeViewHolder {
		private ImageView	imageView;
		private TextView	dateText;
		private TextView	titleText;
		private TextView	newsText;
	}

	@Override
	public void clear() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponNoticeViewHolder holder;
		// Only a fresh row searches the layout; a recycled view hands back its holder from the
		// tag, so views are looked up once per row.
		if (convertView == null) {
			holder = new CouponNoticeViewHolder();
			convertView = View.inflate(context, R.layout.coupon_notice_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.coupon_notice_item_date_textview);
			holder.imageView = (ImageView) convertView.findViewById(R.id.coupon_notice_item_imageview);
			holder.titleText = (TextView) convertView.findViewById(R.id.coupon_notice_item_title_textview);
			holder.newsText = (TextView) convertView.findViewById(R.id.coupon_notice_item_news_textview);
			convertView.setTag(holder);
		} else {
			holder = (CouponNoticeViewHolder) convertView.getTag();
		}

		return convertView;
	}

}
