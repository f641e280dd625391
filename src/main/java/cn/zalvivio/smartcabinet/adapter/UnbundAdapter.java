/*
 * Lists JDeviceInfoData entries by m_strDeviceName in a RecyclerView, painting the name's
 * background blue when isSelector is set, and reports taps to an OnRecyleItemListener as adapter
 * positions.
 */
package cn.zalvivio.smartcabinet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;

import java.util.ArrayList;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

public class UnbundAdapter extends RecyclerView.Adapter<UnbundAdapter.LocationHolder> {
    private Context context;
    private ArrayList<JDeviceInfoData> data;
    private OnRecyleItemListener onRecyleItemListener;

    public UnbundAdapter(Context context) {
        this.context = context;
    }
    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHolder(LayoutInflater.from(context).inflate(R.layout.adapter_unbund, parent, false));
    }

    /**
     * Stores the list reference without notifying the adapter; the caller must refresh it for
     * changes, such as a flipped isSelector, to show.
     */
    public void setData(ArrayList<JDeviceInfoData> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        JDeviceInfoData bean = data.get(position);
        holder.tvName.setText(bean.m_strDeviceName);
        // The else resets recycled holders to transparent, so a blue background does not carry
        // over to an unselected device.
        if (bean.isSelector) {
            holder.tvName.setBackgroundResource(R.color.colorTextBlue);
        } else {
            holder.tvName.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never reads data before setData.
        return data == null ? 0 : data.size();
    }


    class LocationHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public LocationHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.location_tv_name);
            itemView.setOnClickListener(new OnLimiClickListener() {
                @Override
                public void onLimiClick(View v) {
                    // Read at click time, so the listener can be set after rows exist; with none
                    // set the click is dropped.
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
