/*
 * A Builder shows a vertical list of tappable text rows, one for each string in the choice list,
 * in a centred, cancelable dialog. setChoices must come before create. With added set, it appends
 * the cancel string from resources to the caller's own list. Tapping any row sends that row's text
 * to the ChoiceListener, except for the cancel text, and every tap closes the dialog. Rows whose
 * text is empty or equals the literal "取消" get cancel styling: a thin divider above them and no
 * rounded background.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

import java.util.List;

/**
 * Describe: 选择对话框
 */
public class ChoiceDialog extends Dialog  {

    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public static class Builder implements View.OnClickListener{

        /** 上下文 */
        private Context          context             = null;

        /** 选项 */
        private List<String>     choices             = null;

        /** 点击事件监听 */
        private ChoiceListener listener            = null;

        /** 对话框对象 */
        private ChoiceDialog     dialog              = null;

        /**
         * @Description:构造器
         * @param @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置选择列表项目
         */
        public Builder setChoices(List<String> choices,Boolean added) {

            // The caller's list is stored, not copied, so the append below changes that list, and
            // it must support add when added is true.
            this.choices = choices;
            
            // 添加取消
            String cancelText = context.getString(R.string.cancel);
            
            // indexOf keeps the cancel text from being added twice; for example, ["拍照","相册"]
            // becomes ["拍照","相册",cancel text]. A null added Boolean throws on unboxing, and a null
            // list throws when added is true.
            if(added && this.choices.indexOf(cancelText) == -1) this.choices.add(cancelText);

            return this;
        }

        /**
         * @Description: 创建Builder对应的Dialog对象
         * @param @return Dialog对象
         */
        @SuppressLint("InflateParams")
        public ChoiceDialog create() {

            Resources resources = context.getResources();

            // instantiate the dialog with the custom Theme
            dialog = new ChoiceDialog(context, R.style.jtseasondialog);

            // 垂直线性布局
            LinearLayout parentLayout = new LinearLayout(context);
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            parentLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The 10dp top and bottom padding frames the first and last rows inside the white
            // background.
            parentLayout.setPadding(0, DensityUtils.dpToPx(10), 0 , DensityUtils.dpToPx(10));

            // 填充选择项
            this.addChoiceViews(parentLayout, resources);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            parentLayout.setLayoutParams(params);
            
            // The list fills the dialog's width and is only as tall as its rows.
            dialog.addContentView(parentLayout, params);

            Window window = dialog.getWindow();
            
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.x = 0;
            
            lp.gravity = Gravity.CENTER;
            
            dialog.setCancelable(true);
            
            window.setAttributes(lp);
            
            return dialog;
        }

        /**
         * @Description: 添加选择项目
         * @param @param parentLayout
         * @param @param resources 响应
         */
        private void addChoiceViews(LinearLayout parentLayout, Resources resources) {

    
            // 选项预览
            if(choices != null && choices.size() > 0) {

                // With a null or empty list, no rows are added and the dialog shows only its
                // padding.
                int length = choices.size();

                for(int i=0; i < length; i++) {

                    // String concatenation turns a null entry into the text "null", so only an
                    // empty-string entry takes the empty-text branch.
                    String text = "" + choices.get(i);// 选项

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(41));

                    TextView textView = new TextView(context);

                    // 如果为取消,取消距离上下间距
                    if(TextUtils.isEmpty(text) || text.equals("取消")) {

                        // Cancel-styled rows get horizontal margins only, while other rows also
                        // get 5dp above and below.
                        params.setMargins(DensityUtils.dpToPx(15), 0, DensityUtils.dpToPx(15), 0);

                        //分隔线
                    	View line2 = new View(context);
                        // The divider drawable is looked up by resource name through
                        // FestivalUtils.
                        line2.setBackgroundResource(FestivalUtils.getDrawableId("dividers_style_1_1_e5e5e5"));
                        // The 0.5dp divider is added before the row's TextView, so it appears
                        // directly above the cancel row.
                        parentLayout.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(0.5f)));
                        
                    } else {

                        // Normal rows get a rounded-rectangle background, looked up by name like
                        // the divider.
                        textView.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_5_ffffff_bbbbbb"));
                        // 设置上下左右的值
                        params.setMargins(DensityUtils.dpToPx(15), DensityUtils.dpToPx(5), DensityUtils.dpToPx(15), DensityUtils.dpToPx(5));
                        
                    }

                    textView.setGravity(Gravity.CENTER);

                    textView.setTextColor(Color.parseColor("#646464"));
                    
                    // The size is given in pixels converted from 16dp, so the system font-scale
                    // setting does not enlarge it the way sp units would.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.dpToPx(16));
                    
                    textView.setText(text);

                    textView.setOnClickListener(this);
                    textView.setTag("choice_item");
                    parentLayout.addView(textView, params);
                }

            }
        }

        public Builder setListener(ChoiceListener listener) {

            this.listener = listener;

            return this;
        }

        @Override
        public void onClick(View v) {

            // Taps on a view that is not a TextView, or taps with no listener set, skip the
            // callback but still reach the dismissal below.
            if(listener != null && v instanceof TextView) {

                TextView textView = (TextView)v;

                String text = textView.getText().toString();

                // The cancel row is matched against the cancel string resource, so its tap only
                // closes the dialog and is never passed to onChoose.
                if (!text.equals(context.getString(R.string.cancel))) {

                    listener.onChoose(text);
                }
            }

            // Every tap closes the dialog, including taps that were just reported to the listener.
            if (dialog != null && dialog.isShowing()) {

                dialog.cancel();

                dialog.dismiss();
            }
        }

        public interface ChoiceListener {

            public void onChoose(String type);
        }
    }
}
