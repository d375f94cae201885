/*
 * Wraps an inflated layout that holds an FBEditText and a delete ImageView into one search box.
 * The box is styled from XML attributes, with defaults when they are absent. The edit text reports
 * changes to onChange, which shows the delete button only while there is text and passes the text
 * on to the registered OnSearchChangeCallBack. Clicking the delete button empties the edit text.
 * setChildrenNonTouch turns editing off and makes this layout take every touch before its children
 * see it.
 */
package com.garvaria.base.search;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvaria.base.FBEditText;

public class FBSearchView extends LinearLayout implements View.OnClickListener,
		FBEditText.OnFocusAcquisitionListener, FBEditText.OnChangeListener,
		FBEditText.OnKeyListener {

	public interface OnSearchChangeCallBack {
		void onSearchChanged(String searchStr);
	}

	private String hintText = "";
	private float textSize = 18;
	private int textColor = 0;
	private int hintTextColor = 0;
	private FBEditText editText = null;
	private ImageView deleteButton;
	private Context context = null;
	private int backgroundResId = 0;
	private View container = null;
	private OnSearchChangeCallBack searchChangeCallBack = null;
	/**
	 * When true, onInterceptTouchEvent takes every touch before the inner edit text sees it.
	 */
	private Boolean childrenNonTouch = false;

	public FBSearchView(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	public FBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// The size comes back in pixels, so it is applied below with COMPLEX_UNIT_PX.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FBSearchView);
		try {
			// TypedArray.getString returns null when the attribute is missing, so hintText can be
			// null despite its empty default.
			hintText = a.getString(R.styleable.FBSearchView_sv3Hint);
			// When the attribute is absent, 26 is used directly as a pixel size.
			textSize = a.getDimension(R.styleable.FBSearchView_sv2TextSize, 26);
			textColor = a.getColor(R.styleable.FBSearchView_sv1TextColor, 0xFF999999);
			hintTextColor = a.getColor(R.styleable.FBSearchView_sv4HintColor, 0xFF999999);
			backgroundResId = a
					.getResourceId(R.styleable.FBSearchView_sv5Background, R.drawable.rounded_rectangle_40_ffffff);
			a.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The layout is inflated without a parent so that addView below can attach it with
		// match-parent params. Its background comes from the attribute, or from the rounded
		// rectangle by default.
		container = LayoutInflater.from(context).inflate(
				R.layout.search_component_view, null, false);
		container.setBackgroundResource(backgroundResId);

		editText = (FBEditText) container
				.findViewById(R.id.id_search_component_view_search_text);
		deleteButton = (ImageView) container
				.findViewById(R.id.id_search_component_view_delete_btn);
		// Starts hidden and is shown only once onChange sees non-empty text.
		deleteButton.setVisibility(View.GONE);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editText.setTextColor(textColor);
		editText.setHint(hintText);
		editText.setHintTextColor(hintTextColor);

		editText.setOnKeyCallBack(this);
		editText.setOnChangeCallBack(this);
		deleteButton.setOnClickListener(this);
		addView(container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The view listens to its own clicks, but onClick acts only on the delete button, so a
		// click on the rest of the box does nothing.
		setOnClickListener(this);
	}

	public FBSearchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置是否可以点击
	 */
	public void setChildrenNonTouch(Boolean childrenNonTouch) {
		// Turning touch off clears the edit text's focus, and turning it back on requests focus
		// for it.
		this.childrenNonTouch = childrenNonTouch;
		editText.setEnabled(!childrenNonTouch);
		editText.setFocusable(!childrenNonTouch);
		if (childrenNonTouch) {
			editText.clearFocus();
		} else {
			editText.requestFocus();
		}
	}

	/**
	 * 子视图不可点击时拦截事件
	 * 
	 * @return
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends the whole gesture to this view instead of the edit text and the
		// delete button.
		if (childrenNonTouch) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public String getHinText() {
		return hintText;
	}

	public void setHinText(String hinText) {
		this.hintText = hinText;
		editText.setHint(hinText);
	}

	public String getText() {
		// Trims the text, so "  ab " comes back as "ab", while the change callback gets the
		// untrimmed text.
		return editText.getText().toString().trim();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		editText.setTextSize(textSize);
	}

	public int getTextcolor() {
		return textColor;
	}

	public void setTextcolor(int textcolor) {
		this.textColor = textcolor;
		editText.setTextColor(context.getResources().getColor(textcolor));
	}

	public int getHinTextColor() {
		return this.hintTextColor;
	}

	public void setHinTextColor(int hintTextColor) {
		this.hintTextColor = hintTextColor;
		editText.setHintTextColor(context.getResources().getColor(
				hintTextColor));
	}

	@Override
	public void onClick(View v) {
		if (v.equals(deleteButton)) {
			editText.setText("");
		}
	}

	@Override
	public void onKeyAction(FBEditText v) {

	}

	@Override
	public void onFocusAcquisition(View v, boolean hasFocus) {

	}

	@Override
	public void onChange(FBEditText text) {
		// The check is on untrimmed text, so a field holding only spaces still shows the delete
		// button.
		if (text.getText().toString().equals("")) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}
		if (searchChangeCallBack != null) {
			searchChangeCallBack.onSearchChanged(text.getText().toString());
		}
	}

	public OnSearchChangeCallBack getOnSearchChangeCallBack() {
		return searchChangeCallBack;
	}

	public void setOnSearchChangeCallBack(
			OnSearchChangeCallBack onSearchChangeCallBack) {
		this.searchChangeCallBack = onSearchChangeCallBack;
	}

}
