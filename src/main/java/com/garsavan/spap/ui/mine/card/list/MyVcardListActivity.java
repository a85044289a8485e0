/*
 * Shows the user's cards as a stack, keeps the held list in mData and adapts the screen to it:
 * cards on a tinted background, or an empty view on white. Loading starts with a local query. Its
 * first result triggers one server sync, and a sync that finds data queries locally again. Bus
 * events from the add/edit presenter either insert a new card or ask for a reload or sync. A
 * per-card popup menu leads to editing, sharing, or a confirmed delete that removes the card by
 * index and then syncs again.
 */
package com.garsavan.spap.ui.mine.card.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.rensavio.rx.RxBus;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.ui.mine.card.add.AddOrUpdateVcardActivity;
import com.garsavan.spap.utils.ShareUtils;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.cardstack.CardStackView;

import java.util.ArrayList;
import java.util.List;

public class MyVcardListActivity extends BaseActivity<MyVcardListPresenter> implements MyVcardListContract.View, CardStackView.ItemExpendListener {

    private CustomLoadingDialog mLoadingDialog;
    private ImageView mBack;
    private LinearLayout mLayout;
    private RelativeLayout mEmpty;
    private CardStackView mStackView;
    private MyVcardListAdapter mAdapter;
    private PopupWindow popupWindow;
    /**
     * True only until the first query result arrives; it lets that result start exactly one sync,
     * so later queries, including the one a sync starts, do not loop back into another sync.
     */
    private boolean isRefresh = true;
    /**
     * Cards currently held; null before the first query and after a sync with no data, which the
     * add handler and add button both allow for.
     */
    private List<VcardListViewModel> mData;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyVcardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyVcardListPresenter createPresenter() {
        return new MyVcardListPresenter(this, this);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        //rx注册刷新名片列表：true 同步，false 查询本地
        getRxManager().on("event_refresh_vcard_list", o -> {
            // Any non-Boolean payload is ignored; the edit flow posts false here after saving a
            // card.
            if (o instanceof Boolean) {
                if ((boolean) o) {
                    mPresenter.syncVcardList();
                } else {
                    mPresenter.queryVcardList();
                }
            }
        });
        //rx注册新增名片，刷新列表
        getRxManager().on("event_refresh_add_vcard", o -> {
            if (o instanceof VcardListViewModel) {
                VcardListViewModel vcardListViewModel = (VcardListViewModel) o;
                // With cards held, every old card loses its new flag and the new card is inserted
                // at size minus one, just before the last card: with three cards it lands at index
                // 2. The adapter is updated before mData, so both get the same insert index.
                if (mData != null && !mData.isEmpty()) {
                    for (VcardListViewModel viewModel : mData) {
                        viewModel.isNew = false;
                    }
                    mAdapter.setData(mData);
                    mAdapter.addData(mData.size() - 1, vcardListViewModel);
                    mData.add(mData.size() - 1, vcardListViewModel);
                } else {
                    // With nothing held, a fresh one-item list replaces the data.
                    mData = new ArrayList<>();
                    mData.add(vcardListViewModel);
                    mAdapter.updateData(mData);
                }
                mEmpty.setVisibility(EmptyUtil.isEmpty(mData) ? View.VISIBLE : View.GONE);
                mStackView.setVisibility(EmptyUtil.isEmpty(mData) ? View.GONE : View.VISIBLE);
                mLayout.setBackgroundColor(getResources().getColor(EmptyUtil.isEmpty(mData) ? R.color.white : R.color.vcard_list_bg));
            }
        });
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mBack = (ImageView) findViewById(R.id.title_back);
        mLayout = (LinearLayout) findViewById(R.id.layout_ll);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mStackView = (CardStackView) findViewById(R.id.stack_view_main);
        //添加名片
        findViewById(R.id.add_vcard_iv).setOnClickListener(v -> {
            StatisticsUtil.onEvent(this, "A_C_Create_business_card", "92我的页-添加名片");
            // At most ten cards: a null list or fewer than ten opens the create screen, otherwise
            // a toast refuses.
            if (mData == null || mData.size() < 10) {
                AddOrUpdateVcardActivity.start(MyVcardListActivity.this);
            } else {
                ToastUtil.showToast(this, "暂不支持创建更多名片");
            }
        });
        mAdapter = new MyVcardListAdapter(this);
        mStackView.setItemExpendListener(this);
        mStackView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryVcardList();
    }

    @Override
    public void onItemExpend(boolean expend) {
    }

    public void setDefault(long cardId) {
        mPresenter.setDefault(cardId);
    }

