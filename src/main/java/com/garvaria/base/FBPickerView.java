/*
 * Draws a row of strings centred on one selected slot and lets the user drag it sideways. Dragging
 * adds to a pixel offset, and each time the offset passes half the item spacing the list is
 * rotated by one and the offset folded back. The selected index therefore stays fixed while the
 * strings move through it. On release a Timer task fires every 10 ms and posts to a Handler on the
 * UI thread, which walks the offset back to zero in 2 px steps and then reports the centred
 * string. onMeasure must run before anything is drawn, since every text size comes from the width.
 */
package com.garvaria.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Horizontal wheel picker. Only X coordinates are read. The centre
 * item is drawn largest and most opaque, and its neighbours shrink and fade with distance.
 */
public class FBPickerView extends View
{
    private Timer        timer;
    private List<String> items;
 
    private float maxTextSize  ;// 中间那一项的Textsize
    private float minTextSize  ; // 两边最小的Textsize
    private float maxAlpha     = 250; // 中间那一项的透明度
    private float minAlpha     = 100;// 两边最小的透明度
    private int   viewWidth;
    private int   viewHeight;
    private int   textColor     = 0x333333;
    private float lastX;
    /**
     * Kept within plus or minus half an item spacing by onTouchMove.
     */
    private float offset        = 0;// 选项的偏移量
    /**
     * Index of the centre slot; rotation changes which string sits there, not this index.
     */
    private int   selected;
    private OnSelectListener onSelectListener;
    private ScrollTask task;
    private Paint paint;
 
