/*
 * Static methods drive a single PopupWindow. showAtPopWindow inflates it, loads the group's
 * members from the local store and, only when a non-empty list arrives on the main thread, fills
 * the adapter, sizes the list and shows the window centred horizontally just above the bottom
 * panel. orginMembers keeps the full list, while the adapter holds what is shown. filter swaps the
 * adapter data between the full list and a filtered one, and dismisses the window when nothing
 * matches. A row tap dismisses the window and passes buildAtMember's tag to the listener.
 */
package com.garsavan.cubeware.ui.chat.panel.input;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ScreenUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The @ member picker that pops up over the group chat input when "@" is typed: the group's
 * members (with an "all members" row for the group owner), filtered by what follows the "@"; the
 * choice comes back as an at-tag "{cube:id,name:..}" or "{group:id,name:..}".
 * All state is static, so only one member popup exists at a time. filter() relies on
 * showAtPopWindow having loaded members first.
 */
public class AtPopWindow {
    /**
     * The full list after the all-members row is added and the user's own entry is removed; every
     * filter call starts from it.
     */
    private static List<CubeGroupMemberViewModel> orginMembers;
    private static PopupWindow popupWindow;
    private static AtAdapter atAdapter;

    public static void showAtPopWindow(Activity activity, View showView, int bottomPanelHeight, String cubeId, OnAtSelectListener listener) {
        // Only a window that is already showing blocks a new call; while the member query is still
        // running the window exists but is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        //要为popWindow设置一个布局文件,需要先将布局文件转换为view来处理
        View view = LayoutInflater.from(activity).inflate(R.layout.at_popupwindow, null);
        RecyclerView rvMembers = view.findViewById(R.id.rv_group_members);
        rvMembers.setLayoutManager(new LinearLayoutManager(activity));

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置是否可触摸
        popupWindow.setTouchable(true);
        // Outside touches do not dismiss the popup.
        popupWindow.setOutsideTouchable(false);
        // Set non-focusable after construction so the chat input keeps the keyboard and typing
        // keeps driving filter.
        popupWindow.setFocusable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // io_main runs the local query off the main thread and delivers the list on it; the empty
        // _onError means that on failure no popup appears.
        CubeUI.getInstance().getCubeDataProvider().queryGroupMemberListFromLocal(cubeId).compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<List<CubeGroupMemberViewModel>>() {
            @Override
            protected void _onNext(List<CubeGroupMemberViewModel> cubeGroupMemberViewModels) {
                // A null or empty member list leaves the popup unshown.
                if (cubeGroupMemberViewModels == null || cubeGroupMemberViewModels.size() == 0) {
                    return;
                }
                // The owner check runs before the user's own entry is removed, because isMaster
                // needs that entry to find the role.
                if (isMaster(cubeGroupMemberViewModels)) {
                    // The all-members row uses the group id as both cubeId and groupCubeId;
                    // buildAtMember recognizes the row by those equal ids.
                    CubeGroupMemberViewModel cubeGroupViewModel = new CubeGroupMemberViewModel();
                    cubeGroupViewModel.setUserName("全体成员");
                    cubeGroupViewModel.setCubeId(cubeGroupMemberViewModels.get(0).getGroupCubeId());
                    cubeGroupViewModel.setGroupCubeId(cubeGroupMemberViewModels.get(0).getGroupCubeId());
                    cubeGroupMemberViewModels.add(0, cubeGroupViewModel);
                }
                // @ oneself is no mention: the user's own entry is left out.
                String mineCubeId = CubeSpUtil.getCubeUser().getCubeId();
                // Walks backwards so remove(i) never shifts entries that are still to be checked.
                for (int i = cubeGroupMemberViewModels.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(mineCubeId, cubeGroupMemberViewModels.get(i).getCubeId())) {
                        cubeGroupMemberViewModels.remove(i);
                    }
                }
                orginMembers = cubeGroupMemberViewModels;
                atAdapter = new AtAdapter(R.layout.item_at_members, cubeGroupMemberViewModels);
                rvMembers.setAdapter(atAdapter);
                // With more than 4 rows the list is fixed at 180dp and scrolls; otherwise it wraps
                // its content.
                if (orginMembers.size() > 4) {
                    ViewGroup.LayoutParams layoutParams = rvMembers.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(180);
                    rvMembers.setLayoutParams(layoutParams);
                }
                atAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            // The position indexes the adapter's current data, which after
                            // filtering is the filtered list, not orginMembers.
                            CubeGroupMemberViewModel cubeGroupMemberViewModel = atAdapter.getData().get(position);
                            listener.onAtSelected(buildAtMember(cubeGroupMemberViewModel));
                        }
                    }
                });
                // measure(0, 0) measures unconstrained, giving the content's natural size before
                // the window is placed.
                popupWindow.getContentView().measure(0, 0);
                int popWidth = popupWindow.getContentView().getMeasuredWidth();
                int popHeight = popupWindow.getContentView().getMeasuredHeight();
                // Places the popup's bottom edge on the top of the bottom panel: with a screen of
                // 2000, a panel of 600 and a popup of 400, y is 1000.
                int y = ScreenUtils.getScreenHeight() - bottomPanelHeight - popHeight;
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth() - popWidth) / 2, y);
                // On dismiss the activity's background alpha is set back to fully opaque.
                popupWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(activity, 1f));

            }

            @Override
            protected void _onError(String errorMsg, int errorCode) {

            }
        });
    }


    public static boolean isShow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        return false;
    }

    public static void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }

    public static void filter(String s) {
        // Empty text after the "@" brings back the full member list.
        if (TextUtils.isEmpty(s)) {
            atAdapter.setNewData(orginMembers);
            return;
        }
        List<CubeGroupMemberViewModel> filterData = filterData(s, orginMembers);
        // If nothing matches, the window is dismissed instead of showing an empty list.
        if (filterData == null || filterData.size() == 0) {
            popupWindow.dismiss();
            return;
        }
        atAdapter.setNewData(filterData);
    }

    /**
     * Keeps members whose shown name, or the lower-cased first-letter string from LanguageConvent,
     * contains the trimmed text as typed, upper-cased or lower-cased, or matches it through
     * StringUtil.searchContent. Because the first-letter string is lower-cased, upper-case input
     * can match it only through strLow. contactName and getShowName() give the same value, so
     * several tests repeat.
     */
    private static List<CubeGroupMemberViewModel> filterData(String inputText, List<CubeGroupMemberViewModel> dataSource) {
        List<CubeGroupMemberViewModel> list = new ArrayList<>();
        for (CubeGroupMemberViewModel cubeGroupMemberViewModel : dataSource) {
            inputText = inputText.trim();
            String strUp = inputText.toUpperCase();//全部字母大写
            String strLow = inputText.toLowerCase();//全部字母小写
            String contactName = cubeGroupMemberViewModel.getShowName();

            String contactNameI = LanguageConvent.getFirstChar(contactName).toLowerCase();//首字母小写
            String contactRemark = LanguageConvent.getFirstChar(cubeGroupMemberViewModel.getShowName()).toLowerCase();
            if (contactNameI.contains(inputText)
                    || contactRemark.contains(inputText)
                    || contactName.contains(inputText)
                    || cubeGroupMemberViewModel.getShowName().contains(inputText)
                    || StringUtil.searchContent(contactName, inputText)
                    || StringUtil.searchContent(cubeGroupMemberViewModel.getShowName(), inputText)

                    || contactNameI.contains(strUp)
                    || contactRemark.contains(strUp)
                    || contactName.contains(strUp)
                    || cubeGroupMemberViewModel.getShowName().contains(strUp)
                    || StringUtil.searchContent(contactName, strUp)
                    || StringUtil.searchContent(cubeGroupMemberViewModel.getShowName(), strUp)

                    || contactNameI.contains(strLow)
                    || contactRemark.contains(strLow)
                    || contactName.contains(strLow)
                    || cubeGroupMemberViewModel.getShowName().contains(strLow)
                    || StringUtil.searchContent(contactName, strLow)

            ) {
                list.add(cubeGroupMemberViewModel);
            }
        }
        return list;
    }

    private static String buildAtMember(CubeGroupMemberViewModel cubeGroupMemberViewModel) {
        String groupId = cubeGroupMemberViewModel.getGroupCubeId();
        String cubeId = cubeGroupMemberViewModel.getCubeId();
        String userName = cubeGroupMemberViewModel.getShowName();
        // Equal ids mark the all-members row; its tag takes the all_member resource text instead
        // of the row's name, for example {group:g1,name:...}.
        if (TextUtils.equals(groupId, cubeId)) {
            return "{group:" + cubeId + ",name:" + CubeUI.getInstance().getContext().getString(R.string.all_member) + "}";
        } else {
            return "{cube:" + cubeId + ",name:" + userName + "}";
        }
    }

    /**
     * The user counts as owner when their own entry has role 2; with no own entry in the list the
     * result is false.
     */
    public static boolean isMaster(List<CubeGroupMemberViewModel> cubeGroupMemberViewModels) {
        String mineCubeId = CubeSpUtil.getCubeUser().getCubeId();
        for (CubeGroupMemberViewModel cubeGroupMemberViewModel : cubeGroupMemberViewModels) {
            if (TextUtils.equals(mineCubeId, cubeGroupMemberViewModel.getCubeId())) {
                if (cubeGroupMemberViewModel.getRole() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the finished tag string built by buildAtMember.
     */
    public interface OnAtSelectListener {
        void onAtSelected(String at);
    }
}