    public void editVcard(VcardListViewModel vcardListViewModel, View anchor, int position) {
        // Returns early while a menu is already showing, so one tap cannot stack two popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        StatisticsUtil.onEvent(this, "A_C_Business_card_menu", "91我的页-名片菜单");

        View view = LayoutInflater.from(this).inflate(R.layout.vcard_popupwindow, null);
        TextView editTv = view.findViewById(R.id.edit_tv);
        TextView shareTv = view.findViewById(R.id.share_tv);
        TextView deleteTv = view.findViewById(R.id.delete_tv);

        popupWindow = new PopupWindow(view, ScreenUtil.dip2px(134), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.TitleMorePopAnimationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with unspecified specs gives the content's natural width before it is shown,
        // which the offset below needs.
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popUpWidth = popupWindow.getContentView().getMeasuredWidth();
        // The x offset passed to showAsDropDown is display width minus measured width minus 36dp;
        // with a 1080-pixel display and 400-pixel content it is 680 pixels less 36dp, and the
        // popup drops 8dp below the anchor.
        int marginLeft = ScreenUtil.getDisplayWidth() - popUpWidth;
        popupWindow.showAsDropDown(anchor, marginLeft - ScreenUtil.dip2px(36), ScreenUtil.dip2px(8));

        //popupwindow消失后背景恢复
        popupWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(MyVcardListActivity.this, 1.0f));

        editTv.setOnClickListener(v -> {
            // Opens the edit screen for this card's id before dismissing the menu.
            AddOrUpdateVcardActivity.start(MyVcardListActivity.this, vcardListViewModel.cardId);
            popupWindow.dismiss();
        });
        shareTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            ShareUtils.showShareMenuCard(mContext, vcardListViewModel);
        });
        deleteTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The card count is read when delete is tapped and chooses which warning the dialog
            // shows.
            showBottomPopWindow(position, mData.size(), vcardListViewModel.isDefault == 1, vcardListViewModel.cardId);
        });
    }

    private void showBottomPopWindow(int position, int cardCount, boolean isDefaultCard, long cardId) {
        List<String> items = new ArrayList<>();
        items.add("确定");
        //获得一个菜单实例
        BottomPopupDialog mBottomDialog = new BottomPopupDialog(this, items);
        mBottomDialog.showCancelBtn(true);
        mBottomDialog.setCancelable(true);
        mBottomDialog.setRedPosition(0); //设置红色高亮item
        // The last remaining card gets the strongest warning even if it is the default; otherwise
        // the default card gets its own warning, and any other card a plain confirm.
        mBottomDialog.setTitleText(cardCount == 1 ? "删除后个人资料页将暂无查看名片入口，需重新创建名片才能开启，确认删除该名片？" :
                (isDefaultCard ? "该名片为默认名片，删除后将设置其它的名片为默认名片，确认删除该名片？" : "确定删除名片？"));
        mBottomDialog.show();
        mBottomDialog.setOnItemClickListener((view, i) -> {
            // Index 0 is the only item, the confirm entry; the position travels through the
            // presenter back to deleteSuccess.
            if (i == 0) {
                mPresenter.deleteCard(position, cardId);
            }
        });
        mBottomDialog.setOnDismissListener(dialog -> mBottomDialog.dismiss());
    }

    @Override
    public void querySuccess(List<VcardListViewModel> vcardList) {
        mData = vcardList;
        // An empty result leaves the adapter and visibility untouched, though mData still becomes
        // that list.
        if (EmptyUtil.isNotEmpty(vcardList)) {
            mAdapter.setData(vcardList);
            mAdapter.updateData(vcardList);
            mStackView.setScrollEnable(true);
        }
        if (isRefresh) {
            isRefresh = false;
            mPresenter.syncVcardList();
        }
    }

    @Override
    public void syncSuccess(boolean hasData) {
        if (hasData) {
            mPresenter.queryVcardList();
        } else {
            // An empty server result clears the adapter and the held cards directly without another local query.
            mData = null;
            mAdapter.updateData(null);
        }
        mEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mStackView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLayout.setBackgroundColor(getResources().getColor(hasData ? R.color.vcard_list_bg : R.color.white));
    }

    @Override
    public void setDefaultSuccess() {
        ToastUtil.showToast(this, "设置成功");
        // After a new default is set, the local list is read again so each card's default flag is
        // refreshed.
        mPresenter.queryVcardList();
    }

    @Override
    public void deleteSuccess(int position) {
        // Removes by index, since position is an int; it must still match the card's place in
        // mData.
        mData.remove(position);
        mEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        mStackView.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        mLayout.setBackgroundColor(getResources().getColor(mData.isEmpty() ? R.color.white : R.color.vcard_list_bg));
        mAdapter.updateData(mData);
        // After the local removal the server list is synced, and the default-refresh event is
        // posted with true.
        mPresenter.syncVcardList();
        RxBus.getInstance().post("event_refresh_vcard_default", true);
    }

    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from being shown or hidden after the activity is
        // gone.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()
                && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()
                && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(this, "我的名片列表页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "我的名片列表页面");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vcard_list;
    }
}