    private boolean isInit     = false;// 是否已完成测量
    public FBPickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
       init();   
    }
 
    // 设置监听器
    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        this.onSelectListener = onSelectListener;
    }
 
    public interface OnSelectListener
    {
        public void onSelect(String text);
    }
 
    private void notifySelected()
    {
        if (onSelectListener != null)
            onSelectListener.onSelect(items.get(selected));
    }
 
    public void setData(List<String> datas)
    {
        // The caller's list is kept by reference, so the rotations during dragging reorder it. The
        // centre is the middle index: 5 items give 2, and 4 items also give 2.
        items = datas;
        selected = datas.size() / 2;
        invalidate();
    }
 
    public void setSelected(int selected)
    {
        // No redraw is requested here; the value takes effect at the next draw and must be a valid
        // index into the list.
        this.selected = selected;
    }
 
    // 选择后滚一位
    private void scrollNext()
    {
        // Moving the head to the tail shifts every string one index down, so the string right of
        // centre becomes the centre one.
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    } 
    // 选择前滚一位
    private void scrollPrevious()
    {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
 
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
 
        // Example: a 720 px wide view gives 40 px for the centre text and 20 px for the smallest,
        // and items sit 3.5 × 20 = 70 px apart.
        maxTextSize = viewWidth / 18f;
        minTextSize = maxTextSize / 2f;
        isInit = true;
        
        invalidate();     
    }
 
    private void init()
    {
        timer = new Timer();
        items = new ArrayList<String>();
         
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    } 
 
    @Override
    protected void onDraw(Canvas canvas)
    {
 
        super.onDraw(canvas);
 
        if (isInit && !items.isEmpty())
            drawItems(canvas);
    }
 
    private void drawItems(Canvas canvas)
    {
        float scale = computeScale(viewWidth / 2f, offset);                        //计算字体的大小
        float size = (maxTextSize - minTextSize) * scale + minTextSize;            //字体能变化的范围
        paint.setTextSize(size+5);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0 + offset);                   
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Centres the text vertically. The baseline is stored in the field y so that drawItem,
        // which runs afterwards, reuses it.
        y = (float) (viewHeight / 2.0 - (fmi.bottom / 2.0 + fmi.top / 2.0)); //计算baseline
        canvas.drawText(items.get(selected), x, y, paint);
 

        // Draws every item left of the centre, then every item to its right, until each list end.
        for (int i = 1; (selected - i) >= 0; i++)
        { 
            drawItem(canvas, -1, i);
        } 
        for (int i = 1; (selected + i) < items.size(); i++)
        {
            drawItem(canvas, 1, i);
        }
    } 
    private void drawItem(Canvas canvas, int index, int indexChange)
    {
        // Distance from centre, worked for the second item (indexChange 2) with spacing 70 and
        // offset 10: on the right spcing is 140 + 10 = 150, so x = centre + 150; on the left index
        // is −1, spcing is 130 and x = centre − 130.
        float spcing = (float) (minTextSize * 3.5f * indexChange + index
                * offset);
        float scale = computeScale(viewWidth / 2f, spcing);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        // Unlike the centre item, side items have no minAlpha floor, so they fade to fully
        // transparent where the scale reaches 0.
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0 + index * spcing);
        paint.getFontMetricsInt();
        canvas.drawText(items.get(selected + indexChange * index), x,
                y, paint);
    } 
    // 中间项计算出的baseline，两边的项共用
    private float y;

    /**
     * Parabolic falloff 1 − (distance / half width)², clamped at 0. With half width 360, a
     * distance of 70 gives about 0.96, and 360 or more gives 0.
     */
    private float computeScale(float x, float y)
    {
 
        float scale = (float) (1 - Math.pow(y / x, 2));
        if (scale < 0)
            scale = 0;
        return scale;
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
 
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            onTouchDown(event);
            break;
        case MotionEvent.ACTION_UP:
            onTouchUp(event);
            break;
        case MotionEvent.ACTION_MOVE:
            onTouchMove(event);
            break;
        }
        // Returning true keeps move and up events coming for the whole gesture.
        return true;
    }
 
    private void onTouchDown(MotionEvent event)
    {
        if (task != null)
        {
            // A new touch stops the settling animation so the finger takes over from the current
            // offset, and no selection is reported for the settle it interrupted.
            task.cancel();
            task = null;
        }
        lastX = event.getX();
    }
 
    private void onTouchMove(MotionEvent event)
    {
        offset += (event.getX() - lastX);
        System.out.println("second:"+offset);
        
        // Example with spacing 70: an offset of 40 passes 35, the list rotates right and the
        // offset becomes −30, so the drawn text stays in place across the swap.
        if (offset > ((minTextSize * 3.5f) / 2))
        {
            scrollPrevious();
            offset -= minTextSize * 3.5f;
        }
        else if (offset < -((minTextSize * 3.5f) / 2))
        {
            scrollNext();
            offset += minTextSize * 3.5f;
        }
        lastX = event.getX();
        invalidate();
    }
     
    private void onTouchUp(MotionEvent event)
    {

        // A release with no net offset stops here without settling, so no selection is reported.
        if (Math.abs(offset) < 0.0001)
        {
            offset = 0;
            return;
        }
        if (task != null)
        {
            task.cancel();
            task = null;
        }
        task = new ScrollTask(handler);
        // The task runs on the timer's background thread and only posts messages; the offset is
        // changed only on the handler's thread.
        timer.schedule(task, 0, 10);
 
    }
    class ScrollTask extends TimerTask
    {
        Handler handler;
        public ScrollTask(Handler handler)
        {
            this.handler = handler;
        }
        @Override
        public void run()
        {
 
            handler.sendMessage(handler.obtainMessage());
        }
    }
    // 每次收到消息将偏移量向0回退一步，回到0时通知选中
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Example: an offset of 30 reaches 0 after 15 steps of 2, and the next message, about
            // 160 ms after release, cancels the task and reports the selection.
            if (Math.abs(offset) < 2)
            {
                offset = 0;

                // Checking the task stops messages already queued before the cancel from reporting
                // the same selection again.
                if (task != null)
                {
                    task.cancel();
                    task = null;
                    notifySelected();
                }
            }
            else
                offset = offset - ((offset / Math.abs(offset)) * 2);
 
            invalidate();
        }
    };
}
