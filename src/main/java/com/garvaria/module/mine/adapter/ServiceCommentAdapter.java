/*
 * Shows a list of service items that the user rates as satisfied or not, each row holding a name
 * and two tappable choices drawn as selected or unselected according to the item's status. The
 * caller supplies the whole list through setServiceDeploys, changes one item's status through
 * updateStatusById, and later collects the choices with buildRemindConfigs. Both choice layouts of
 * every row share the constructor's listener and carry the item id as a string tag, so the
 * listener can read the id from whichever layout was tapped. Status 0 means nothing chosen, 1
 * satisfied and 2 not satisfied, as the comment in getView states.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.evaluate.FBServiceDeployDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评论的Adapter
 */
public class ServiceCommentAdapter extends BaseListAdapter
{
    /**
     * Held by reference from setServiceDeploys and replaced whole on each call; updateStatusById
     * writes statuses into these same objects.
     */
    private List<FBServiceDeployDataInfo> serviceDeploys = null;
    private OnClickListener clickListener = null;

    /**
     * 构造函数
     * @param context 环境对象
     * @param productListener 评价项的点击事件
     */
    public ServiceCommentAdapter(Context context, OnClickListener productListener)
    {
        super(context);
        this.clickListener = productListener;
    }

    /**
     * 设置服务评论列表
     * @param serviceDeploys 服务评论列表
     */
    public void setServiceDeploys(List<FBServiceDeployDataInfo> serviceDeploys)
    {
        // Replaces rather than appends, and a null list makes the adapter report no rows.
        this.serviceDeploys = serviceDeploys;
        notifyDataSetChanged();
    }

    /**
     * 构建提醒配置参数信息
     * @return 提醒配置参数信息
     */
    public List<Object> buildRemindConfigs()
    {
        // Always returns a list, empty when nothing is loaded, never null.
        List<Object> configs = new ArrayList<Object>();
        if (serviceDeploys == null || serviceDeploys.size() == 0)
        {
            return configs;
        }

        Map<String, Integer> remindMap;
        for (FBServiceDeployDataInfo serviceDeployInfo : serviceDeploys)
        {
            // Items with status 0, nothing chosen, are left out. Status 1 maps to enableRemind 2
            // and any other non-zero status maps to 1. For example ids 7, 8 and 9 with statuses 1,
            // 0 and 2 give two maps: configId 7 with enableRemind 2, and configId 9 with
            // enableRemind 1.
            if (serviceDeployInfo.getStatus() != 0)
            {
                remindMap = new HashMap<String, Integer>();
                remindMap.put("configId", serviceDeployInfo.getId());
                remindMap.put("enableRemind", (serviceDeployInfo.getStatus() == 1 ? 2 : 1));
                configs.add(remindMap);
            }
        }
        return configs;
    }

