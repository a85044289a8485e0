/*
 * Fills each row of a RecyclerView from a Catalogue: its cover image through Setting.imageEngine,
 * its name, and its count in parentheses. A tap on a row is passed to the OnItemClickListener
 * given to the constructor. The adapter keeps a reference to the list passed in, and every
 * position it binds is read from that list. Setting.showGif decides whether GIF covers get their
 * own loading path.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.catalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Catalogue;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;

import java.util.List;

public class EasyCatalogueAdapter extends RecyclerView.Adapter<EasyCatalogueAdapter.ViewHolder> {
    private Context mContext;
    private List<Catalogue> mCatalogueList;
    private OnItemClickListener mListener;

    public EasyCatalogueAdapter(Context context, List<Catalogue> list, OnItemClickListener listener) {
        mContext = context;
        mCatalogueList = list;
        mListener = listener;
    }

    /**
     * Each inflated row looks up its child views once, so they are not searched again on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentRl;
        private ImageView imageView;
        private TextView nameTv;
        private TextView numberTv;

        public ViewHolder(View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.photo_rl);
            imageView = itemView.findViewById(R.id.photo_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            numberTv = itemView.findViewById(R.id.number_tv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_easy_catalogue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Catalogue data = mCatalogueList.get(position);
        String defaultImagePath = data.defaultImagePath;
        String itemType = data.type;

        // With showGif on, a cover is loaded as a GIF bitmap if its path or type ends in ".gif".
        // For example, the path "a.gif" goes to loadGifAsBitmap, while "a.jpg" with a non-GIF type
        // goes to loadPhoto. defaultImagePath must be non-null here. type may only be null when
        // the path already ends in ".gif".
        if (Setting.showGif) {
            if (defaultImagePath.endsWith(".gif") || itemType.endsWith(".gif")) {
                Setting.imageEngine.loadGifAsBitmap(holder.imageView.getContext(), defaultImagePath, holder.imageView);
            } else {
                Setting.imageEngine.loadPhoto(holder.imageView.getContext(), defaultImagePath, holder.imageView);
            }
        } else {
            Setting.imageEngine.loadPhoto(holder.imageView.getContext(), defaultImagePath, holder.imageView);
        }

        holder.nameTv.setText(data.name);
        // A count of 12 is shown as "(12)".
        holder.numberTv.setText("(" + data.number + ")");
        holder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is passed as both position and index, so the index the
                // activity posts equals the row's place in the list.
                mListener.onClickListener(data, position, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of rows.
        return mCatalogueList.size();
    }

    /**
     * This interface is implemented by EasyCatalogueActivity, which is where the click turns into
     * an RxBus event.
     */
    interface OnItemClickListener {
        void onClickListener(Catalogue data, int position, int index);
    }

}
