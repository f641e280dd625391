/*
 * Shows an image that darkens while pressed and can blink its selected state. A touch-down applies
 * a gray multiply filter when isFilter is set, and a release or cancel clears it; the filter goes
 * on the src drawable, or on the background when there is no src. onStart begins a handler loop
 * that flips the selected state every second until onStop, and each selected change is reported to
 * the optional OnSelectorListener.
 */
package cn.zalvivio.smartcabinet.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.zalvivio.smartcabinet.utils.Mlog;

/**
 * 图片滤镜提供者
 */
public class FilterImageView extends ImageView {

    //是否默认滤镜效果
    public boolean isFilter = true;

    public FilterImageView(Context context) {
        this(context, null);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    private OnSelectorListener onSelectorListener;
    private Handler handler;

    /**
     * Returning true for every event claims the gesture, so after ACTION_DOWN this view also gets
     * the release or cancel that clears the filter.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                Mlog.e("FilterImageView   ACTION_DOWN");
                Mlog.e("FilterImageView   isFilter   " + isFilter);
                if (isFilter) {
                    setFilter();

                }
                break;
            //抬起
            case MotionEvent.ACTION_UP:
                Mlog.e("FilterImageView   ACTION_UP");
                // No break follows: a release clicks and then falls into the cancel case, so the
                // press filter is removed either way.
                performClick();
            //取消
            case MotionEvent.ACTION_CANCEL:
                Mlog.e("FilterImageView   ACTION_CANCEL");
                Mlog.e("FilterImageView   isFilter   " + isFilter);
                if (isFilter) {
                    removeFilter();
                }

                break;
        }
        return true;
    }

    private void setFilter() {
        Mlog.e("FilterImageView   setFilter");
        Drawable drawable = getDrawable();
        Mlog.e("FilterImageView   drawable  " + drawable);
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the gray tint does not spread to
            // other views using the same resource.
            drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void removeFilter() {
        Mlog.e("FilterImageView    removeFilter");
        Drawable drawable = getDrawable();
        Mlog.e("FilterImageView    drawable   " + drawable);
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }



    public void onStart() {
        // The null check makes repeated calls harmless, since a second loop is never started while
        // one is running.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 101:
                            setSelected(!isSelected());
                            // Rescheduling itself keeps the toggle going once per second until
                            // onStop removes message 101.
                            handler.sendEmptyMessageDelayed(101, 1000);
                            break;
                    }
                }
            };
            handler.sendEmptyMessageDelayed(101, 1000);
        }
    }


    public void onStop() {
        if (handler != null) {
            Mlog.e("FilterImageView   清除命令-=============");
            setSelected(false);
            // Removing the pending message stops the loop, and nulling the handler lets a later
            // onStart build a new one.
            handler.removeMessages(101);
            handler = null;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Runs on every selected change, so the listener hears each blink and the final false from
        // onStop.
        if (onSelectorListener != null) {
            onSelectorListener.selector(selected);
        }
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {

        this.onSelectorListener = onSelectorListener;
    }

    public interface OnSelectorListener {
        void selector(boolean select);
    }
}
