/*
 * Builds a single-line text input from custom XML attributes: hint, text size and colours, length
 * limit, allowed characters, password flag, an input type index, clear-button image and IME
 * action. It inflates a layout holding an FBEditText and a clear button, then applies filters,
 * input type and styling to the edit text. The clear button starts invisible and is shown or
 * hidden through the edit text's change callback, so it appears only while there is text; tapping
 * it empties the field. Public setters forward to the inner edit text, and the length and
 * character setters rebuild the filter array from both stored fields.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvaria.utils.FestivalUtils;

/**
 * 自定义输入文字样式的文本框，添加清除文本内容组件。
 */

public class FBEditTextLayout extends RelativeLayout {

    /**
     * 输入容器。
     */
    private View inputContainer = null;

    /**
     * 清除文本内容的组件按钮。
     */
    private ImageView clearButton = null;

    /**
     * 输入框。
     */
    private FBEditText editText = null;

    /**
     * 文本框的提示内容。
     */
    private String hint;

    /**
     * 输入文本框字体尺寸。
     */
    private float textSize;

    /**
     * 输入文本框字体颜色。
     */
    private int textColor;

    /**
     * 提示文字颜色。
     */
    private int hintColor;

    /**
     * 输入文字最大长度。
     */
    private int maxLength;

    /**
     * 文本内容的合法字符。
     */
    private String digits;

    /**
     * 是否密码方式显示。
     */
    private boolean passwordMode;

    /**
     * 输入类型。
     */
    private int inputTypeIndex;

    /**
     * 删除按钮样式。
     */
    private int clearButtonStyle;

    /**
     * 输入法动作选项。
     */
    private int imeOptions;

    /**
     * 构造函数，自定义输入文字样式的文本框，添加清除文本内容组件。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public FBEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //  解析自定扩展属性。
        TypedArray attachedStyles = context.obtainStyledAttributes(attrs, R.styleable.FBEditTextLayout);

        // If a read throws, the catch only prints it, so the fields not yet read keep Java
        // defaults: maxLength 0 adds no length filter and inputTypeIndex 0 selects TYPE_NULL
        // below.
        try {
            //  文本内容。
            hint = attachedStyles.getString(R.styleable.FBEditTextLayout_etl7Hint);
            // getDimension returns pixels, and the fallback 26 is also pixels, matching the
            // COMPLEX_UNIT_PX used when the size is applied.
            textSize = attachedStyles.getDimension(R.styleable.FBEditTextLayout_etl6TextSize, 26);
            textColor = attachedStyles.getColor(R.styleable.FBEditTextLayout_etl5TextColor, getResources().getColor(R.color.pure_999999));
            hintColor = attachedStyles.getColor(R.styleable.FBEditTextLayout_etl8HintColor, getResources().getColor(R.color.pure_999999));

            //  文本输入过滤措施，首先是最大长度，其次是合法字符。
            maxLength = attachedStyles.getInt(R.styleable.FBEditTextLayout_etl2MaxLength, Integer.MAX_VALUE);
            // Null when the attribute is absent; TextUtils.isEmpty then treats it as no character
            // filter.
            digits = attachedStyles.getString(R.styleable.FBEditTextLayout_etl4Digits);

            passwordMode = attachedStyles.getBoolean(R.styleable.FBEditTextLayout_etl3Password, false);
            // The fallback 2 maps to TYPE_CLASS_TEXT in the switch below.
            inputTypeIndex = attachedStyles.getInt(R.styleable.FBEditTextLayout_etl1InputType, 2);
            clearButtonStyle = attachedStyles.getResourceId(R.styleable.FBEditTextLayout_etl0ClearImage,
                    FestivalUtils.getDrawableId(context, "delete_button_style"));
            // FBEditText runs its enter-key callback only when this is IME_ACTION_DONE or
            // IME_ACTION_SEARCH and the pressed action matches.
            imeOptions = attachedStyles.getInt(R.styleable.FBEditTextLayout_etl9ImeOptions, EditorInfo.IME_ACTION_NONE);

            // The TypedArray must not be read after recycle, so every attribute is fetched above
            // it.
            attachedStyles.recycle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        //  获取组件，这两个组件分别是需要输入文本，和删除按钮。
        inputContainer = View.inflate(context, R.layout.edit_text_layout, null);
        addView(inputContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout must contain an FBEditText under this id, since the result is assigned
        // straight to an FBEditText field.
        editText = inputContainer.findViewById(R.id.edit_text_layout_edittext);
        editText.setImeOptions(imeOptions);
        editText.setSingleLine(true);

        //  设置最长输入的字符集。
        if(maxLength > 0 && !TextUtils.isEmpty(digits)) {
            // setFilters replaces any earlier array, so both filters go into one call; with the
            // default maxLength of Integer.MAX_VALUE the length filter never trims.
            editText.setFilters(new InputFilter[]{new AllowedCharsFilter(digits), new InputFilter.LengthFilter(maxLength)});
        }
        else{
            // Only one of these two lines can apply here; when maxLength is 0 or less and digits
            // is empty, no filter is set.
            if(maxLength > 0) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            if(!TextUtils.isEmpty(digits)) editText.setFilters(new InputFilter[]{new AllowedCharsFilter(digits)});
        }

        //  设置输入类信息。
        switch (inputTypeIndex) {
            // An index outside 0 to 3 matches no case, leaving the input type from the inflated
            // layout.
            case 0: {
                editText.setInputType(InputType.TYPE_NULL);
                break;
            }
            case 1: {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            }
            case 2: {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            case 3: {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
        }
        //  设置是否密码模式--默认选项
        if(passwordMode) {
            // TYPE_MASK_CLASS keeps just the class bits; a phone or number field is replaced by a
            // numeric password type, while any other class gets the text password variation OR-ed
            // in.
            int inputClass = editText.getInputType() & InputType.TYPE_MASK_CLASS;
            if(inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE) editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            else editText.setInputType(editText.getInputType() | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //  设置用于删除的按钮。
        clearButton = inputContainer.findViewById(R.id.edit_text_layout_imageview);
        clearButton.setImageResource(clearButtonStyle);
        // INVISIBLE rather than GONE keeps the button's space in the row, so the text width does
        // not jump when it appears.
        clearButton.setVisibility(View.INVISIBLE);
        
        editText.setHint(hint);
        editText.setHintTextColor(hintColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);

        //  用于处理删除按钮的事件处理。
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the change callback below, which hides the button
                // again.
                editText.setText("");
            }
        });

        //  为输入框添加内容变更监听器。
        editText.setOnChangeCallBack(new FBEditText.OnChangeListener() {
            @Override
            public void onChange(FBEditText editText) {
                // Reads the outer field, the same instance the callback passes in; the button is
                // visible only while the text is non-empty.
                if(FBEditTextLayout.this.editText == null || TextUtils.isEmpty(FBEditTextLayout.this.editText.getText().toString())){
                    clearButton.setVisibility(View.INVISIBLE);
                }
                else{
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 构造函数，自定义输入文字样式的文本框，添加清除文本内容组件。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public FBEditTextLayout(Context context) {
        // With null attributes every value above falls back to its default.
        this(context, null);
    }

    /**
     * 构造函数，自定义输入文字样式的文本框，添加清除文本内容组件。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public FBEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置输入类型。
     * @param inputType 输入类型。
     */
    public void setInputType(int inputType){
        // setInputType replaces the whole value, so this also drops any password variation chosen
        // from the attributes.
        if(editText != null) editText.setInputType(inputType);
    }

