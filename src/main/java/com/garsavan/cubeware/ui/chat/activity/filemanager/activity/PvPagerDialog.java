/*
 * Full-screen dialog that shows the preview paths as a three-column thumbnail grid and reports
 * which thumbnail was tapped. The caller passes the path list and a CallBack. onCreate builds the
 * grid. A tap sends the item's position to the callback and closes the dialog, while the button
 * only closes it.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class PvPagerDialog extends Dialog {

    private Context mContext;
    private List<String> mData;
    private PvPagerAdapter mAdapter;
    private CallBack mCallBack;
    private Button mBtn;
    private RecyclerView mRv;
    private TextView mTitleTv;

    public PvPagerDialog(Context context, List<String> data, CallBack callBack) {
        super(context);
        // The no-title feature is requested in the constructor because window features must be set
        // before onCreate adds content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        mData = data;
        mCallBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show. The transparent background and match-parent size make the layout fill
        // the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pv_pager);
        mTitleTv = (TextView) findViewById(R.id.tv_des);
        mBtn = (Button) findViewById(R.id.btn_ok);
        mRv = (RecyclerView) findViewById(R.id.image_rv);
        mRv.setLayoutManager(new GridLayoutManager(mContext,3));
        initData();
    }

    private void initData() {
        // The title counts every path passed in, as "已选择N张".
        mTitleTv.setText("已选择" + mData.size() + "张");
        mBtn.setOnClickListener(v -> dismiss());
        mAdapter = new PvPagerAdapter(mData);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                // The position is the index in mData, so the caller can map it back to its own
                // list order before the dialog closes.
                mCallBack.onCallBack(position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public interface CallBack {
        void onCallBack(int location);
    }
}
