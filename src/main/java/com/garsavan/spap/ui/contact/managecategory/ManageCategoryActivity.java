/*
 * Screen that lists contact categories and lets the user create, rename or delete them. It reads a
 * category list from the launch intent before super.onCreate runs. It then asks the presenter to
 * query and sync categories, and the results reach the adapter through queryCategorySuccess. User
 * actions call presenter methods. Category changes reported through the listener registered with
 * SpapListenerManager either reload from local storage, remove a row, or update a row's name in
 * place. Destroying the screen cancels the presenter's pending request.
 */
package com.garsavan.spap.ui.contact.managecategory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageCategoryActivity extends BaseActivity<ManageCategoryPresenter> implements ManageCategoryContract.View, OnCategoryListener {
    public static int MANAGE_CATEGORY_REQUEST_CODE = 10;
    public static int MANAGE_CATEGORY_RESULT_CODE = 11;
    private RecyclerView mManageOrganizationRv;
    private ManageCategoryAdapter mAdapter;
    private List<ContactCategoryViewModel> mCategoryList;
    private BottomPopupDialog mBottomPopupDialog;
    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * The bundle is stored both under the "data" extra and as loose extras, but getArguments reads
     * only the "data" bundle. The cast needs the passed list to implement Serializable, or it
     * throws ClassCastException.
     */
    public static void start(Activity activity, List<ContactCategoryViewModel> categoryList) {
        Intent intent = new Intent(activity, ManageCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryList", (Serializable) categoryList);
        intent.putExtra("data", bundle);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, MANAGE_CATEGORY_REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_category_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that mCategoryList is already set when the base class's
        // creation steps run.
        getArguments();
        super.onCreate(savedInstanceState);
        // Registers this activity for the category callbacks handled at the end of this class.
        SpapListenerManager.getInstance().setOnCategoryListener(this);
    }

    @Override
    protected ManageCategoryPresenter createPresenter() {
        return new ManageCategoryPresenter(this, this);
    }

    private void getArguments(){
        Bundle bundle = getIntent().getBundleExtra("data");
        // Requires the launch intent to carry the "data" bundle that start adds; without it the
        // bundle is null and this line throws.
        mCategoryList = (List<ContactCategoryViewModel>) bundle.getSerializable("categoryList");
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mManageOrganizationRv = findViewById(R.id.manage_organization_rv);
        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mManageOrganizationRv.setLayoutManager(staggeredGridLayoutManager);

        // Starts with no data; rows appear once queryCategorySuccess calls refreshDataList.
        mAdapter = new ManageCategoryAdapter(R.layout.item_category_manage, null, this, this);
        mManageOrganizationRv.setAdapter(mAdapter);

        // Single-option popup whose index 0 is the delete action, drawn in red by
        // setRedPosition(0), matching the position == 0 check in showDeleteDialog.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.delete_category));
        mBottomPopupDialog = new BottomPopupDialog(this, list);
        mBottomPopupDialog.setTitleText(getString(R.string.delete_category_tips));
        mBottomPopupDialog.setTitleSize(12f);
        mBottomPopupDialog.setRedPosition(0);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.showCancelBtn(true);
    }

    private void initLoadingView(){
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // Initial load; the result comes back through queryCategorySuccess.
        mPresenter.queryCategoryListAndSync();
    }


    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Default categories cannot be renamed, so tapping one shows a toast instead of
                // the dialog.
                if(!mAdapter.getData(position).isDefault) {
                    showRenameDialog(mAdapter.getData(position));
                } else {
                    ToastUtil.showToast(ManageCategoryActivity.this, getString(R.string.category_default_not_rename));
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Builds the shared input dialog, prefilled with the current name, and sends the edited name
     * to the presenter's rename with the category id.
     */
    private void showRenameDialog(ContactCategoryViewModel data){
        View addRemarkView = getLayoutInflater().inflate(R.layout.dialog_promo_remark, null);
        AlertDialog addRemarkDialog = new AlertDialog.Builder(this).create();
        addRemarkDialog.setView(addRemarkView);
        addRemarkDialog.setCanceledOnTouchOutside(false);
        ClearEditText nameCet = (ClearEditText) addRemarkView.findViewById(R.id.cet_input_your_pwd);
        final View remarkAddressMailDivider = addRemarkView.findViewById(R.id.divider);
        TextView cancelTv = (TextView) addRemarkView.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) addRemarkView.findViewById(R.id.tv_confirm);
        TextView titleTv = (TextView) addRemarkView.findViewById(R.id.promo_remark_tv);
        TextView hintTv = (TextView) addRemarkView.findViewById(R.id.hint_tv);

        titleTv.setText(getString(R.string.rename_category));
        nameCet.setHint(R.string.input_1_20_word);
        nameCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        nameCet.setText(data.cgName);
        // setText already runs through the 20-character filter, so the end index is clamped to
        // match. For example, a 25-character name is cut to 20 and characters 0 to 20 are
        // selected.
        nameCet.setSelection(0, data.cgName.length() < 20 ? data.cgName.length() : 20);

        cancelTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(nameCet);
            addRemarkDialog.dismiss();
        });

        confirmTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(nameCet);
            String categoryName = nameCet.getText().toString().trim();
            // Blank input (empty or only spaces after trim) is replaced by a fallback name string
            // resource instead of being rejected.
            mPresenter.rename(data.cgId, TextUtils.isEmpty(categoryName) ? getString(R.string.category_name_null) : categoryName);
            addRemarkDialog.dismiss();
        });

        // The watcher is attached after setText, so the prefilled name is not checked until the
        // user edits it.
        nameCet.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                remarkAddressMailDivider.setSelected(false);

                // Any emoji or any space makes the input invalid. The hint is shown and confirm is
                // disabled and recolored until the text is valid again.
                boolean isInputError = StringUtil.containsEmoji(s.toString()) || s.toString().contains(" ");

                hintTv.setVisibility(isInputError ? View.VISIBLE : View.GONE);
                confirmTv.setEnabled(!isInputError);
                confirmTv.setTextColor(getResources().getColor(isInputError ? R.color.C3 : R.color.C7));
            }
        });

        addRemarkDialog.show();
    }

    /**
     * Records a statistics event, then opens the same input dialog as renaming, empty, and passes
     * the entered name to the presenter's create.
     */
    public void createOrg(View view) {
        StatisticsUtil.onEvent(this, "A_C_GROUP_ADD", "添加分组");
        View addRemarkView = getLayoutInflater().inflate(R.layout.dialog_promo_remark, null);
        AlertDialog addRemarkDialog = new AlertDialog.Builder(this).create();
        addRemarkDialog.setView(addRemarkView);
        addRemarkDialog.setCanceledOnTouchOutside(false);
        ClearEditText nameCet = (ClearEditText) addRemarkView.findViewById(R.id.cet_input_your_pwd);
        final View remarkAddressMailDivider = addRemarkView.findViewById(R.id.divider);
        TextView cancelTv = (TextView) addRemarkView.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) addRemarkView.findViewById(R.id.tv_confirm);
        TextView titleTv = (TextView) addRemarkView.findViewById(R.id.promo_remark_tv);
        TextView hintTv = (TextView) addRemarkView.findViewById(R.id.hint_tv);

        titleTv.setText(getString(R.string.input_category_name));
        nameCet.setHint(R.string.input_1_20_word);
        nameCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        cancelTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(nameCet);
            addRemarkDialog.dismiss();
        });

        confirmTv.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(nameCet);
            String categoryName = nameCet.getText().toString().trim();
            mPresenter.create(TextUtils.isEmpty(categoryName) ? getString(R.string.category_name_null) : categoryName);
            addRemarkDialog.dismiss();
        });

        nameCet.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                remarkAddressMailDivider.setSelected(false);

                boolean isInputError = StringUtil.containsEmoji(s.toString()) || s.toString().contains(" ");

                hintTv.setVisibility(isInputError ? View.VISIBLE : View.GONE);
                confirmTv.setEnabled(!isInputError);
                confirmTv.setTextColor(getResources().getColor(isInputError ? R.color.C3 : R.color.C7));
            }
        });

        addRemarkDialog.show();

    }

    /**
     * Fills a zero friendCount on the passed item from the matching entry in the launch list, by
     * cgId, so a count missing from the adapter row is still honored. For example, a row with 0
     * whose launch entry has 3 becomes 3, and the confirmation popup opens. The passed object is
     * changed in place.
     */
    public void showDeleteDialog(ContactCategoryViewModel data){
        for (ContactCategoryViewModel vm : mCategoryList) {
            if(vm.cgId.equals(data.cgId)) {
                if(data.friendCount == 0) {
                    data.friendCount = vm.friendCount;
                }
            }
        }

        // An empty category is deleted at once; a non-empty one needs confirmation from the popup.
        if(data.friendCount == 0) {
            mPresenter.delete(data.cgId);
        } else {
            mBottomPopupDialog.show();
            // Each call replaces the popup's listener, so confirming deletes the category that
            // opened the popup most recently.
            mBottomPopupDialog.setOnItemClickListener((view, position) -> {
                if(position == 0)
                mPresenter.delete(data.cgId);
            });
        }
    }

    /**
     * Cancel and confirm both just close the screen; changes have already been sent to the
     * presenter as they were made.
     */
    public void onCancel(View view) {
        finish();
    }

    public void onConfirm(View view) {
        finish();
    }

    @Override
    public void showLoading() {
        // The checks avoid showing twice and avoid showing a dialog on a destroyed activity.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide keeps the dialog instance so showLoading can show it again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void queryCategorySuccess(List<ContactCategoryViewModel> categoryViewModels) {
        mAdapter.refreshDataList(categoryViewModels);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 10223 gets a fixed message saying the category count limit is exceeded; every other
        // code shows the message passed in.
        if(code == 10223) {
            ToastUtil.showToast(this, "分组数量超过限制");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding request once the screen is gone.
        mPresenter.cancelRequest();
    }

    @Override
    public void finish() {
        super.finish();

        // Overriding finish gives every exit, including onCancel and onConfirm, the
        // slide-out-to-bottom animation.
        overridePendingTransition(0, R.anim.out_bottom);
    }

    @Override
    public void onRefreshCategory() {

    }

    @Override
    public void onCreateCategory(String cgId) {
        // A new category is not inserted directly; the list is reloaded from local storage.
        mPresenter.queryCategoryListFromLocal();
    }

    @Override
    public void onDeletedCategory(String cgId) {
        // Removes only the first row whose cgId matches; if no row matches, the list is unchanged.
        int index = 0;
        for (ContactCategoryViewModel data : mAdapter.getDataList()) {
            if(data.cgId.equals(cgId)) {
                mAdapter.removeData(index);
                break;
            }
            index++;
        }
    }

    @Override
    public void onContactMove(long userId, String oldCgId, String CgId) {

    }

    @Override
    public void onRemarkCategory(String cgId, String cgName) {
        // Updates the matching row's name in place and rebinds only that position.
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            ContactCategoryViewModel data = mAdapter.getDataList().get(i);
            if(data.cgId.equals(cgId)) {
                data.cgName = cgName;
                mAdapter.setData(i, data);
                break;
            }
        }
    }

}
