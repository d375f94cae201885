/*
 * Feeds balance-history rows to a list view from a list of FBBalance2DataInfo that grows page by
 * page through addBalances. Each row is inflated once, its three text views are cached in a holder
 * kept as the view's tag, and recycled rows reuse that holder before getView writes the remark,
 * date and amount.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.wallet.FBBalance2DataInfo;
import com.utils.NumberUtils;

import java.util.List;

/*余额流水*/
public class BalanceAdapter extends BaseListAdapter{

	class BalanceViewHolder{
		private TextView	nameText		= null;
		private TextView	timeText		= null;
		private TextView	numberText		= null;
	}
	
	private List<FBBalance2DataInfo> balances = null;
	public BalanceAdapter(Context context) {
		super(context);
	}
	
	/**
	 * The first call adopts the caller's list itself, so later calls append into, and clear
	 * empties, that same list; once a list is held the argument must be non-null, as addAll is
	 * called on it.
	 */
	public void addBalances(List<FBBalance2DataInfo> balances){
		if( this.balances == null ){
			this.balances = balances;
		}
		else{
			this.balances.addAll(balances);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ( balances == null ? 0 : balances.size() );
	}

	@Override
	public Object getItem(int position) {
		return (balances == null ? null : balances.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		if( this.balances != null ){
			this.balances.clear();
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceViewHolder holder;
		
		if( convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.balance_item, null, false);
			holder = new BalanceViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.balance_item_name_textview);
			holder.timeText = (TextView)convertView.findViewById(R.id.balance_item_time_textview);
			holder.numberText = (TextView)convertView.findViewById(R.id.balance_item_number_textview);
			convertView.setTag(holder);
		}
		else{
			holder = (BalanceViewHolder)convertView.getTag();
		}
		FBBalance2DataInfo info = balances.get(position);
		if( info == null ){
			return convertView;
		}
		// Only a positive discount adds the bracketed suffix; a discount of 0 shows the remark
		// alone, and a null remark prints as the text null.
		if( info.getDisCountValue() > 0 ){
			holder.nameText.setText(info.getBalanceRemark() + "  (优惠" + NumberUtils.formatTwoDecimals(info.getDisCountValue()) + "元)");
		}
		
		else{
			holder.nameText.setText("" + info.getBalanceRemark());
		}
		holder.timeText.setText("" + info.getBalanceDate());
		holder.numberText.setText(NumberUtils.formatTwoDecimals(info.getBalanceValue()) + "元");
		return convertView;
	}

}
