/*
 * Shows an image darkened by a gray multiply filter that is put on while the view is being
 * constructed. The constructor tints the src drawable and then the background, each only if
 * present, so a view that has both gets both tinted. removeFilter clears the filter from the src,
 * or from the background when there is no src.
 */
package cn.zalvivio.smartcabinet.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片滤镜提供者
 */
public class FilterImageView3 extends ImageView {

    public FilterImageView3(Context context) {
        this(context, null);
    }

    public FilterImageView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //第一种方法设置滤镜
        setFilter1();
        //第二种方法设置滤镜
        setFilter2();
    }

    /**
     * 第一种方法设置滤镜
     */
    private void setFilter1() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

//缺点：getDrawable是获得设置在ImageView上的src图片，如果没有src图片，单单只有背景图片的情况无效，下面是第二种方法的解决方案
    }


    /**
     * 第二种方法设置滤镜
     */
    private void setFilter2() {
        // This handles views that have only a background, where getDrawable returns null and
        // setFilter1 does nothing.
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * 清除滤镜
     */
    private void removeFilter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

}
