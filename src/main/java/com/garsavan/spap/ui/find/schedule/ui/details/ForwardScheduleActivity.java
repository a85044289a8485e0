/*
 * Lets the user pick contacts to forward a schedule to and hands the picks back to the caller. It
 * reuses the SelectContactsActivity screen with recent, friend and group tabs, and every pick
 * toggles an entry in the shared mSelectedCubeMap, notifies listeners and refreshes the confirm
 * button and search icon. Tapping confirm calls complete, which opens a dialog previewing the
 * chosen contacts with an optional message. Confirming that dialog returns the selected ids as
 * "selectCubes" and the text as "leave_message" with RESULT_OK, then finishes.
 */
package com.garsavan.spap.ui.find.schedule.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsPagerAdapter;
import com.garsavan.cubeware.common.selectcontacts.friend.FriendFragment;
import com.garsavan.cubeware.common.selectcontacts.group.GroupFragment;
import com.garsavan.cubeware.common.selectcontacts.recent.RecentSelectorFragment;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardAdapter;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.ReflexUtil;
import com.garsavan.spap.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ForwardScheduleActivity extends SelectContactsActivity {

    /**
     * Cleared on the first confirm in the dialog, so a later tap on the positive button cannot
     * build and set a second result.
     */
    private boolean isClick = true;

    /**
     * 启动方法
     *
     * @param context
     * @param requestCode
     */
    public static void start(Context context, int requestCode) {
        // A result can only be delivered to an Activity; with any other Context this call does
        // nothing and the caller never gets a result.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ForwardScheduleActivity.class);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void getArguments() {
        // Fixes the selection type for this screen; initData passes it to the recent and friend
        // tabs.
        type = 4;
    }

    /**
     * 完成按钮被点击了
     */
    @Override
    protected void complete(int type) {
        // The type argument is ignored; confirming always goes through the preview dialog in
        // share.
        share(mSelectedCubeMap);
    }

    @Override
    protected void initData() {
        // Must run before the fragments are built so that type is already set when it is passed to
        // them.
        getArguments();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RecentSelectorFragment.newInstance(type));
        fragmentList.add(FriendFragment.newInstance(type));
        fragmentList.add(GroupFragment.newInstance());

        adapter = new SelectContactsPagerAdapter(fragmentList, getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(3);

        //设置TabLayout间隔距离
        ReflexUtil.reflex(mTabLayout, 44, 44);

        //设置标题
        mTitle.setText(getString(R.string.forword_schedule));
        mComplete.setText("确定");
    }


    /**
     * 分享
     */
    private void share(Map<String, CubeForwardViewModel> mSelectedCubeMap) {
        // With nothing selected no dialog opens; setSelectedCubeMap also disables the confirm
        // button in that state.
        if (mSelectedCubeMap == null || mSelectedCubeMap.isEmpty()) {
            return;
        }

        List<String> cubeIdList = new ArrayList<>();
        List<CubeForwardViewModel> urlList = new ArrayList<>();
        Set<Map.Entry<String, CubeForwardViewModel>> set = mSelectedCubeMap.entrySet();
        // Copies the selected view models into a list so the dialog can preview either one contact
        // or a grid of several.
        for (Map.Entry<String, CubeForwardViewModel> entry : set) {
            cubeIdList.add(entry.getKey());
            urlList.add(entry.getValue());
        }

        //弹框
        View alertView = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setView(alertView);
        alertDialog.setCanceledOnTouchOutside(true);
        TextView negativeTv = (TextView) alertView.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) alertView.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) alertView.findViewById(R.id.title_tv);
        titleTv.setText("确定转发给：");
        EditText mEtMsg = alertView.findViewById(R.id.forward_edit);

        // One contact shows its round avatar and name; several fill a 5-column grid, so 7 contacts
        // give a row of 5 and a row of 2.
        if (urlList.size() == 1) {
            //只有一个转发对象
            LinearLayout singleLayout = alertView.findViewById(R.id.single_rl);
            singleLayout.setVisibility(View.VISIBLE);
            ImageView singleIv = alertView.findViewById(R.id.single_iv);
            TextView singleTv = alertView.findViewById(R.id.single_tv);

            CubeForwardViewModel viewModel = urlList.get(0);
            GlideUtil.loadCircleImage(viewModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(viewModel.name);
        } else if (urlList.size() > 1) {
            RecyclerView multiRv = alertView.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(urlList);
            multiRv.setAdapter(forwardAdapter);
        }

        negativeTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(mContext, mEtMsg);
            alertDialog.dismiss();
        });

        // The keyboard is closed before dismissing so it does not stay up after the message field
        // goes away.
        positiveTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(mContext, mEtMsg);
            alertDialog.dismiss();

            if (isClick) {
                isClick = false;
                Intent intent = new Intent();
                // The returned ids are read from the live map when confirm is tapped.
                Set<String> keySet = mSelectedCubeMap.keySet();
                ArrayList<String> list = new ArrayList<>();
                for (String key : keySet) {
                    list.add(key);
                }
                intent.putStringArrayListExtra("selectCubes", list);

                String trim = mEtMsg.getText().toString().trim();
                // An empty or whitespace-only message is sent as an empty string, so the caller
                // always finds the extra.
                if (trim != null && !trim.isEmpty()) {
                    intent.putExtra("leave_message", trim);
                } else {
                    intent.putExtra("leave_message", "");
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * 设置选中状态
     *
     * @param cubeId
     * @param viewModel
     */
    @Override
    public void setSelectedCubeMap(String cubeId, CubeForwardViewModel viewModel) {
        // The Rx manager is fetched lazily on the first toggle.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }

        // A second pick of the same id deselects it; the posted event lets the tabs update that
        // contact's check state, and the header icon is removed or added to match.
        if (mSelectedCubeMap.containsKey(cubeId)) {
            mRxManager.post("event_refresh_select_status_unclick", cubeId);
            mSelectedCubeMap.remove(cubeId);
            removeIconView(cubeId);
        } else {
            mRxManager.post("event_refresh_select_status_click", cubeId);
            mSelectedCubeMap.put(cubeId, viewModel);
            addIconView(cubeId);
        }

        //更新头部选中
        int count = mSelectedCubeMap.size();
        // Every registered listener receives the new selection count after each toggle.
        for (OnRefreshViewListener onRefreshViewListener : mOnRefreshViewListenerList) {
            onRefreshViewListener.onSelectedCount(count);
        }

        //没有选中时确定按钮不可点击
        if (!mSelectedCubeMap.isEmpty() && count > 0) {
            mComplete.setText(getString(R.string.select_group_complete, count));
            mComplete.setTextColor(getResources().getColor(R.color.primary));
            mComplete.setEnabled(true);
        } else {
            mComplete.setText(getString(R.string.confirm));
            mComplete.setTextColor(getResources().getColor(R.color.C8));
            mComplete.setEnabled(false);
        }

        if (count == 0) {
            // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
            // dimensions; the icon shows only while nothing is selected.
            Drawable searchDrawable = getResources().getDrawable(R.drawable.ic_little_search);
            searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
            mSearchView.getSearchEditText().setCompoundDrawables(searchDrawable, null, null, null);
        } else {
            mSearchView.getSearchEditText().setCompoundDrawables(null, null, null, null);
        }
    }
}