    /**
     * 根据服务评论主键 更新服务评论状态
     * @param serviceId 服务评论主键
     * @param status 服务评论状态
     */
    public void updateStatusById(int serviceId, int status)
    {
        // Only the first item whose id matches gets the new status, and the list refreshes only
        // when a match is found; an unknown id changes nothing.
        if (serviceDeploys == null || serviceDeploys.size() == 0)
        {
            return;
        }

        for (FBServiceDeployDataInfo serviceDeployInfo : serviceDeploys)
        {
            if (serviceDeployInfo.getId() == serviceId)
            {
               serviceDeployInfo.setStatus(status);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getCount()
    {
        return (serviceDeploys == null ? 0 : serviceDeploys.size());
    }

    @Override
    public Object getItem(int position)
    {
        return (serviceDeploys == null ? 0 : serviceDeploys.get(position));
    }

    @Override
    public void clear()
    {
        // Only the base state is cleared; the held list is not touched, so getCount still reports
        // its size.
        super.clear();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ServiceCommentViewHolder viewHolder = null;
        View view = null;

        // Views looked up once at inflation are cached in the holder on the view tag, and both
        // choice layouts get the shared listener only once per inflated row.
        if (convertView == null)
        {
            viewHolder = new ServiceCommentViewHolder();
            view = View.inflate(context, R.layout.service_comment_item, null);
            viewHolder.nameText = (TextView)view.findViewById(R.id.service_comment_item_name_textview);
            viewHolder.circleImage1 = (ImageView)view.findViewById(R.id.service_comment_item_circle_image_1);
            viewHolder.expressionImage1 = (ImageView)view.findViewById(R.id.service_comment_item_expression_image_1);
            viewHolder.senseText1 = (TextView)view.findViewById(R.id.service_comment_item_sense_textview_1);
            viewHolder.circleImage2 = (ImageView)view.findViewById(R.id.service_comment_item_circle_image_2);
            viewHolder.expressionImage2 = (ImageView)view.findViewById(R.id.service_comment_item_expression_image_2);
            viewHolder.senseText2 = (TextView)view.findViewById(R.id.service_comment_item_sense_textview_2);
            viewHolder.evaluateLayout1 = (LinearLayout)view.findViewById(R.id.service_comment_item_evaluate_layout_1);
            viewHolder.evaluateLayout2 = (LinearLayout)view.findViewById(R.id.service_comment_item_evaluate_layout_2);
            viewHolder.evaluateLayout1.setOnClickListener(clickListener);
            viewHolder.evaluateLayout2.setOnClickListener(clickListener);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (ServiceCommentViewHolder)view.getTag();
        }

        FBServiceDeployDataInfo serviceDeployInfo = serviceDeploys.get(position);
        if (serviceDeployInfo == null)
        {
            return view;
        }

        // The id is stored as a String, so whatever reads these tags gets text, not an int.
        viewHolder.evaluateLayout1.setTag(serviceDeployInfo.getId() + "");
        viewHolder.evaluateLayout2.setTag(serviceDeployInfo.getId() + "");
        // Concatenating with an empty string turns a null config object into the text null rather
        // than throwing.
        viewHolder.nameText.setText(serviceDeployInfo.getConfigObj() + "");
        // Each handled status sets both choices, so a recycled row carries nothing over from its
        // previous item; any other status leaves the images and colours as they were.
        switch (serviceDeployInfo.getStatus())
        {
            case 0://0-未选中;1-满意;2-不满意
                viewHolder.circleImage1.setImageResource(R.mipmap.circle2);
                viewHolder.expressionImage1.setImageResource(R.mipmap.pleased_nor1);
                viewHolder.senseText1.setTextColor(Color.parseColor("#4E5466"));
                viewHolder.circleImage2.setImageResource(R.mipmap.circle2);
                viewHolder.expressionImage2.setImageResource(R.mipmap.notpleased_nor);
                viewHolder.senseText2.setTextColor(Color.parseColor("#4E5466"));
                break;
            case 1:
                viewHolder.circleImage1.setImageResource(R.mipmap.circle1);
                viewHolder.expressionImage1.setImageResource(R.mipmap.pleased_sel1);
                viewHolder.senseText1.setTextColor(Color.parseColor("#F9C308"));
                viewHolder.circleImage2.setImageResource(R.mipmap.circle2);
                viewHolder.expressionImage2.setImageResource(R.mipmap.notpleased_nor);
                viewHolder.senseText2.setTextColor(Color.parseColor("#4E5466"));
                break;
            case 2:
                viewHolder.circleImage1.setImageResource(R.mipmap.circle2);
                viewHolder.expressionImage1.setImageResource(R.mipmap.pleased_nor1);
                viewHolder.senseText1.setTextColor(Color.parseColor("#4E5466"));
                viewHolder.circleImage2.setImageResource(R.mipmap.circle1);
                viewHolder.expressionImage2.setImageResource(R.mipmap.not_pleased_sel2);
                viewHolder.senseText2.setTextColor(Color.parseColor("#F9C308"));
                break;
            default:
                break;
        }
        return view;
    }


    /**
     * Caches the row's name, each choice's circle, face and label views, and the two tappable
     * layouts.
     */
    class ServiceCommentViewHolder
    {
        private TextView nameText = null;
        private ImageView circleImage1 = null;
        private ImageView expressionImage1 = null;
        private TextView senseText1 = null;
        private ImageView circleImage2 = null;
        private ImageView expressionImage2 = null;
        private TextView senseText2 = null;
        private LinearLayout evaluateLayout1 = null;
        private LinearLayout evaluateLayout2 = null;
    }
}
