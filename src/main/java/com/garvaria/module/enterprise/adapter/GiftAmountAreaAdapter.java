/*
 * Shows a list of strings, one per row, each in a single text view. setItems replaces the whole
 * list and redraws.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

/**
 * 描述：礼券额度区间适配器
 */
public class GiftAmountAreaAdapter extends BaseListAdapter {
	
	/**
	 * Holds the row's only text view and is cached in the row's tag.
	 */
	class GiftAmountAreaHolder {
		public TextView textView = null;
	}
	
	private List<String> items = null;
	
	public GiftAmountAreaAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Replaces the list rather than appending to it. Passing null makes getCount return 0, so no
	 * rows are shown.
	 */
	public void setItems(List<String> items) {
		this.items = items;
		
		this.notifyDataSetChanged();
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
	public void clear() {
		// Only delegates to the base class. The private items list is left in place, so getCount
		// does not change until setItems is called again.
		super.clear();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftAmountAreaHolder holder = null;
		
		// When a recycled row is given, its holder is reused. Otherwise the item layout is
		// inflated and tagged with a new holder.
		if(convertView == null) {
			holder = new GiftAmountAreaHolder();
			
			convertView = View.inflate(context, R.layout.gift_amount_area_item, null);
			holder.textView = (TextView)convertView.findViewById(R.id.gift_amount_area_item_textview);
			
			convertView.setTag(holder);
		} else {
			holder = (GiftAmountAreaHolder)convertView.getTag();
		}
		
		holder.textView.setText(""+items.get(position));
		
		return convertView;
	}

}
