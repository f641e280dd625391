/*
 * Abstract fragment that builds its view through template hooks. onCreateView inflates the layout
 * from getResourId and then calls initWeight, initListener and initData, in that order, before it
 * returns the view. Clicks sent through onLimiClickListener reach both onLimiClick overloads.
 */
package cn.zalvivio.smartcabinet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;

public abstract class BaseFragment extends Fragment {

    public OnLimiClickListener onLimiClickListener = new OnLimiClickListener() {
        @Override
        public void onLimiClick(View view) {
            // Each click calls the View overload first and then the id overload. Both do nothing
            // unless a subclass overrides them.
            BaseFragment.this.onLimiClick(view);
            BaseFragment.this.onLimiClick(view.getId());
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the layout_* attributes of its root element
        // are not applied. initWeight can find children in the returned view at once.
        View view = inflater.inflate(getResourId(), null);
        initWeight(view);
        initListener();
        initData();
        return view;
    }

    public void onLimiClick(View view) {

    }

    public void onLimiClick(int viewID) {

    }
    /*---------------------------------
     * 抽象实现，生命周期
     * ---------------------------------
     */

    public abstract int getResourId();

    public abstract void initWeight(View view);

    public abstract void initListener();

    public abstract void initData();
}
