/*
 * Lists LocationBean entries by name in a RecyclerView, greying the background of entries marked
 * isSelect, and reports taps to an OnRecyleItemListener as adapter positions.
 */
package cn.zalvivio.smartcabinet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.bean.LocationBean;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
    private Context context;
    private LocationBean[] data;
    private OnRecyleItemListener onRecyleItemListener;

    public LocationAdapter(Context context) {
        this.context = context;
    }
    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHolder(LayoutInflater.from(context).inflate(R.layout.adapter_location, parent, false));
    }

    /**
     * Keeps only the array reference and does not notify the adapter, so the caller must refresh
     * it for new data to show.
     */
    public void setData(LocationBean[] data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        LocationBean bean = data[position];
        holder.tvName.setText(bean.name);
        // Both branches set the background because holders are recycled; without the else, a
        // holder once used for a selected row would stay grey.
        if (bean.isSelect) {
            holder.tvName.setBackgroundResource(R.color.colorItemGray);
        } else {
            holder.tvName.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so no bind runs before setData.
        return data == null ? 0 : data.length;
    }


    class LocationHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public LocationHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.location_tv_name);
            itemView.setOnClickListener(new OnLimiClickListener() {
                @Override
                public void onLimiClick(View v) {
                    // The listener field is read at click time, so it may be set after holders
                    // exist; getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the
                    // list changes and is passed on as is.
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
