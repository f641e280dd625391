/*
 * Shows text whose color changes while pressed. ACTION_DOWN switches the text to the colorBgGray
 * resource, and a release or cancel switches it to colorLineBlack. A release also performs a
 * click, but only when the view is enabled and the touch ends inside its bounds.
 */
package cn.zalvivio.smartcabinet.widget.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.utils.Mlog;

public class FilterTextView extends TextView {

    public FilterTextView(Context context) {
        super(context);
    }

    public FilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int colorTrue;

    private int colorFalse;

    public FilterTextView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Only the three-argument constructor fills these two fields; the one- and two-argument
        // constructors leave both at 0.
        colorTrue = ContextCompat.getColor(getContext(),R.color.colorBgGray);
        colorFalse = ContextCompat.getColor(getContext(),R.color.colorLineBlack);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event below claims the whole gesture, so the later up or cancel
        // that restores the color reaches this view.
        switch (event.getActionMasked()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                setFilter();

                break;
            //抬起
            case MotionEvent.ACTION_UP:
                // No break: a release also falls into the cancel case, restoring the normal text
                // color. It clicks only on an enabled view and inside it.
                if (isEnabled() && event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight()) {
                    performClick();
                }
            //取消
            case MotionEvent.ACTION_CANCEL:
                removeFilter();
                break;
        }
        return true;
    }

    private void setFilter() {
        Mlog.e("设置滤镜");
        // Pressed text uses colorBgGray; release and cancel restore colorLineBlack.
        ColorStateList colors = getContext().getResources().getColorStateList(R.color.colorBgGray);
        setTextColor(colors);
    }

    private void removeFilter() {

        Mlog.e("清除滤镜");
        // This runs on every release and cancel, so the text gets its normal color back even when
        // no click happens, for example when the finger slides off the view before lifting.
        ColorStateList colors = getContext().getResources().getColorStateList(R.color.colorLineBlack);
        setTextColor(colors);
    }


}
