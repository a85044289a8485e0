/*
 * Supplies the pages of an avatar gallery from a list of UserFaceViewModel, inflating one item
 * view per position with the face loaded as a circular image. Touches on pages that have a face
 * are forwarded, with the page position, to the registered OnTouchMoveListener. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.garsavan.spap.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;
import com.garsavan.spap.widget.xgallery.XGallery;

import java.util.ArrayList;
import java.util.List;

public class LoginAvatarAdapter extends PagerAdapter {

    private XGallery mXGallery;
    private Context mContext;
    private OnTouchMoveListener mOnTouchMoveListener;
    private List<UserFaceViewModel> mUserList = new ArrayList<>();

    public LoginAvatarAdapter(Context mContext, XGallery xGallery) {
        this.mContext = mContext;
        this.mXGallery = xGallery;
    }

    /**
     * Stores the given list reference, so later changes to users show up on the next rebuild.
     */
    public void setNewData(List<UserFaceViewModel> users) {
        this.mUserList = users;
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place without notifying, so the change appears only when that page is
     * instantiated again.
     */
    public void setOldData(UserFaceViewModel userFaceViewModel, int position) {
        mUserList.set(position, userFaceViewModel);
    }

    @Override
    public int getCount() {
        return mUserList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootview = View.inflate(container.getContext(), R.layout.item_xgallery, null);
        ImageView imageView = rootview.findViewById(R.id.xgallery_iv);
        GlideUtil.loadCircleImage(mUserList.get(position).face, mContext, imageView, R.drawable.ic_login);
        // The page at position 0 is fully opaque, and every other page is drawn at 0.6.
        imageView.setAlpha(position == 0 ? 1f : 0.6f);
        // Pages without a face get no touch listener. For the others the listener returns true,
        // consuming the events, and setOnTouchMoveListener must have been called before the first
        // touch.
        if (!TextUtils.isEmpty(mUserList.get(position).face)) {
            imageView.setOnTouchListener((v, event) -> {
                mOnTouchMoveListener.onTouchMoveListener(position, v, event);
                return true;
            });
        }

        rootview.setTag(position);
        container.addView(rootview);
        return rootview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    interface OnTouchMoveListener {
        void onTouchMoveListener(int position, View view, MotionEvent motionEvent);
    }

    public void setOnTouchMoveListener(OnTouchMoveListener listener) {
        this.mOnTouchMoveListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
