/*
 * Adapter listing nearby service points from FBNearbyNetworkData, with pointType picking a variant
 * that getView branches on. Data arrives through addNodes and is dropped by clear. getView reuses
 * rows through ViewHolder, so each bind sets visibility and text both ways rather than relying on
 * the layout. One click listener is attached to every row's navigation button and item layout; the
 * button's tag carries the row position as a string and holder.boundData the bound item, so the
 * listener can find them.
 */
package com.garvaria.module.homepage.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.utils.FestivalUtils;
import com.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearbyListAdapter extends BaseListAdapter {
    private List<FBNearbyNetworkData> nodes = null;
    private String addressPrefix = "";
    private View.OnClickListener clickListener = null;
    /**
     * Replaced by the constructor; getView branches on the values 1, 2 and 4.
     */
    protected int pointType = 1;

    public NearbyListAdapter(Context context, int type, View.OnClickListener listener) {
        super(context);
        clickListener = listener;
        pointType = type;
        // Built once from the address string resource plus a colon and put in front of every
        // address line.
        addressPrefix = context.getResources().getString(R.string.address) + ":";
    }

    /**
     * Appends and never replaces, and duplicates are kept. The list is created on first use. Call
     * clear first to reload.
     */
    public void addNodes(List<FBNearbyNetworkData> infos) {
        if (nodes == null)
            nodes = new ArrayList<FBNearbyNetworkData>();
        nodes.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public Object getItem(int arg0) {
        return nodes == null ? null : nodes.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public void clear() {
        super.clear();
        if (nodes != null) {
            nodes.clear();
        }
        // Nulling the list lets addNodes start a fresh one; until then getCount is 0.
        nodes = null;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Layout is looked up by name; listeners are attached only here, once per inflated
            // row, because the same listener serves every position.
            convertView = LayoutInflater.from(context).inflate(FestivalUtils.getLayoutId("car_wash_point_item"), null, false);

            holder.icon = (ImageView) convertView.findViewById(R.id.id_car_wash_point_item_imageview);

            holder.nameText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_textview);

            holder.addressText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_address);

            holder.bespeakText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_bespeak_textview);

            holder.stateText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_state);

            holder.distanceText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_distance);

            holder.navigateButton = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_navigation);

            holder.navigateButton.setOnClickListener(clickListener);

            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.id_car_wash_point_item_linearlayout);

            holder.itemLayout.setOnClickListener(clickListener);

            holder.bookStateText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_booksta);
            holder.couponsText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_coupons_view);
            holder.manualCouponsText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_manual_coupons_view);
            holder.vipTagImage = (ImageView) convertView.findViewById(R.id.id_car_wash_point_item_vip_tab_view);
            holder.chargeImage = (ImageView) convertView.findViewById(R.id.id_car_wash_point_item_charge_view);
            holder.closeImage = (ImageView) convertView.findViewById(R.id.id_car_wash_point_item_close_view);

            holder.firstExtraText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_textview_1);
            holder.secondExtraText = (TextView) convertView.findViewById(R.id.id_car_wash_point_item_textview_2);

            // The holder rides on the view's tag so a recycled row skips every lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position is assumed to be below getCount; a null entry returns the view as it is, still
        // showing whatever it was last bound to.
        FBNearbyNetworkData data = nodes.get(position);
        if (data == null) {
            return convertView;
        }

        // The two extra labels appear only for type 2 points flagged as recently reserved; every
        // other case hides them, which also clears what a recycled row showed.
        if ((pointType == 2) && data.getRecentReserveBool()) {
                    holder.firstExtraText.setVisibility(View.VISIBLE);
                    holder.secondExtraText.setVisibility(View.VISIBLE);

        } else {
                    holder.firstExtraText.setVisibility(View.GONE);
                    holder.secondExtraText.setVisibility(View.GONE);
        }

        // The icon is reset to the default on each bind before the type 1 and type 4 overrides, so
        // a recycled row cannot keep a red or key icon.
        holder.icon.setImageResource(FestivalUtils.getMipmapId("car_illustration"));

        if (pointType == 1) {
            // Type 1 hides the booking-state label and makes the bespeak label INVISIBLE, keeping
            // its space; the later type checks never show either again for type 1.
            holder.bookStateText.setVisibility(View.GONE);
            holder.bespeakText.setVisibility(View.INVISIBLE);
			if (data.getSubsidySta() == 2) {
                holder.icon.setImageResource(FestivalUtils.getMipmapId("car_illustration_red"));

            }
        } else if (pointType == 4) {
            holder.icon.setImageResource(FestivalUtils.getMipmapId("node_key"));

        }
        // Refreshed on every bind because the view may now stand for a different position, e.g.
        // row 5 gets the tag "5".
        holder.navigateButton.setTag(position + "");
        holder.boundData = data;

        // Type 4 puts a fixed label before the name and, below, takes the address from the cabinet
        // address instead of the node location.
        if (pointType == 4) {
            holder.nameText.setText("\u6240\u5c5e\u7f51\u70b9\uff1a" + data.getNodeName());

        } else {
            holder.nameText.setText(data.getNodeName());
        }

        holder.addressText.setText(addressPrefix + (pointType != 4 ? data.getNodeLocation() : data.getCabinetAddr()));
        holder.distanceText.setText(AndroidUtils.formatDistance(data.getDistance()));

		int dayApp = data.getDayAppiont();

        // Day code 4 shows a fixed grey label. Any other code shows the free places, max minus
        // booked: e.g. 10 and 7 put 3 in the label, while 10 and 10, or more booked than the max,
        // give the full label.
        if (dayApp == 4) {
            holder.bespeakText.setText("\u4f11\u606f");
            holder.bespeakText.setTextColor(FestivalUtils.getColor("#999999"));
        } else {
            int maxAppiontLimit = data.getMaxAppiontNum();
            int totalAppiont = data.getNodeAppiontNum();
            int num = maxAppiontLimit - totalAppiont;
            if (num > 0) {
                holder.bespeakText.setText("\u8fd8\u53ef\u9884\u7ea6" + num + "\u4eba");
                holder.bespeakText.setTextColor(FestivalUtils.getColor("#2196F3"));
            } else {
                holder.bespeakText.setText("\u5df2\u9884\u7ea6\u6ee1");
                holder.bespeakText.setTextColor(FestivalUtils.getColor("#2196F3"));
            }
        }
        // For every type except 1, the bespeak label is hidden, keeping its space, once the
        // appointment status is 3 or more.
        if(pointType != 1){
        	int vis = data.getAppiontStatus() >= 3 ? View.INVISIBLE : View.VISIBLE;
        	holder.bespeakText.setVisibility(vis);
        }

        String abilities = data.getNodeAbility();
        List<String> lables = Arrays.asList(abilities.split(","));

        // Each badge shows only when its flag equals 2; coupons are limited to type 1 and manual
        // coupons to every other type.
        holder.couponsText.setVisibility((data.getAvailableCoupons() == 2 && pointType == 1) ? View.VISIBLE : View.GONE);
        holder.manualCouponsText.setVisibility((data.getEmployeeCoupons() == 2 && pointType != 1) ? View.VISIBLE : View.GONE);

        holder.vipTagImage.setVisibility((data.getMemberFlag() == 2) ? View.VISIBLE : View.GONE);
        holder.chargeImage.setVisibility((data.getChargeFlag() == 2) ? View.VISIBLE : View.GONE);
        holder.closeImage.setVisibility((data.getCloseFlag() == 2) ? View.VISIBLE : View.GONE);

        int state = data.getNodeStatus();

        // Hidden for type 4. Statuses 1 and 2 share text and blue background, 3 uses grey, and any
        // other value leaves the text and background from the layout or the row's previous bind.
        holder.stateText.setVisibility(pointType != 4 ? View.VISIBLE : View.GONE);

        switch (state) {
            case 1:
                holder.stateText.setText("\u8425\u4e1a\u4e2d");
                holder.stateText.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));
                break;
            case 2:
                holder.stateText.setText("\u8425\u4e1a\u4e2d");
                holder.stateText.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));

                break;
            case 3:
                holder.stateText.setText("\u7ef4\u62a4\u4e2d");
                holder.stateText.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_bbbbbb"));

                break;
            default:
                break;
        }
        // Made visible for every type but 1. Appointment status 1 overrides the day-based text;
        // otherwise day codes 1 to 3 give green text, 4 grey, and other codes leave the previous
        // text.
        if (pointType != 1) {
            holder.bookStateText.setVisibility(View.VISIBLE);
        }
        if (data.getAppiontStatus() == 1) {

            holder.bookStateText.setText("\u5df2\u9884\u7ea6");
            holder.bookStateText.setTextColor(Color.parseColor("#57AFFA"));
        } else {
            switch (dayApp) {
                case 1:
                    holder.bookStateText.setText("\u5168\u5929\u53ef\u7ea6");
                    holder.bookStateText.setTextColor(Color.parseColor("#3FAD0F"));
                    break;
                case 2:
                    holder.bookStateText.setText("\u4e0a\u5348\u53ef\u7ea6");
                    holder.bookStateText.setTextColor(Color.parseColor("#3FAD0F"));
                    break;
                case 3:
                    holder.bookStateText.setText("\u4e0b\u5348\u53ef\u7ea6");
                    holder.bookStateText.setTextColor(Color.parseColor("#3FAD0F"));
                    break;
                case 4:
                    holder.bookStateText.setText("\u4f11\u606f");
                    holder.bookStateText.setTextColor(Color.parseColor("#999999"));
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, created once per inflated row and kept as its tag.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView addressText;
        public TextView distanceText;
        public TextView navigateButton;
        public TextView stateText;
        public RelativeLayout itemLayout;
        /**
         * Reassigned on each bind so click handling can reach the item the row now shows.
         */
        public FBNearbyNetworkData boundData;
        public TextView bespeakText;
        public TextView bookStateText; // 是否已预约
        public TextView couponsText;
        public TextView manualCouponsText;
        public ImageView vipTagImage;
        public ImageView chargeImage;
        public ImageView closeImage;

        public TextView firstExtraText;
        public TextView secondExtraText;

        public ViewHolder() {
            icon = null;
            nameText = null;
            addressText = null;
            distanceText = null;
            navigateButton = null;
            stateText = null;
            itemLayout = null;
            boundData = null;
            bespeakText = null;
            bookStateText = null;
            couponsText = null;
            manualCouponsText = null;
            vipTagImage = null;
            chargeImage = null;
            closeImage = null;

            firstExtraText = null;
            secondExtraText = null;
        }
    }
}
