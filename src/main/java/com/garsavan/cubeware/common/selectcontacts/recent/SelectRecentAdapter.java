/*
 * Binds recent-session models to checkbox rows for the contact picker. It keeps its own list of
 * selected cubeIds, and that list decides each checkbox image. A tap updates the list first and
 * then calls the onSelectListener. The fragment calls addSelected and removeSelected for changes
 * made elsewhere. New selections are refused once the count from setCount reaches 10. While a
 * search key is set, names are rebuilt by SearchHelper and highlighted.
 */
package com.garsavan.cubeware.common.selectcontacts.recent;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.onSelectListener;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectRecentAdapter extends BaseRecyclerViewAdapter<CubeForwardViewModel, BaseRecyclerViewHolder> {
    /**
     * Search key. When it is non-empty, convert shows the SearchHelper result with the key
     * highlighted.
     */
    private String mKey;

    private onSelectListener listener;

    /**
     * Created on the first non-empty key passed to setKey, so it exists whenever mKey is
     * non-empty.
     */
    private SearchHelper mHelper = null;

    /**
     * Ids ticked in this list; the contains check before each add keeps duplicates out.
     */
    private List<String> mSelected = new ArrayList<>();

    /**
     * Selected count across the whole picker, pushed in by the fragment.
     */
    private int mCount;

    public SelectRecentAdapter(int layoutIds) {
        super(layoutIds, null);
    }

    public void setKey(String key) {
        mKey = key;
        if(mHelper==null && !TextUtils.isEmpty(key)){
            mHelper = new SearchHelper();
        }
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final CubeForwardViewModel data, int position) {
        View rlItem = helper.getConvertView();
        final ImageView cbSelect = helper.getView(R.id.user_cb);
        ImageView ivHead = helper.getView(R.id.user_head_iv);
        TextView tvName = helper.getView(R.id.user_name_tv);
        TextView tvStatus = helper.getView(R.id.user_status);
        if (data != null) {
            //头像
            if (data.sessionType == CubeSessionType.Group) {
                GlideUtil.loadCircleImage(data.face, mContext, ivHead, R.drawable.default_head_group);
            } else {
                GlideUtil.loadCircleImage(data.face, mContext, ivHead, R.drawable.default_head_user);
            }

            //显示
            if (!TextUtils.isEmpty(mKey)) {
                // Groups have no remark, and groupNum stands in for spapId.
                String remark = data.sessionType == CubeSessionType.Group ? "" : data.remark;
                long spapId = data.sessionType == CubeSessionType.Group ? data.groupNum : data.spapId;
                String name = mHelper.getRule1Result(mKey, remark, data.name, spapId);

                tvName.setText(StringUtil.searchContentSpanColor(mContext,
                        name, mKey, R.color.tips_text));
            } else {
                tvName.setText(data.name);
            }

            // Forbidden rows show the status label and get no click listener, so they cannot be
            // selected. Clearing the listener matters because rows are reused.
            if (data.isForbidden) {
                cbSelect.setImageResource(R.drawable.ic_checkbox_bg_forbidden);
                tvStatus.setVisibility(View.VISIBLE);
                rlItem.setOnClickListener(null);
            } else {
                cbSelect.setImageResource(mSelected.contains(data.cubeId) ? R.drawable.ic_checkbox_bg_selected : R.drawable.ic_checkbox_bg_disabled);
                tvStatus.setVisibility(View.GONE);
                rlItem.setOnClickListener(view -> {
                    // isClicked is toggled by the fragment in onSelected, and it decides whether
                    // this tap deselects or selects.
                    if (data.isClicked) {
                        if(mSelected.contains(data.cubeId)){
                            mSelected.remove(data.cubeId);
                        }
                        listener.onSelected(data.cubeId, data);
                    } else {
                        // Example: with mCount at 9 the tap selects; at 10 it only shows the limit
                        // toast. Deselecting is never limited.
                        if (mCount < 10) {
                            if(!mSelected.contains(data.cubeId)){
                                mSelected.add(data.cubeId);
                            }
                            listener.onSelected(data.cubeId, data);
                        } else {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.selected_limit));
                        }
                    }
                    // Redraws only this checkbox, straight from mSelected.
                    cbSelect.setImageResource(mSelected.contains(data.cubeId) ? R.drawable.ic_checkbox_bg_selected : R.drawable.ic_checkbox_bg_disabled);
                });
            }
        }
    }

    public void removeSelected(String cubeId) {
        if(mSelected.contains(cubeId)){
            mSelected.remove(cubeId);
        }
    }

    /**
     * Adds the id once; repeated calls change nothing.
     */
    public void addSelected(String cubeId) {
        if(!mSelected.contains(cubeId)){
            mSelected.add(cubeId);
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

}