    /**
     * 设置最大长度。
     * @param maxLen 最大长度。
     */
    public void setMaxLength(int maxLen){
        // Unlike the constructor there is no check for 0 or less here; LengthFilter(0) lets no
        // characters in.
        maxLength = maxLen;
        InputFilter[] inputFilters = null;
        // The whole filter array is rebuilt from the stored fields because setFilters replaces it,
        // so the character filter survives a length change.
        if(!TextUtils.isEmpty(digits)) inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength), new AllowedCharsFilter(digits)};
        else inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};

        if(editText != null) editText.setFilters(inputFilters);
    }

    /**
     * 设置有效字符集合。
     * @param digits 有效字符集合。
     */
    public void setEditTextdigits(String digits){
        // digits must not be null: the filter calls indexOf on it for every typed character.
        this.digits = digits;
        InputFilter[] inputFilters = null;
        // Mirrors setMaxLength: the stored maxLength is kept only when positive, otherwise the
        // character filter stands alone.
        if(maxLength > 0) inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength), new AllowedCharsFilter(digits)};
        else inputFilters = new InputFilter[]{new AllowedCharsFilter(digits)};

        if(editText != null) editText.setFilters(inputFilters);
    }

    /**
     * 设置文本输入框默认提示内容。
     * @param hint 默认提示内容。
     */
    public void setHint(CharSequence hint){
        if(editText != null) editText.setHint(hint);
    }

    /**
     * 通过ResID设置文字提示。
     * @param resid ResID。
     */
    public void setHint(int resid){
        if(editText != null) editText.setHint(resid);
    }

    /**
     * 设置文本输入框默认内容。
     * @param text 默认内容。
     */
    public void setText(CharSequence text){
        if(editText != null) editText.setText(text);
    }

    /**
     * 通过ResID设置默认内容。
     * @param resid ResID。
     */
    public void setText(int resid) {
        if(editText != null) editText.setText(resid);
    }

    /**
     * 获取文本框输入内容。
     * @return 获取文本框输入内容。
     */
    public String getText(){
        // Returns an empty string rather than null when there is no inner edit text.
        if(editText != null) return editText.getText().toString();
        else return "";
    }

    /**
     * 设置事件回调。
     * @param keyCallBack 事件回调。
     */
    public void setOnKeyCallBack(FBEditText.OnKeyListener keyCallBack){
        if(editText != null) editText.setOnKeyCallBack(keyCallBack);
    }

    /**
     * 合法字符集合检测器。
     */
    class AllowedCharsFilter extends LoginFilter.UsernameFilterGeneric {
        /**
         * UsernameFilterGeneric asks isAllowed for each incoming character and drops those that
         * fail; with "0123456789", typing "a1" keeps only "1".
         */
        private String allowedChars;

        public AllowedCharsFilter(String allowedChars) {
            this.allowedChars = allowedChars;
        }

        @Override
        public boolean isAllowed(char c) {
            return allowedChars.indexOf(c) != -1;
        }
    }
}
