/*
 * Draws a horizontally scrolling strip of tabs that follows a ViewPager. setViewPager hooks an
 * internal page listener into the pager, applies fixed styling defaults and builds one child view
 * per adapter page: an icon, a spannable title or a plain title. Each tab gets a fixed share of
 * the measured width, so at most five tabs fill the visible area. Page scroll events store the
 * current page and its fraction, scroll the strip so the tab is centred and redraw the underline,
 * the sliding indicator and the dividers in onDraw. Page selection recolours the tab titles, and
 * every event is passed on to an optional external listener. When the width is not yet known at
 * build time, onMeasure rebuilds the tabs once it is.
 */
package com.garvaria.base.taps;

import air.com.cslz.flashbox.R;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 标签类
 *
 * 
 */
public class FBEasySlidingTabs extends HorizontalScrollView {

	/**
	 * 标签提供接口
	 */
	public interface TabIconProvider {
		public int getTabIcon(int postition);
	}

	/**
	 * Used only when the adapter is not a TabIconProvider. Drawable values are resource ids handed
	 * to setCompoundDrawablesWithIntrinsicBounds, where 0 leaves that side empty. getTabTitle is
	 * called again on every restyle to recolour the title.
	 */
	public interface SpannableTabProvider {
		public SpannableString getTabTitle(int postition);

		public int getLeftDrawable(int postition);

		public int getTopDrawable(int postition);

		public int getRightDrawable(int postition);

		public int getBottomDrawable(int postition);
	}

	// @formatter:off
	private static final int[] TEXT_ATTRS = { android.R.attr.textSize,
			android.R.attr.textColor };

	// @formatter:on

	/**
	 * 视图传呼机
	 */
	private ViewPager viewPager;
	/**
	 * 传呼机页面改变的监控者
	 */
	public ViewPager.OnPageChangeListener onPageChangeListener;
	/**
	 * 传呼机页面改变的内部监控者
	 */
	private final InternalPageChangeListener pageChangeListener = new InternalPageChangeListener();

	/**
	 * 线性布局容器
	 */
	private LinearLayout tabContainer;
	/**
	 * 标签的数量
	 */
	private int tabCount;
	private boolean isRebuilding = false;
	/**
	 * Page the indicator starts from while a drag is in progress. It is also the value written to
	 * and read back from the saved state.
	 */
	private int scrollPosition = 0;
	/**
	 * Page whose tab is drawn in selectedTextColor by updateTabStyles.
	 */
	private int selectedPosition = 0;
	/**
	 * 偏移量
	 */
	private float positionOffset = 0;
	/**
	 * 视图宽度
	 */
	private int viewWidth;
	/**
	 * 标签的宽度
	 */
	private int tabWidth;
	/**
	 * 指标颜色
	 */
	private int indicatorColor = 0xFFFF4081;
	/**
	 * 下划线的颜色
	 */
	private int underlineColor = 0xFFDDDDDD;
	/**
	 * 分隔线的颜色
	 */
	private int dividerColor = 0x1A000000;
	/**
	 * 是否要扩展
	 */
	private boolean shouldExpand = false;
	/**
	 * 全大写
	 */
	private boolean allCaps = true;

	/**
	 * 滚动偏移量
	 */
	private int scrollOffset = 52;
	/**
	 * 指标高度
	 */
	private int indicatorHeight = 1;
	/**
	 * 下划线高度
	 */
	private int underlineHeight = 1;
	/**
	 * 分隔线上下内边距
	 */
	private int dividerPadding = 12;
	/**
	 * 标签的左右内边距
	 */
	private int tabPaddingLeftRight = 2;
	/**
	 * 分隔线宽度
	 */
	private int dividerWidth = 1;
	/**
	 * Pixels trimmed from both ends of the rectangle indicator when no indicator drawable is set.
	 */
	private int indicatorInset = 0;

