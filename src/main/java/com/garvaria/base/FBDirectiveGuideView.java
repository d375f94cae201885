/*
 * Fills a RelativeLayout with an inflated guide layout at full size, then styles a news text and
 * two button texts with a font loaded from the app's assets. Both buttons send their clicks to
 * this view's own onClick. The two-argument constructor delegates to the three-argument one with a
 * default style of 0, which stores the context before calling initViews, because inflation and the
 * asset lookup both read that field.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 指令引导视图。
 */

public class FBDirectiveGuideView extends RelativeLayout implements View.OnClickListener{

    /**
     * 上下文。
     */
    private Context context = null;

    /**
     * 内容视图。
     */
    private View contentView = null;

    /**
     * 备用视图A和B。
     */
    private View spareViewA = null;
    private View spareViewB = null;

    /**
     * 字体属性。
     */
    private Typeface typeface = null;

    /**
     * 布局参数。
     */
    private LayoutParams layoutParams = null;

    /**
     * 构造。
     * @param context 上下文。
     * @param attrs 属性配置。
     * @param defStyleAttr 默认格式。
     */
    public FBDirectiveGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initViews, which uses this field rather than the constructor
        // argument.
        this.context = context;

        initViews();
    }

    /**
     * 构造函数。
     * @param context 上下文。
     * @param attrs 属性配置。
     */
    public FBDirectiveGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View、ViewGroup组件。
     */
    public void initViews(){
        //  初始化内容视图。
        contentView = View.inflate(context, R.layout.directive_guide_view_1, null);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dfshaonvw5.ttf");
        // MATCH_PARENT in both directions makes the guide content cover this layout completely.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //  添加视图。
        addView(contentView, layoutParams);

        // Each id must exist in the guide layout; a missing one returns null and the next call
        // throws.
        final TextView notLatestTextView = contentView.findViewById(R.id.directive_guide_view_1_news_textview);
        notLatestTextView.setTypeface(typeface);

        final TextView okButton = contentView.findViewById(R.id.directive_guide_view_1_ok_button);
        // The same listener serves both buttons, so onClick must tell them apart by the clicked
        // view.
        okButton.setOnClickListener(this);
        okButton.setTypeface(typeface);

        final TextView closeButton = contentView.findViewById(R.id.directive_guide_view_1_nook_button);
        closeButton.setOnClickListener(this);
        closeButton.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
    }
}
