/*
 * Shows industry entries as rows, each with a colored short label and a full name, and reports row
 * taps to an OnItemListener. The activity hands over its list through refresh and gets the tapped
 * position back in onItemClick.
 */
package com.garsavan.spap.ui.mine.personcenter.jobinformation.industry;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.mine.IndustryViewModel;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private List<IndustryViewModel> mList = new ArrayList<>();
    private Context mContext;
    private OnItemListener mOnItemListener;

    public IndustryAdapter(Context context) {
        mContext = context;
    }

    public void refresh(List<IndustryViewModel> list){
        // Keeps the caller's list object, not a copy, and redraws all rows.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_industry, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        TextView industryTv = holder.getView(R.id.tv_industry);
        TextView industryNameTv = holder.getView(R.id.tv_industry_name);
        View height = holder.getView(R.id.tv_industry_view);

        industryTv.setText(mList.get(position).getIndustry());
        industryNameTv.setText(mList.get(position).getName());
        // The background color is parsed from the entry's color string each time a row is bound.
        industryTv.setBackgroundColor(Color.parseColor(mList.get(position).getColor()));
        // Both visibilities are set on every bind, so a reused holder always shows the label and
        // hides tv_industry_view.
        industryTv.setVisibility(View.VISIBLE);
        height.setVisibility(View.GONE);

        holder.getConvertView().setOnClickListener(v -> {
            // Uses the position captured at bind time; a listener must be set through
            // setOnItemListener first, or a tap throws NullPointerException.
            mOnItemListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface OnItemListener{
        void onItemClick(int position);
    }

}
