/*
 * RecyclerView adapter base that holds a list of E items. getItemCount follows the list.
 * onBindViewHolder casts the holder to T and hands it to onMyBindViewHolder. Creating the view
 * holder is left to subclasses.
 */
package cn.zalvivio.smartcabinet.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter {

    public Context context;
    private ArrayList<E> listDatas;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 功能：设置数据序列
     *
     * @param listDatas 数据序列
     */
    public void setAdapterDatas(ArrayList<E> listDatas) {
        // Only the reference is stored and no change notification is sent here. Changes show only
        // after a notify call.
        this.listDatas = listDatas;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is an unchecked cast. If the holder made by onCreateViewHolder is not a T, the call
        // throws ClassCastException.
        onMyBindViewHolder((T) holder, position);
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the count is 0, so the RecyclerView shows nothing.
        return listDatas == null ? 0 : listDatas.size();
    }

    /**
     * 功能：设置数据源
     *
     * @param holder   相关组件
     * @param position 序列下标
     */
    public abstract void onMyBindViewHolder(T holder, int position);
}
