/*
 * Works the same way as ServiceHistoryAdapter, for the search screen: the footer row sits at index
 * models.size() while its flag is set, and refresh, addFooter and removeFooter manage the list and
 * the footer. Item rows use their own layout. The title or content is passed with the search key
 * and the tips_text color to StringUtil.searchContentSpanColor, and the picture is loaded through
 * GlideUtil.loadHandImage. The key has to be set through setKey before a refresh for new rows to
 * use it.
 */
package com.garsavan.spap.ui.message.chat.service.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistorySearchAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private Context mContext;
    private View mFooterView;
    private final int TYPE_FOOTER_VIEW = 7;
    private final int TYPE_CONTENT_VIEW = 1;
    /**
     * Held by reference; after the activity's first result, this is the same list the activity
     * reads on taps.
     */
    public List<ServicehistoryModel.ItemData> models;

    private boolean isHasFooterView = false;

    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position);

        boolean onItemLongClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position);
    }

    public ServiceHistorySearchAdapter(Context context, List<ServicehistoryModel.ItemData> models) {
        mContext = context;
        this.models = models;
    }

    @Override
    public int getItemViewType(int position) {
        // Index models.size() is the footer while the flag is set; e.g. 2 items plus the footer
        // give types 1, 1, 7.
        if (isHasFooterView && position == models.size()) {
            return TYPE_FOOTER_VIEW;
        }
        return TYPE_CONTENT_VIEW;
    }

    /**
     * Search text set by the owner and read on every bind, so rows bound before a setKey call keep
     * the old text until they are bound again.
     */
    private String  key;

    public void setKey(String key){
        this.key = key;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CONTENT_VIEW:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_search_history, parent, false));
                initItemClickListener(parent, viewHolder, viewType);
                break;
            case TYPE_FOOTER_VIEW:
                // Wraps the one shared footer view, which addFooter must have supplied; no
                // listeners are attached to it.
                viewHolder = new BaseRecyclerViewHolder(mFooterView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_CONTENT_VIEW) {
            ServicehistoryModel.ItemData bean = models.get(position);
            ImageView picView = holder.getView(R.id.service_iv);
            TextView titleView = holder.getView(R.id.service_title);
            TextView timeView = holder.getView(R.id.service_time_tv);
            // Type 1 rows format the title and all other types the content, each with the current
            // key.
            if(bean.type == 1) {
                titleView.setText(StringUtil.searchContentSpanColor(mContext,bean.title,key,R.color.tips_text));
            }else{
                titleView.setText(StringUtil.searchContentSpanColor(mContext,bean.content,key,R.color.tips_text));
            }

            // Only the date, in yyyy-MM-dd form, is shown.
            String s = ScheduleDateUtil.timeStamp2Date(bean.time,"yyyy-MM-dd");
            timeView.setText(s);
            // Visibility is set both ways because holders are recycled between rows with and
            // without a picture.
            if(bean.pic !=null){
                picView.setVisibility(View.VISIBLE);
                GlideUtil.loadHandImage(bean.pic,mContext,picView, R.drawable.ic_pic_face_default);
            }else{
                picView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // e.g. 4 items and the footer give 5; a null list still counts the footer.
        int count = (isHasFooterView == true) ? 1 : 0;
        if (models == null) {
            return count;
        }
        return models.size() + count;
    }

    /**
     * A null argument becomes an empty list, which is how the activity clears the results.
     */
    public void refresh(List<ServicehistoryModel.ItemData> models) {
        if (models != null)
            this.models = models;
        else
            this.models = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Sets state only; the caller's following refresh makes the row appear.
     */
    public void addFooter(View view) {
        mFooterView = view;
        isHasFooterView = true;
    }

    public void removeFooter() {
        if (isHasFooterView == true) {
            // Clearing the flag first makes getItemCount return the footer's former index; 2 items
            // plus the footer notify a removal at position 2.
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
                    // The position is taken at tap time and passed straight to the listener, which
                    // indexes its item list with it.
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
