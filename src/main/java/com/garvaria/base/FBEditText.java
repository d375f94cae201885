package com.garvaria.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 自定义输入文字样式的文本框。
 */

@SuppressLint("AppCompatCustomView")
public class FBEditText extends EditText implements View.OnFocusChangeListener, TextView.OnEditorActionListener{
    /**
     * 获取上下文。
     */
    private Context context = null;

    /**
     * 设置监听器，方便键盘回车键的处理。
     */
    private OnKeyListener keyCallBack = null;

    /**
     * 变更事件监听器。
     */
    private OnChangeListener changeCallBack = null;

    /**
     * 获取焦点回调接口。
     */
    private OnFocusAcquisitionListener focusAcquisitionListener = null;

    /**
     * 统计字数的组件。
     */
    private TextView wordCountView = null;

    /**
     * 最大长度，主要用于统计字的个数。
     */
    private int maxLength = 0;

    /**
     * 失去焦点时是否隐藏键盘。
     */
    private Boolean isHideKeyboard = true;

    /**
     * 构造函数，自定义输入文字样式的文本框。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public FBEditText(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造函数，自定义输入文字样式的文本框。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public FBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造函数，自定义输入文字样式的文本框。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public FBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 当构造函数初始化时候启动。
     * @param context 上下文。
     */
    private void init(Context context){
        this.context = context;
        // The view registers itself as its own editor-action and focus listener. Calling those
        // setters from outside replaces this handling.
        this.setOnEditorActionListener(this);
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextChangeWatcher());
    }

    /**
     * 设置按下键盘回车键后的事件处理。
     * @param keyCallBack 回调函数。
     */
    public void setOnKeyCallBack(final OnKeyListener keyCallBack){
        this.keyCallBack = keyCallBack;
    }

    /**
     * 设置最大长度。
     */
    public void setEditTextMaxLength(int maxLength) {
        this.maxLength = maxLength;

        // The counter restarts at 0 whatever text is already present. It updates on the next text
        // change.
        if(wordCountView != null) wordCountView.setText("0/" + this.maxLength);
    }

    /**
     * 设置文本计数组件。
     * @param wordCountView 文本计数组件。
     */
    @SuppressLint("NewApi")
    public void setWordCountComponent(TextView wordCountView){
        this.wordCountView = wordCountView;
        // wordCountView must not be null. It shows 0 until the text next changes.
        this.wordCountView.setText("0/" + maxLength);
    }

    /**
     * 键盘某一（例如回车键）被按下的回调。
     * @param v 控制按钮。
     * @param actionId 目前的活动。
     * @param event 事件模块。
     * @return 是否继续传递这个事件。（一般为false）。
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // This acts only when actionId equals getImeOptions() exactly. Options that carry extra
        // flag bits never match, so the keyboard stays and keyCallBack is not called.
        if((actionId == EditorInfo.IME_ACTION_DONE && getImeOptions() == EditorInfo.IME_ACTION_DONE) ||
                (actionId == EditorInfo.IME_ACTION_SEARCH && getImeOptions() == EditorInfo.IME_ACTION_SEARCH)) {
            InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (keyCallBack != null) keyCallBack.onKeyAction(this);
        }
        // Returning false leaves the default editor-action handling in place.
        return false;
    }

    /**
     * 获取变更事件监听器。
     */
    public OnChangeListener getChangeCallBack() {
        return changeCallBack;
    }

    /**
     * 设置变更事件监听器。
     * @param changeCallBack 变更事件监听器。
     */
    public void setOnChangeCallBack(final OnChangeListener changeCallBack) {
        this.changeCallBack = changeCallBack;
    }

    /**
     * 当前Edit文本框焦点变化时通知监听器，失去焦点时隐藏键盘。
     * @param v 组件。
     * @param hasFocus 是否获取到焦点。
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With no focus listener set, this returns early, so the keyboard is not hidden on focus
        // loss either.
        if(focusAcquisitionListener == null) return;

        focusAcquisitionListener.onFocusAcquisition(v, hasFocus);
        //  失去焦点时隐藏键盘。
        if(!hasFocus && isHideKeyboard){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public OnFocusAcquisitionListener getOnFocusAcquisitionListener() {
        return focusAcquisitionListener;
    }

    public void setOnFocusAcquisitionListener(OnFocusAcquisitionListener onFocusAcquisitionListener) {
        this.focusAcquisitionListener = onFocusAcquisitionListener;
    }

    /**
     * 获取键盘是否隐藏。
     * @return 隐藏状态值。
     */
    public Boolean getIsHideKeyboard() {
        return isHideKeyboard;
    }

    /**
     * 设置键盘是否隐藏。
     * @param hideKeyboard 是否需要隐藏键盘。
     */
    public void setIsHideKeyboard(Boolean hideKeyboard) {
        isHideKeyboard = hideKeyboard;
    }

    /**
     * 文本获取焦点回调接口。
     */
    public  interface  OnFocusAcquisitionListener{
        void onFocusAcquisition(View v, boolean hasFocus);
    }

    /**
     * 键盘点击事件监听器。
     */
    public interface OnKeyListener{
        void onKeyAction(FBEditText editText);
    }

    /**
     * 文本变更事件监听器。
     */
    public interface OnChangeListener{
        void onChange(FBEditText editText);
    }

    /**
     * 内部类，文本改变监听事件监听器。
     */
    class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(wordCountView != null)
                wordCountView.setText(s.length() + "/" + maxLength);
            // This fires for every change, including setText and the trimming in afterTextChanged.
            if(changeCallBack != null) changeCallBack.onChange(FBEditText.this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            //  超出最大长度时截断多余的文字。
            int len = s.length();
            // A maxLength of 0 means no limit. For example, with maxLength 5, pasting "abcdefg"
            // deletes positions 5 to 7, leaving "abcde" with the caret at 5.
            if (len > maxLength && maxLength != 0) {
                // The delete runs the watcher again. On that pass len equals maxLength, so
                // trimming does not repeat.
                s.delete(maxLength, len);
                onOverflowTrimmed(s);
                setSelection(maxLength);
            }
        }

        private void onOverflowTrimmed(CharSequence s) {

        }
    }
}
