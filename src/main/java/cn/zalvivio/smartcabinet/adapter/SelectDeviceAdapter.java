/*
 * Lists devices by name in a RecyclerView built on BaseRecyclerAdapter, whose context field is
 * used here to inflate each row. Each row's background, name, lock and wifi views share one
 * selected state taken from the device's isSelector flag. A tap reports the adapter position to an
 * OnRecyleItemListener.
 */
package cn.zalvivio.smartcabinet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseRecyclerAdapter;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;

import java.util.ArrayList;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

public class SelectDeviceAdapter extends BaseRecyclerAdapter<SelectDeviceAdapter.SelectDeviceHolder, String> {
    private OnRecyleItemListener onRecyleItemListener;
    private ArrayList<JDeviceInfoData> listData;

    public SelectDeviceAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the reference without notifying the adapter; the caller must refresh it after setting
     * or changing the list, including after toggling isSelector.
     */
    public void setListData(ArrayList<JDeviceInfoData> listData) {
        this.listData = listData;
    }

    @Override
    public SelectDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectDeviceHolder(LayoutInflater.from(context).inflate(R.layout.adapter_select_device, parent, false));
    }

    /**
     * Requires listData to be set; getItemCount returns 0 for a null list, so no row asks for data
     * then.
     */
    @Override
    public void onMyBindViewHolder(SelectDeviceHolder holder, int position) {
        JDeviceInfoData infoData = listData.get(position);
        holder.tvName.setText(infoData.m_strDeviceName);
        // All four views get the same flag, and both branches set it, so a recycled row never
        // keeps another device's highlight.
        if (infoData.isSelector) {
            holder.llBg.setSelected(true);
            holder.tvName.setSelected(true);
            holder.imgLock.setSelected(true);
            holder.imgWifi.setSelected(true);
        } else {
            holder.llBg.setSelected(false);
            holder.tvName.setSelected(false);
            holder.imgLock.setSelected(false);
            holder.imgWifi.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class SelectDeviceHolder extends RecyclerView.ViewHolder {
        LinearLayout llBg;
        TextView tvName;
        ImageView imgLock, imgWifi;

        public SelectDeviceHolder(View itemView) {
            super(itemView);
            llBg = (LinearLayout) itemView.findViewById(R.id.device_selector_ll_bg);
            tvName = (TextView) itemView.findViewById(R.id.device_selector_tv_name);
            imgLock = (ImageView) itemView.findViewById(R.id.device_selector_img_lock);
            imgWifi = (ImageView) itemView.findViewById(R.id.device_selector_img_wifi);
            itemView.setOnClickListener(new OnLimiClickListener() {
                @Override
                public void onLimiClick(View v) {
                    // Read at tap time, so the listener may be attached after rows are created;
                    // with none set the tap is ignored.
                    if (onRecyleItemListener != null)
                        onRecyleItemListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyleItemListener(OnRecyleItemListener onRecyleItemListener) {
        this.onRecyleItemListener = onRecyleItemListener;
    }
}
