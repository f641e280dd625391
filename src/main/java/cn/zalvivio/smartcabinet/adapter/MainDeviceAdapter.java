/*
 * Shows device names in a RecyclerView plus one extra tile at the end that shows an add image
 * instead of a device. Positions 0 to size-1 map to listData entries, and each entry's isSelector
 * flag drives the image's selected state. Taps on any tile, including the add tile, report the
 * adapter position to the listener.
 */
package cn.zalvivio.smartcabinet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;

import java.util.ArrayList;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

public class MainDeviceAdapter extends RecyclerView.Adapter<MainDeviceAdapter.MainDeviceHolder> {
    private Context context;
    private ArrayList<JDeviceInfoData> listData;
    private OnRecyleItemListener onRecyleItemListener;

    public MainDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MainDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainDeviceHolder(LayoutInflater.from(context).inflate(R.layout.adapter_main_device, parent, false));
    }

    @Override
    public void onBindViewHolder(MainDeviceHolder holder, int position) {
        // The last position is the add tile and never reads listData; it clears the selected state
        // and hides the name a recycled device holder may carry, and INVISIBLE keeps the name's
        // layout space.
        if (position == getItemCount() - 1) {
            holder.imgDevice.setSelected(false);
            holder.imgDevice.setImageResource(R.mipmap.img_main_add);
            holder.tvDevice.setVisibility(View.INVISIBLE);
        } else {
            // Set on every bind because a recycled holder may still show the add icon.
            holder.imgDevice.setImageResource(R.drawable.selecot_device);
            holder.tvDevice.setVisibility(View.VISIBLE);
            holder.tvDevice.setText(listData.get(position).m_strDeviceName);
            if (listData.get(position).isSelector) {
                holder.imgDevice.setSelected(true);
            } else {
                holder.imgDevice.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the device count: null gives 1 (only the add tile), and 3 devices give 4
        // with the add tile at position 3.
        return listData == null ? 1 : listData.size() + 1;
    }

    public void setListData(ArrayList<JDeviceInfoData> listData) {
        this.listData = listData;
    }

    class MainDeviceHolder extends RecyclerView.ViewHolder {
        ImageView imgDevice;
        TextView tvDevice;

        public MainDeviceHolder(View itemView) {
            super(itemView);
            imgDevice = (ImageView) itemView.findViewById(R.id.adapter_img_device);
            tvDevice = (TextView) itemView.findViewById(R.id.adapter_tv_devicename);
            itemView.setOnClickListener(new OnLimiClickListener() {
                @Override
                public void onLimiClick(View v) {
                    // A position equal to listData.size(), or 0 when listData is null, is the add
                    // tile, so the listener must tell it apart from a device.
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
