/*
 * Wraps a FBOtherGridView and a no-data page in one FrameLayout. The constructor reads spacing and
 * column count from the layout's styled attributes and configures the grid with them. It then
 * inflates the no-data page above the grid and registers it as the grid's empty view, so the grid
 * shows or hides the page as the adapter's contents change. The public methods only forward to the
 * grid or to the no-data label, so they rely on the constructor having built both.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

/**常用的GridView封装，带无数据页面*/
public class FBOtherGridViewLayout extends FrameLayout {

    private FBOtherGridView  gridView     = null;
    private TextView         noDataText   = null;                   //没有数据时的提示文字
    private View             noDataView   = null;                                  //没有数据页面



    @SuppressLint("NewApi")
    public FBOtherGridViewLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);

        // Defaults: horizontal spacing 32 px, 4 columns, vertical spacing 30 px. A missing
        // attribute keeps its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FBOtherGridViewLayout);
        float  horizontalSpacing = 0;//水平间距
        int    numColumns        = 0;//列数
        float  verticalSpacing   = 0;//垂直间距

        try {
            horizontalSpacing = array.getDimension(R.styleable.FBOtherGridViewLayout_ogv0HorizontalSpacing ,32.0f );
            numColumns        = array.getInteger(R.styleable.FBOtherGridViewLayout_ogv1NumColumns , 4 );
            // The dimension is truncated to whole pixels here before being stored in a float, so
            // 30.6 px becomes 30.
            verticalSpacing   = (int)array.getDimension(R.styleable.FBOtherGridViewLayout_ogv2VerticalSpacing , 30.0f );
            array.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Resources resources  = context.getResources();

        // The grid is given the same attribute set, so plain GridView attributes in the layout XML
        // reach it as well as this frame.
        gridView = new FBOtherGridView(context, attrs);
        gridView.setScrollBarSize(DensityUtils.dpToPx(2));
        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        gridView.setSelector(resources.getDrawable(FestivalUtils.getDrawableId("dividers_style_1_00ffffff")));          //点击背景
        gridView.setCacheColorHint(resources.getColor(R.color.pure_00ffffff));         //设置拖动背景，整个背景为透明
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);                        //设置元素拉伸，将可用空间填满
        gridView.setHorizontalSpacing((int) horizontalSpacing);
        gridView.setVerticalSpacing((int) verticalSpacing);
        gridView.setNumColumns(numColumns);      //设置列数
        // The grid fills the whole frame, so the no-data page added later covers the same area.
        addView(gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        //初始化没有数据的页面
        noDataView  = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null, false);
        // 8 is View.GONE. The alpha starts fully opaque.
        noDataView.setVisibility(View.GONE);
        noDataView.setAlpha(1);
        // Inflated without a parent, the page's own root layout parameters are dropped and addView
        // gives it the frame's defaults; being added after the grid, it draws on top of it.
        addView(noDataView);
        // setEmptyView shows the page at once while no adapter is set, and from then on the grid
        // swaps between the page and itself as the adapter reports empty or not.
        gridView.setEmptyView(noDataView);

        // The label must exist in no_data_layout under this id, since setNoDataText writes to it
        // without a check.
        noDataText  = (TextView) noDataView.findViewById(R.id.id_NoData_marked_words);

    }

    public FBOtherGridViewLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**设置适配器*/
    public void setAdapter(ListAdapter adapter){
        // An empty adapter keeps the no-data page showing; the grid checks again whenever the
        // adapter reports a data change.
        gridView.setAdapter(adapter);
    }

    public void setNoDataText(String text){
        noDataText.setText(text);
    }

    /**Mark:- 设置选中 */
    public void setSelection (int position){
        gridView.setSelection(position);
    }

    /**Mark:- 设置事件 */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        gridView.setOnItemClickListener(listener);
    }

}