	/**
	 * 文本大小
	 */
	private int textSize = 12;
	/**
	 * 文本颜色
	 */
	private int textColor = 0xFF303F9F;
	/**
	 * Colour of the selected tab's title. applyDefaults overwrites it with indicatorColor.
	 */
	private int selectedTextColor = 0xFFFF4081;
	/**
	 * 文本风格
	 */
	private Typeface typeface = null;
	/**
	 * 文本风格
	 */
	private int typefaceStyle = Typeface.NORMAL;
	/**
	 * 上次滚动位置
	 */
	private int lastScrollX = 0;
	/**
	 * Resolved through FestivalUtils when the field is initialised. It can be replaced by the XML
	 * attribute, and applyDefaults sets it to 0, which removes the tab backgrounds.
	 */
	private int tabBackgroundResId = FestivalUtils
			.getDrawableId("bg_easy_sliding_tabs");

	/**
	 * Used to upper-case titles on API levels that lack setAllCaps.
	 */
	private Locale locale;
	/**
	 * 指标画笔
	 */
	private Paint rectPaint;
	/**
	 * 分隔线画笔
	 */
	private Paint dividerPaint;

	/**
	 * 标签的布局参数
	 */
	private LinearLayout.LayoutParams tabLayoutParams;
	private LinearLayout.LayoutParams expandedTabLayoutParams;

	/**
	 * 上下文
	 */
	private Context context = null;
	/**
	 * 指标图片
	 */
	private Drawable indicatorDrawable;

	public FBEasySlidingTabs(Context context) {
		this(context, null);
	}

