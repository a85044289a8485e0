/*
 * Adapts a list of service history items to a RecyclerView, with an optional footer row after the
 * last item. Each item row shows a title or content text depending on the item type, plus a date
 * and a round picture, and passes taps to a BaseRecyclerViewAdapter.OnItemClickListener set from
 * outside. addFooter and removeFooter toggle the footer, and refresh swaps the list.
 * getItemViewType, getItemCount and binding all read the same models list and footer flag, so
 * index models.size() is the footer whenever the flag is set.
 */
package com.garsavan.spap.ui.message.chat.service.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistoryAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private Context mContext;
    private View mFooterView;
    /**
     * Footer rows use type 7 and item rows type 1; onCreateViewHolder and onBindViewHolder switch
     * on these.
     */
    private final int TYPE_FOOTER_VIEW = 7;
    private final int TYPE_CONTENT_VIEW = 1;
    /**
     * Held by reference, not copied; refresh replaces the reference.
     */
    public List<ServicehistoryModel.ItemData> models;

    private String key;

    private boolean isHasFooterView = false;

    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position);

        boolean onItemLongClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position);
    }

    public ServiceHistoryAdapter(Context context, List<ServicehistoryModel.ItemData> models) {
        mContext = context;
        this.models = models;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the index one past the last item; e.g. 3 items with a footer give types
        // 1, 1, 1, 7. models must be non-null here while the flag is set.
        if (isHasFooterView && position == models.size()) {
            return TYPE_FOOTER_VIEW;
        }
        return TYPE_CONTENT_VIEW;
    }

    /**
     * Returns null for any index outside the list, the footer index included, instead of throwing.
     */
    public ServicehistoryModel.ItemData getItem(int position) {
        if (models != null && models.size() > position) {
            return models.get(position);
        }
        return null;
    }

    public void setKey(String key){
        this.key = key;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CONTENT_VIEW:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicehistory, parent, false));
                initItemClickListener(parent, viewHolder, viewType);
                break;
            case TYPE_FOOTER_VIEW:
                // Wraps the single mFooterView, so addFooter must have run before a footer type is
                // requested; the footer gets no click listeners.
                viewHolder = new BaseRecyclerViewHolder(mFooterView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_CONTENT_VIEW) {
            // Only item holders are bound; the footer keeps its inflated content.
            ServicehistoryModel.ItemData bean = models.get(position);
            ImageView picView = holder.getView(R.id.service_iv);
            TextView titleView = holder.getView(R.id.service_title);
            TextView timeView = holder.getView(R.id.service_time_tv);
            // Type 1 rows show the title, and every other type shows the content text.
            if(bean.type == 1) {
                titleView.setText(bean.title);
            }else{
                titleView.setText(bean.content);
            }

            // time is passed to ScheduleDateUtil with the yyyy-MM-dd pattern, so only the day is
            // shown.
            String s = ScheduleDateUtil.timeStamp2Date(bean.time,"yyyy-MM-dd");
            timeView.setText(s);
                // Visibility is set both ways because recycled holders may still carry the state
                // of an earlier row.
                if(bean.pic !=null){
                    picView.setVisibility(View.VISIBLE);
                    GlideUtil.loadCircleImage(bean.pic,mContext,picView, ScreenUtil.px2dip(8f),R.drawable.ic_pic_face_default);
                }else{
                    picView.setVisibility(View.GONE);
                }

        }
    }

    @Override
    public int getItemCount() {
        // Item count plus one for the footer; e.g. 5 items with the footer give 6, and a null list
        // with the footer gives 1.
        int count = (isHasFooterView == true) ? 1 : 0;
        if (models == null) {
            return count;
        }
        return models.size() + count;
    }

    /**
     * A null list becomes an empty one so later size calls never meet null; the whole list is then
     * redrawn.
     */
    public void refresh(List<ServicehistoryModel.ItemData> models) {
        if (models != null)
            this.models = models;
        else
            this.models = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Only records the view and the flag and sends no notify, so the footer appears on the next
     * refresh or data change.
     */
    public void addFooter(View view) {
        mFooterView = view;
        isHasFooterView = true;
    }

    public void removeFooter() {
        if (isHasFooterView == true) {
            // The flag is cleared first, so getItemCount already leaves out the footer and returns
            // its old index; e.g. 3 items plus the footer notify a removal at position 3.
            isHasFooterView = false;
            notifyItemRemoved(getItemCount());
        }
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initItemClickListener(ViewGroup parent, final BaseRecyclerViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows the row's current place
                    // after recycling.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(view, viewHolder, pos);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener != null) {
                    int pos = viewHolder.getLayoutPosition();
                    return mOnItemClickListener.onItemLongClick(view, viewHolder, pos);
                }
                return false;
            }
        });
    }
}
