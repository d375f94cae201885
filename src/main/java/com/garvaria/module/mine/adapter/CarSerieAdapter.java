/*
 * Shows car series names from a list of FBCarSerieItemResponseModel that setSeries replaces whole
 * and then redraws. Rows are inflated once with the name view cached in a holder on the tag; a
 * null entry leaves the row's text unchanged.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBCarSerieItemResponseModel;

import java.util.List;

/*车系适配器*/
public class CarSerieAdapter extends BaseListAdapter{
	class CarSerieViewHolder{
		public TextView		nameText	= null;
	}
	
	private List<FBCarSerieItemResponseModel> series = null;
	
	public CarSerieAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Keeps the caller's list itself, so clear empties that same list.
	 */
	public void setSeries(List<FBCarSerieItemResponseModel> series) {
		this.series = series;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (series == null ? 0 : series.size());
	}

	@Override
	public Object getItem(int position) {
		return (series == null ? null : series.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		if( this.series != null ){
			this.series.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarSerieViewHolder holder = null;
		if( convertView == null ){
			holder = new CarSerieViewHolder();
			convertView = View.inflate(context, R.layout.car_serie_item, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.id_car_serie_item_text);
			convertView.setTag(holder);
		}
		else{
			holder = (CarSerieViewHolder)convertView.getTag();
		}
		// series must be non-null here; getCount returns 0 for null, so the list view asks for no
		// rows then.
		FBCarSerieItemResponseModel serie = series.get(position);
		if( serie != null ){
			holder.nameText.setText( "" + serie.getCarName() );
		}
		return convertView;
	}
	
}