	public FBEasySlidingTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FBEasySlidingTabs(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Converts the field defaults from dp and sp to pixels before the XML attributes are read.
	 * Because getDimension returns pixels, the attributes can then replace those converted values
	 * directly. For example, a 52 dp scroll offset at density 2 becomes 104 px.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		FBEasySlidingTabs.this.setHorizontalScrollBarEnabled(false);
		FBEasySlidingTabs.this.setFillViewport(true);
		FBEasySlidingTabs.this.setWillNotDraw(false);

		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabContainer, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// 获取手机设置的屏幕密度
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		scrollOffset = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, scrollOffset, displayMetrics);
		indicatorHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, displayMetrics);
		underlineHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, underlineHeight, displayMetrics);
		dividerPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dividerPadding, displayMetrics);
		tabPaddingLeftRight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight,
				displayMetrics);
		dividerWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dividerWidth, displayMetrics);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				textSize, displayMetrics);

		// 加载原始的TextView样式
		TypedArray textViewAttributes = context.obtainStyledAttributes(attrs,
				TEXT_ATTRS);
		textViewAttributes.recycle();

		// 加载原始的FBEasySlidingTabs样式
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.FBEasySlidingTabs);
		// Each attribute default here is the already converted pixel value, so a missing attribute
		// keeps the density-scaled default.
		textSize = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est11TextSize, textSize);
		indicatorColor = attributes.getColor(R.styleable.FBEasySlidingTabs_est02IndicatorColor, indicatorColor);
		underlineColor = attributes.getColor(R.styleable.FBEasySlidingTabs_est13UnderlineColor, underlineColor);
		textColor = attributes.getColor(R.styleable.FBEasySlidingTabs_est10TextColor, textColor);
		selectedTextColor = attributes.getColor(R.styleable.FBEasySlidingTabs_est06SelectedTextColor, selectedTextColor);
		dividerColor = attributes.getColor(R.styleable.FBEasySlidingTabs_est00DividerColor, dividerColor);
		indicatorHeight = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est04IndicatorHeight, indicatorHeight);
		underlineHeight = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est14UnderlineHeight, underlineHeight);
		dividerPadding = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est01DividerPadding, dividerPadding);
		tabPaddingLeftRight = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est09TabPaddingLeftRight,
				tabPaddingLeftRight);
		tabBackgroundResId = attributes.getResourceId(R.styleable.FBEasySlidingTabs_est08TabBackground, tabBackgroundResId);
		scrollOffset = (int) attributes.getDimension(R.styleable.FBEasySlidingTabs_est05ScrollOffset, scrollOffset);
		shouldExpand = attributes.getBoolean(R.styleable.FBEasySlidingTabs_est07ShouldExpand, shouldExpand);
		allCaps = attributes.getBoolean(R.styleable.FBEasySlidingTabs_est12TextAllCaps, allCaps);
		// Null when the attribute is absent, and onDraw then draws a plain rectangle indicator
		// instead.
		indicatorDrawable = attributes.getDrawable(R.styleable.FBEasySlidingTabs_est03IndicatorDrawable);
		indicatorInset = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, indicatorInset, displayMetrics);

		attributes.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);

		expandedTabLayoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f);

		if (locale == null) {
			locale = getResources().getConfiguration().locale;
		}
	}

	/**
	 * Runs on every setViewPager and replaces the XML styling: tabs expand, dividers become colour
	 * 0, tab backgrounds are removed, and the selected text takes the indicator colour. A
	 * COMPLEX_UNIT_PX conversion returns its input unchanged, so the heights and text size keep
	 * their current pixel values and only pass through their setters again.
	 */
	private void applyDefaults() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		setShouldExpand(true);
		setDividerColor(0);
		setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, underlineHeight, displayMetrics));
		setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, indicatorHeight, displayMetrics));
		setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				textSize, displayMetrics));
		setIndicatorColor(indicatorColor);
		setSelectedTextColor(indicatorColor);
		setUnderlineColor(underlineColor);
		setTabBackground(0);
	}

	/**
	 * Returns silently when there is no pager or no adapter. The pager's page listener is replaced
	 * by the internal one, so outside code must register through this class's
	 * setOnPageChangeListener to keep receiving page events.
	 */
	public void setViewPager(ViewPager pager) {
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		this.viewPager = pager;
		// The selection is taken before the tabs are built so that the first restyle colours the
		// right tab.
		this.selectedPosition = pager.getCurrentItem();
		if (this.viewPager.getAdapter() == null) {
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}
		this.viewPager.setOnPageChangeListener(pageChangeListener);
		applyDefaults();
		notifyDataChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.onPageChangeListener = listener;
	}

	/**
	 * 通知数据改变
	 */
	public void notifyDataChanged() {
		// Call this after the adapter's page count or titles change. The width is read only while
		// it is still unknown, and if it stays 0, the tabs are built without fixed widths until
		// onMeasure rebuilds them.
		if (viewWidth == 0) {
			viewWidth = getMeasuredWidth();
		}
		populateTabs();
	}

	/**
	 * 填充选项卡
	 */
	private void populateTabs() {
		isRebuilding = true;

		// Every rebuild starts from an empty container, so the child index always equals the page
		// index.
		tabContainer.removeAllViews();
		this.tabCount = viewPager.getAdapter().getCount();

		for (int i = 0; i < this.tabCount; i++) {
			// The adapter's type picks the tab kind for each page: an icon provider comes first,
			// then a spannable provider, and otherwise the page title.
			if (this.viewPager.getAdapter() instanceof TabIconProvider) {
				TabIconProvider iconProvider = (TabIconProvider) this.viewPager
						.getAdapter();
				addIconTab(i, iconProvider.getTabIcon(i));
			} else {
				PagerAdapter adapter = this.viewPager.getAdapter();
				if (adapter instanceof SpannableTabProvider) {
					SpannableTabProvider spannableTabProvider = (SpannableTabProvider) adapter;
					addSpannableTab(i,
							spannableTabProvider.getTabTitle(i),
							spannableTabProvider.getLeftDrawable(i),
							spannableTabProvider.getTopDrawable(i),
							spannableTabProvider.getRightDrawable(i),
							spannableTabProvider.getBottomDrawable(i));
				} else {
					addTextTab(i, adapter.getPageTitle(i).toString());
				}
			}

		}
		updateTabStyles();
		// Child positions are valid only after layout, so the scroll to the current page waits for
		// the next global layout. The listener removes itself so that it runs only once per
		// rebuild.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
						scrollPosition = viewPager.getCurrentItem();
						scrollToTab(scrollPosition, 0);
					}
				});

	}

	private void addSpannableTab(final int position, SpannableString title,
			int leftDrawableId, int topDrawableId, int rightDrawableId,
			int bottomDrawableId) {
		TextView textview = new TextView(getContext());
		textview.setText(title);
		textview.setGravity(Gravity.CENTER);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// 左上右下四张图
		textview.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId,
				topDrawableId, rightDrawableId, bottomDrawableId);
		// 额外行间距8像素，行间距倍数1
		textview.setLineSpacing(8, 1);
		addTab(position, textview);
	}
	
	private void addTextTab(final int position, String title) {
		TextView textview = new TextView(getContext());
		textview.setText(title);
		textview.setGravity(Gravity.CENTER);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// 额外行间距5像素，行间距倍数1
		textview.setLineSpacing(5, 1);
		addTab(position, textview);
	}

	private void addIconTab(final int position, int resId) {
		ImageButton imageButton = new ImageButton(getContext());
		imageButton.setImageResource(resId);
		addTab(position, imageButton);
	}

	/**
	 * Clicking a tab only changes the pager's page, and the restyle then arrives through
	 * onPageSelected. The layout params are created the first time a width is known and are shared
	 * by every later tab, including those from later rebuilds. For example, a width of 1080 with 8
	 * pages gives 216 px per tab, and with 3 pages 360 px. addTab runs only inside the build loop,
	 * so tabCount is at least 1 and the division is safe.
	 */
	private void addTab(final int position, View tabView) {
		tabView.setFocusable(true);
		tabView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(position);
			}
		});
		if (viewWidth == 0) {
			viewWidth = getWidth();
		}
		// 一屏最多显示5个标签
		if (tabLayoutParams == null
				&& (viewWidth > 0)) {
			tabWidth = (viewWidth / (tabCount > 5 ? 5 : tabCount));
			tabLayoutParams = new LinearLayout.LayoutParams(tabWidth,
					LayoutParams.MATCH_PARENT);
		}
		if (tabLayoutParams != null) {
			tabView.setLayoutParams(tabLayoutParams);
		}
		tabContainer.addView(tabView, position);
	}

	/**
	 * 更新选择卡的风格
	 */
	private void updateTabStyles() {
		// Does nothing before setViewPager, because it reads the pager's adapter. Spannable tabs are
		// colored with a span on a fresh title from the provider. Size, typeface and caps apply
		// only to other text tabs.
		if (viewPager == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter instanceof SpannableTabProvider) {
			for (int i = 0; i < tabCount; i++) {
				View v = tabContainer.getChildAt(i);
				v.setBackgroundResource(tabBackgroundResId);
				if (v instanceof TextView) {
					TextView tab = (TextView) v;
					SpannableString spannableString = ((SpannableTabProvider) adapter)
							.getTabTitle(i);
					if (i == selectedPosition) {
						spannableString.setSpan(new ForegroundColorSpan(
								selectedTextColor), 0, spannableString.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						tab.setText(spannableString);
					} else {
						spannableString.setSpan(new ForegroundColorSpan(
								textColor), 0, spannableString.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						tab.setText(spannableString);
					}
				}
			}
		} else {
			// Icon tabs are not TextViews, so in this branch they only get the background.
			for (int i = 0; i < tabCount; i++) {
				View v = tabContainer.getChildAt(i);
				v.setBackgroundResource(tabBackgroundResId);
				if (v instanceof TextView) {
					TextView tab = (TextView) v;
					tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					tab.setTypeface(typeface, typefaceStyle);
					tab.setTextColor(textColor);
					if (allCaps) {
						if (Build.VERSION.SDK_INT >= 14) {
							tab.setAllCaps(true);
						} else {
							tab.setText(tab.getText().toString()
									.toUpperCase(locale));
						}
					}
					// setAllCaps() is only available from API 14, so the
					// above
					// lines
					// should be used for
					// older
					// API
					// 版本
					if (i == selectedPosition) {
						tab.setTextColor(selectedTextColor);
					} else {
						tab.setTextColor(textColor);
					}
				}
			}
		}
	}

	/**
	 * The first measure pass with a positive width records that width and rebuilds the tabs if a
	 * pager is already attached, so tabs built before layout get their fixed widths. viewWidth
	 * then stays positive and this does not repeat.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if ((width > 0) && (this.viewWidth <= 0)) {
			this.viewWidth = width;
			if (this.viewPager != null) {
				populateTabs();
			}
		}
	}

	/**
	 * The offset is recomputed on each call so that the target tab is centred. For example, with a
	 * 1080 px view and 216 px tabs the offset is 432, and a tab whose left edge is at 648 scrolls
	 * to 216. The first tab at rest is not shifted, so the strip starts flush left. lastScrollX
	 * skips a scrollTo call when the position has not changed.
	 */
	private void scrollToTab(int tabPosition, int positionOffset) {
		if (this.tabCount == 0) {
			return;
		}
		scrollOffset = getWidth() / 2 - tabWidth / 2;
		int newScrollX = tabContainer.getChildAt(tabPosition).getLeft()
				+ positionOffset;
		if (tabPosition > 0 || positionOffset > 0) {
			newScrollX -= scrollOffset;
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// With no tabs, getChildAt would return null, so nothing is drawn in that case or in the
		// layout editor.
		if (isInEditMode() || this.tabCount == 0) {
			return;
		}

		final int height = getHeight();
		// 画下部分的线
		rectPaint.setColor(underlineColor);
		// The underline spans the full container width along the bottom edge.
		float rectLeft = 0;
		float rectRight = this.tabContainer.getWidth();
		float rectBottom = height;
		float rectTop = rectBottom - underlineHeight;
		canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, rectPaint);
		// 划指示灯
		rectPaint.setColor(indicatorColor);
		View currentTab = this.tabContainer.getChildAt(this.scrollPosition);
		float currentTabStart = currentTab.getLeft();
		float currentTabEnd = currentTab.getRight();
		// While dragging toward the next tab, both indicator edges are interpolated linearly. For
		// example, at offset 0.25 from a tab at 0–216 toward a tab at 216–432, the indicator spans
		// 54–270.
		if ((this.positionOffset > 0f)
				&& (this.scrollPosition < this.tabCount - 1)) {

			View nextTab = this.tabContainer.getChildAt(this.scrollPosition + 1);
			final float nextTabStart = nextTab.getLeft();
			final float nextTabEnd = nextTab.getRight();
			currentTabStart = (this.positionOffset * nextTabStart + (1.0f - this.positionOffset)
					* currentTabStart);
			currentTabEnd = (this.positionOffset * nextTabEnd + (1.0f - this.positionOffset)
					* currentTabEnd);
		}
		// The drawable keeps its intrinsic size and is centred under the tab span. Since tabWidth
		// is shared, this is also correct between two tabs.
		if (indicatorDrawable != null) {
			int indicatorDrawableWidth = indicatorDrawable
					.getIntrinsicWidth();
			indicatorDrawable
					.setBounds(
							(int) (currentTabStart + tabWidth / 2 - indicatorDrawableWidth / 2),
							height - indicatorDrawable.getIntrinsicHeight(),
							(int) (currentTabEnd - tabWidth / 2 + indicatorDrawableWidth / 2),
							height);
			indicatorDrawable.draw(canvas);
		} else {
			// The integer division 80 / tabCount sets how many dp are trimmed from each side of
			// the bar. For example, 4 tabs trim 20 dp from each end, and more than 80 tabs trim
			// nothing.
			int indicatorWidthHalf = DensityUtils.dpToPx(80 / tabCount);
			canvas.drawRect(currentTabStart + indicatorInset
					+ indicatorWidthHalf, height - indicatorHeight,
					currentTabEnd - indicatorInset - indicatorWidthHalf,
					rectBottom, rectPaint);
		}
		// 绘制分隔线
		dividerPaint.setColor(dividerColor);
		// A divider is drawn at the right edge of every tab except the last, inset by
		// dividerPadding at the top and bottom.
		for (int i = 0; i < this.tabCount - 1; i++) {
			View tab = this.tabContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(),
					height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * The colour and size setters only invalidate, because onDraw reads these fields on every
	 * frame.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		this.indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public int getIndicatorColor() {
		return this.indicatorColor;
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public int getIndicatorHeight() {
		return indicatorHeight;
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setUnderlineColorResource(int resId) {
		this.underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public int getUnderlineColor() {
		return underlineColor;
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setDividerColorResource(int resId) {
		this.dividerColor = getResources().getColor(resId);
		invalidate();
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public int getUnderlineHeight() {
		return underlineHeight;
	}

	public void setDividerPadding(int dividerPaddingPx) {
		this.dividerPadding = dividerPaddingPx;
		invalidate();
	}

	public int getDividerPadding() {
		return dividerPadding;
	}

	public void setScrollOffset(int scrollOffsetPx) {
		this.scrollOffset = scrollOffsetPx;
		invalidate();
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public boolean getShouldExpand() {
		return shouldExpand;
	}

	/**
	 * Takes effect at the next restyle, such as a page selection or a call to a text setter.
	 */
	public void setAllCaps(boolean allCaps) {
		this.allCaps = allCaps;
	}

	/**
	 * Text and colour setters restyle at once through updateTabStyles, which does nothing until a
	 * pager is attached.
	 */
	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		updateTabStyles();
	}

	public void setTextColorResource(int resId) {
		this.textColor = getResources().getColor(resId);
		updateTabStyles();
	}

	public int getTextColor() {
		return textColor;
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	public void setSelectedTextColorResource(int resId) {
		this.selectedTextColor = getResources().getColor(resId);
		updateTabStyles();
	}

	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}

	public int getTabBackground() {
		return tabBackgroundResId;
	}

	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPaddingLeftRight = paddingPx;
		updateTabStyles();
	}

	public int getTabPaddingLeftRight() {
		return tabPaddingLeftRight;
	}

	/**
	 * Expects the SavedState produced by onSaveInstanceState. The restored page only positions the
	 * indicator until the next page scroll updates it.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		this.scrollPosition = savedState.selectedPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// The drawn page is stored under the field name selectedPosition.
		savedState.selectedPosition = this.scrollPosition;
		return savedState;
	}

	/**
	 * 传呼机改变点击监听者
	 * 
	 *
	 */
	private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Called repeatedly during a drag. For example, page 2 at offset 0.5 with 216 px tabs
		 * scrolls to the left edge of tab 2 plus 108. Returns early, without forwarding, when the
		 * tabs have not been built yet.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			scrollPosition = position;
			FBEasySlidingTabs.this.positionOffset = positionOffset;
			View selectedTabView = tabContainer.getChildAt(position);
			if (selectedTabView == null) {
				return;
			}
			scrollToTab(position,
					(int) (selectedTabView.getWidth() * positionOffset));
			invalidate();
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling stops, the strip snaps to the settled page with no fractional offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToTab(viewPager.getCurrentItem(), 0);
			}
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only the title colours change here, while onPageScrolled moves the indicator.
			selectedPosition = position;
			updateTabStyles();
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(position);
			}
		}

	}

	/**
	 * The parcel holds the super state followed by one int, and the private constructor must read
	 * them back in the same order.
	 */
	static class SavedState extends BaseSavedState {
		int selectedPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			selectedPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(selectedPosition);
		}

		/**
		 * Android rebuilds the state from a parcel through this CREATOR.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
