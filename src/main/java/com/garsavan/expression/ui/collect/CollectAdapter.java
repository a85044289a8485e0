/*
 * Binds the collected-emoji grid, treating the last row as the add tile and keeping, in edit mode,
 * a list of selected file paths that the activity reads for delete and move. The activity must
 * call setData with the list it displays, since convert compares each position with that list's
 * size, and it receives the selection count through SelectListener after every toggle.
 */
package com.garsavan.expression.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.EmojiCollectData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义表情管理适配器
 */
public class CollectAdapter extends BaseQuickAdapter<EmojiCollectData, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Selected file paths in tap order; removal drops the first equal path. The activity reads and
     * changes this list directly.
     */
    private List<String> mPitchOns = new ArrayList<>();
    private SelectListener selectListener;
    /**
     * Used only for the tail check in convert; null until setData is called.
     */
    private List<EmojiCollectData> mData;

    CollectAdapter(SelectListener selectListener) {
        super(R.layout.item_collect);
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelectListener(int count);
    }

    public void setData(List<EmojiCollectData> list) {
        this.mData = list;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Every row is rebound so check marks and the add tile follow the new mode.
        notifyDataSetChanged();
    }

    public List<String> getPitchOns() {
        return mPitchOns;
    }

    public void clearPitchOns() {
        mPitchOns.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiCollectData item) {
        //解决item出现的闪动现象的解决方法缓存
        helper.setIsRecyclable(false);

        RelativeLayout relativeLayout = helper.getView(R.id.item_collect_rl);
        ImageView overspreadIv = helper.getView(R.id.item_collect_overspread);
        ImageView imageView = helper.getView(R.id.item_collect_iv);
        TextView checkTv = helper.getView(R.id.item_collect_ck);

        // The last position is the add tile: it is hidden in edit mode so it cannot be selected,
        // and shown otherwise.
        if (helper.getPosition() == mData.size() - 1) {
            if (isEdit) {
                imageView.setImageResource(R.drawable.ic_emoji_collect_setting);
                checkTv.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.drawable.ic_emoji_collect_setting);
                checkTv.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Glide.with(mContext).load(new File(item.filePath)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default_img_failed).into(imageView);

            // Images are clickable only in edit mode; each click toggles the overlay, the check
            // mark and the path in mPitchOns together, then reports the new count.
            if (isEdit) {
                imageView.setEnabled(true);

                checkTv.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkTv.isSelected()) {
                            overspreadIv.setVisibility(View.GONE);
                            mPitchOns.remove(item.filePath);
                            checkTv.setSelected(false);
                        } else {//选中
                            overspreadIv.setVisibility(View.VISIBLE);
                            mPitchOns.add(item.filePath);
                            checkTv.setSelected(true);
                        }
                        selectListener.onSelectListener(mPitchOns.size());
                    }
                });
            } else {
                imageView.setEnabled(false);
                checkTv.setVisibility(View.GONE);
            }
        }
    }
}
