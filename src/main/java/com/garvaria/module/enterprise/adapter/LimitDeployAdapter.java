/*
 * Shows a mixed list in which group quota rows and user quota rows share one layout. Every other
 * entry, null included, is drawn as a separator. getItemViewType sorts each entry into type 0 or
 * 1. getViewTypeCount tells the list there are two types, so it only recycles rows of the matching
 * type. getView then inflates or reuses the layout for that type and fills in text for the two
 * model types.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.netdata.enterprise.FBUserRespsResponseModel;
import com.utils.NumberUtils;

import java.util.List;

/**
 * 描述：额度配置适配器
 */
public class LimitDeployAdapter extends BaseListAdapter {
	
	/**
	 * Text views for a group or user quota row, cached in that row's tag.
	 */
	class LimitDeployHolder {
		public TextView nameView = null;
		public TextView moneyView = null;
	}
	
	/**
	 * Holds the separator row's single view, cached in that row's tag.
	 */
	class LimitExcisionHolder {
		public View excisionView = null;
	}
	
	private List<Object> items = null;
	
	public LimitDeployAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Replaces the whole list and redraws. Separators are entries of any other type, or null.
	 */
	public void setItems(List<Object> items) {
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
		super.clear();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(items == null) {
			return 0;
		}
		
		// 0：分组或员工配额行，1：分隔行
		Object object = items.get(position);
		// For example, a list of group, null, user gives types 0, 1, 0: the null entry fails both
		// instanceof checks and becomes a separator.
		if(object instanceof FBGroupRespsResponseModel || object instanceof FBUserRespsResponseModel) {
			return 0;
		}
		
		return 1;
	}
	
	@Override
	public int getViewTypeCount() {
		// This must match the two values getItemViewType returns. The list uses it to keep
		// recycled rows of each type apart, which is what makes the holder casts in getView agree
		// with the tag.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LimitDeployHolder holder = null;
		LimitExcisionHolder excisionHolder = null;
		
		// The type decides both which layout is inflated and which holder class a recycled row's
		// tag is cast to.
		int type = getItemViewType(position);
		if(convertView == null) {
			switch(type) {
			case 0:{
				holder = new LimitDeployHolder();
				
				convertView = View.inflate(context, R.layout.limit_deploy_item, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.limit_deploy_item_name_textview);
				holder.moneyView = (TextView)convertView.findViewById(R.id.limit_deploy_item_money_textview);
				
				convertView.setTag(holder);
				}
				break;
			case 1:{
				excisionHolder = new LimitExcisionHolder();
				
				convertView = View.inflate(context, R.layout.limit_deploy_excision_item, null);
				excisionHolder.excisionView = convertView.findViewById(R.id.limit_deploy_excision_item_view);
				
				convertView.setTag(excisionHolder);
				}
				break;
			}
		} else {
			switch(type) {
			case 0:{
				holder = (LimitDeployHolder)convertView.getTag();
				}
				break;
			case 1:{
				excisionHolder = (LimitExcisionHolder)convertView.getTag();
				}
				break;
			}
		}
		
		Object object = items.get(position);
		// For separator entries neither instanceof branch matches, so holder, which stays null for
		// type 1, is never touched.
		if(object != null) {
			if(object instanceof FBGroupRespsResponseModel) {	
				FBGroupRespsResponseModel group = (FBGroupRespsResponseModel)object;		
				// Group type 1 picks one suffix and any other group type picks the other. The
				// name, bracketed suffix and a colon are joined into one label.
				holder.nameView.setText(group.getGroupName()+"（"+(group.getGroupType() == 1 ? "合计" : "人均/月")+"）:");
				holder.moneyView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(group.getQuotaVal())));
			} else if(object instanceof FBUserRespsResponseModel) {				
				FBUserRespsResponseModel user = (FBUserRespsResponseModel)object;
				holder.nameView.setText(user.getUserName()+"（"+user.getUserMobile()+"）"+"配额:");
				holder.moneyView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(user.getQuotaVal())));
			}
		}
		
		return convertView;
	}

}
