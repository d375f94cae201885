/*
 * Lists users with a check image per row and tracks which user ids are selected. appendUsers grows
 * the user list, toggleSelection flips an id in selectedUserIds and redraws, and getView picks the
 * checked or unchecked image by whether the row's user id is in that list. Selection is kept by id
 * rather than position, so it survives appends, and clear() empties only the user list.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBSelectUserDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择员工适配器
 */
public class SelectUserAdapter extends BaseListAdapter {
	
	class SelectUserHolder {
		public ImageView checkView = null;
		public TextView nameView = null;
	}
	
	private List<FBSelectUserDataInfo> users = null;
	/**
	 * Holds boxed Integers; toggleSelection stores user ids here.
	 */
	private List<Integer> selectedUserIds = null;
	
	public SelectUserAdapter(Context context) {
		super(context);
		
		// Created up front so toggleSelection and getView never meet a null list.
		selectedUserIds = new ArrayList<Integer>();
	}
	
	/**
	 * The first call adopts the caller's list, and later calls add into that same list before
	 * redrawing.
	 */
	public void appendUsers(List<FBSelectUserDataInfo> items) {
		if(users == null) {
			users = items;
		} else {
			users.addAll(items);
		}
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, not a copy, so any changes the caller makes show up in the rows on
	 * the next redraw.
	 */
	public List<Integer> getSelectedUserIds() {
		return selectedUserIds;
	}
	
	/**
	 * Adds the user id if absent and removes it if present, redrawing either way.
	 */
	public void toggleSelection(int userId) {
		// The contains check keeps each id in the list at most once.
		if(!selectedUserIds.contains(userId)) {
			selectedUserIds.add(userId);
			this.notifyDataSetChanged();
		} else if(selectedUserIds.contains(userId)) {
			// Removes by index. For example, ids [5, 9] and userId 9 give index 1, leaving [5].
			// Passing the int id to remove directly would treat it as an index.
			selectedUserIds.remove(selectedUserIds.indexOf(userId));
			this.notifyDataSetChanged();
		}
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
		
		// Only the user list is emptied. selectedUserIds is private and untouched here, so earlier
		// selections remain.
		if(users != null) {
			users.clear();
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectUserHolder holder = null;
		
		if(convertView == null) {
			holder = new SelectUserHolder();
			
			convertView = View.inflate(context, R.layout.select_user_item, null);
			holder.checkView = (ImageView)convertView.findViewById(R.id.select_user_item_imageview);
			holder.nameView = (TextView)convertView.findViewById(R.id.select_user_item_textview);
			
			convertView.setTag(holder);
		} else {
			holder = (SelectUserHolder)convertView.getTag();
		}

		FBSelectUserDataInfo user = users.get(position);
		if(user != null) {
			// When a group name is present, it is added after the name and mobile. A null or empty
			// group name leaves it off.
			if(!TextUtils.isEmpty(user.getGroupName())) {
				holder.nameView.setText(user.getUserName()+"（"+user.getUserMobile()+"）"+"—— "+user.getGroupName());
			} else {
				holder.nameView.setText(user.getUserName()+"（"+user.getUserMobile()+"）");
			}
			
			// Both branches set the image, so a recycled row never keeps the previous user's check
			// state.
			if(selectedUserIds.contains(user.getUserId())) {
				holder.checkView.setImageResource(R.mipmap.click_sel);
			} else {
				holder.checkView.setImageResource(R.mipmap.click_nor);	
			}
		}
		
		return convertView;
	}

}
