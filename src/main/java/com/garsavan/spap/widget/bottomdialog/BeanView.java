/*
 * Wraps one DialogBean as a clickable item view, inflated from a layout and sized to take an equal
 * weighted share of a horizontal LinearLayout. Clicks on the item are forwarded, together with
 * this wrapper, to an optional listener, so the handler can read the bean.
 */
package com.garsavan.spap.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavan.spap.R;

public class BeanView {

    private DialogBean dialogBean;
    private OnClickListener onClickListener;
    private RelativeLayout relativeLayout;

    public BeanView(Context context,DialogBean dialogBean) {
        this.dialogBean = dialogBean;
        relativeLayout = (RelativeLayout) View.inflate(context, R.layout.dialog_bottom_share_item,null);
        // Width 0, height -1 (MATCH_PARENT) and weight 1 make sibling items split the row evenly.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0, -1,1.0f);
        relativeLayout.setLayoutParams(lp);

        ImageView shareIcon = (ImageView) relativeLayout.findViewById(R.id.share_icon);
        TextView shareTitle= (TextView) relativeLayout.findViewById(R.id.share_title);

        //资源id不为0时设置图标
        if(dialogBean.getResourceId() != 0){
            shareIcon.setImageResource(dialogBean.getResourceId());
        }
        // An empty or null title leaves the layout's own text in place.
        if(!TextUtils.isEmpty(dialogBean.getTitle())){
            shareTitle.setText(dialogBean.getTitle());
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after construction. With no
                // listener set, clicks do nothing.
                if(onClickListener != null){
                    onClickListener.onClick(BeanView.this);
                }
            }
        });
    }


    public DialogBean getDialogBean() {
        return dialogBean;
    }


    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(BeanView beanView);
    }
}
