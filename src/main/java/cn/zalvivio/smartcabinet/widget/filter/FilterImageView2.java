/*
 * Image button whose state picks its drawable state: 1 sets selected, 2 sets activated, and 0 or
 * any other value clears both.
 */
package cn.zalvivio.smartcabinet.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自动/方案按钮：0 未运行，1 自动运行中，2 方案运行中，分别以普通、选中、激活状态显示
 */
public class FilterImageView2 extends ImageView {

    private int state = 0;

    public FilterImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        setSelected(state == 1);
        setActivated(state == 2);
    }
}
