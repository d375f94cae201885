/*
 * Pads each line's font metrics up to a fixed pixel height, putting the extra space below the
 * text, splitting it, or putting it above, depending on an alignment code. On the span's first
 * line chooseHeight saves the metrics in a static cache, and on later lines it restores them, so
 * every line is padded from the same starting values. The cache is cleared on the span's last
 * line, and because it is static, all instances share it.
 */
package com.garvaria.module.mine.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public class AlignedLineHeightSpan implements LineHeightSpan {

    static Paint.FontMetricsInt cachedMetrics;
    private final int lineHeight;

    final int alignment;

    public AlignedLineHeightSpan(int lineHeight, int alignment) {
        this.lineHeight = lineHeight;
        this.alignment = alignment;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end,
                             int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // A start at or before the span start means this is the span's first line, so a fresh
        // snapshot is taken; text must be Spanned or the cast throws.
        if (cachedMetrics == null || start <= ((Spanned) text).getSpanStart(this)) {
            cachedMetrics = new Paint.FontMetricsInt();
            cachedMetrics.top = fm.top;
            cachedMetrics.ascent = fm.ascent;
            cachedMetrics.descent = fm.descent;
            cachedMetrics.bottom = fm.bottom;
            cachedMetrics.leading = fm.leading;
        } else {
            fm.top = cachedMetrics.top;
            fm.ascent = cachedMetrics.ascent;
            fm.descent = cachedMetrics.descent;
            fm.bottom = cachedMetrics.bottom;
            fm.leading = cachedMetrics.leading;
        }

        // The parameter lineHeight, which shadows the field, is the line's top; the result is the
        // current line height. Example: top 0, spanstartv 0, ascent -20, descent 5 gives 25; with
        // a target of 40, need is 15, and alignment 2 adds 7 below and 7 above, reaching 39
        // because integer division drops the odd pixel.
        int ascent = (lineHeight + fm.descent) - fm.ascent - spanstartv;
		/*
		 * 按对齐方式把 ascent/descent 补足到行高
		 */
        int need = this.lineHeight - ascent;
        if (need > 0) {
            // Code 3 puts the padding below, code 2 splits it, and any other value puts it above.
            if (alignment == 3) {
                fm.descent += need;
            } else if (alignment == 2) {
                fm.descent += need / 2;
                fm.ascent -= need / 2;
            } else {
                fm.ascent -= need;
            }
        }
		/*
		 * 按对齐方式把 top/bottom 补足到行高
		 */
        ascent = (lineHeight + fm.bottom) - fm.top - spanstartv;
        need = this.lineHeight - ascent;
        if (need > 0) {
            if (alignment == 3) {
                fm.bottom += need;
            } else if (alignment == 2) {
                fm.bottom += need / 2;
                fm.top -= need / 2;
            } else {
                fm.top -= need;
            }
        }
        if (end == ((Spanned) text).getSpanEnd(this)) {
            cachedMetrics = null;
        }
    }

}
