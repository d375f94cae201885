/*
 * A base custom View that records the sizes taken from its measure specs and gives subclasses
 * helpers for scaling bitmaps and measuring text. On each measure pass, onMeasure calls
 * measureWidth and measureHeight and stores their results in measuredWidth and measuredHeight, so
 * subclasses can override those two methods to change the stored values. The text helpers each
 * build a new Paint at the given size, so they use the default typeface and none of the view's own
 * paint settings.
 */
package com.garvaria.base.baseparent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EFBaseParentClass extends View{

    /**
     * Holds the result of measureWidth from the latest onMeasure and stays 0 until the first
     * measure pass.
     */
    protected int measuredWidth = 0;
    
    protected int measuredHeight = 0;

    public EFBaseParentClass(Context context) {
        super(context);
    }
    
    public EFBaseParentClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public EFBaseParentClass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @Description: 缩放Bitmap
     * @param @param bitmap 原始的Bitmap对象
     * @param @param newWidth 需要的宽度
     * @param @param newHeight 需要的高度
     * @param @return
     */
    protected Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        
        // Both target sizes are divided by the current pixel size, so a 200x100 bitmap scaled to
        // 100x100 gets factors 0.5 and 1.0.
        int width  = bitmap.getWidth();
        
        int height = bitmap.getHeight();
        
        Matrix matrix = new Matrix();
        
        float scaleWidth  = newWidth / width;
        
        float scaleHeight = newHeight / height;
        
        // When no scaling is needed, the same object is returned and is not recycled, so callers
        // must allow for the result being the input itself.
        if (scaleWidth == 1 && scaleHeight == 1)
            return bitmap;
        
        matrix.setScale(scaleWidth, scaleHeight);
        
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        
        // Otherwise the source is recycled after the copy, so the caller must not draw or read the
        // bitmap it passed in again.
        bitmap.recycle();
        
        return resizedBitmap;
    }
    
    /**
     * 计算一段字符的宽度
     */
    protected float measureTextWidth(String text,int size){
        Paint pFont = new Paint();
        
        pFont.setTextSize(size);
        
        return pFont.measureText(text);
    }
    
    /**
     * 得到输入字体高度
     */
    protected float textHeight(int textSize){
    	Paint paint = new Paint();
        
    	paint.setTextSize(textSize);

    	Paint.FontMetrics fontMetrics = paint.getFontMetrics();

    	// Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
    	// pixels; for example, an ascent of -14.8 and a descent of 3.9 give 19.
    	return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}
    
    /**
     * 取得FontMetrics
     * @param size
     * @return
     */
    protected Paint.FontMetrics fontMetrics(int size) {
        Paint pFont = new Paint();
        
        pFont.setTextSize(size);
        
        return pFont.getFontMetrics();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);  
        
        // measureWidth and measureHeight run after setMeasuredDimension, so changing them alters
        // only the stored fields, not the dimension reported to the parent.
        measuredWidth  = measureWidth(widthMeasureSpec);  
        
        measuredHeight = measureHeight(heightMeasureSpec);  
    }
    
    /**
     * Returns the size part of the spec whatever its mode, so with an UNSPECIFIED spec the size
     * can be 0.
     */
    protected int measureWidth(int measureSpec) {   
        
        int specMode = MeasureSpec.getMode(measureSpec);  
        
        int specSize = MeasureSpec.getSize(measureSpec);  
        
        return specSize;  
    }   
    
    protected int measureHeight(int measureSpec) {   
        
        int specMode = MeasureSpec.getMode(measureSpec);   
        
        int specSize = MeasureSpec.getSize(measureSpec);   
        
        return specSize;   
    }
}
