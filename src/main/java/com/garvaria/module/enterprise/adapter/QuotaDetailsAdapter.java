/*
 * Lists users with their consumed and quota amounts. Each row has a remove view whose visibility
 * depends on removeEnabled. One click listener from the caller is attached to every row's remove
 * view, and getView stores the row's user as that view's tag, so the listener can tell from the
 * clicked view which user to act on.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBUserRespsResponseModel;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 描述：配额明细适配器
 */
public class QuotaDetailsAdapter extends BaseListAdapter {
	
	/**
	 * Caches the name and remove views in the row's tag.
	 */
	class QuotaDetailsHolder {
		public TextView nameView = null;
		public TextView removeView = null;
	}
	
	private View.OnClickListener listener = null;
	/**
	 * Any value above 0 shows the remove view on every row. Zero or below hides it.
	 */
	private int removeEnabled = 0;
	private List<FBUserRespsResponseModel> users = null;
	
	public QuotaDetailsAdapter(int removeEnabled, Context context, View.OnClickListener listener) {
		super(context);
		
		this.removeEnabled = removeEnabled;
		this.listener = listener;
	}
	
	/**
	 * Replaces the list and redraws. Passing null yields zero rows.
	 */
	public void setUsers(List<FBUserRespsResponseModel> users) {
		this.users = users;
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users == null ? null : users.get(position);
	}
	
	@Override
	public void clear() {
		super.clear();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuotaDetailsHolder holder = null;
		
		if(convertView == null) {
			holder = new QuotaDetailsHolder();
			
			convertView = View.inflate(context, R.layout.quota_details_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.quota_details_item_name_textview);
			holder.removeView = (TextView)convertView.findViewById(R.id.quota_details_item_remove_textview);
			// Attached only when a row is created. Recycled rows keep it, since this adapter's
			// listener never changes.
			holder.removeView.setOnClickListener(listener);
			
			convertView.setTag(holder);
		} else {
			holder = (QuotaDetailsHolder)convertView.getTag();
		}

		FBUserRespsResponseModel user = users.get(position);
		if(user != null) {
			String consume = NumberUtils.formatTwoDecimals(Double.valueOf(user.getConsumeVal()));
			String quota = NumberUtils.formatTwoDecimals(Double.valueOf(user.getQuotaVal()));
			// Shows consumed over quota, both formatted by NumberUtils.formatTwoDecimals. For example,
			// consume 20 and quota 100 read as consumed/quota.
			holder.nameView.setText(user.getUserName() + "（" + user.getUserMobile() + "）配额：" + consume + "/" + quota);
			holder.removeView.setVisibility(removeEnabled > 0 ? View.VISIBLE : View.GONE);
			// Rebound on every call so a recycled row's remove view points at the user now shown,
			// not the previous one. This tag sits on the remove view, apart from the holder tag on
			// the row.
			holder.removeView.setTag(user);
		}
		
		return convertView;
	}

}
