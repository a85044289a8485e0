/*
 * Lets the user pick one contact category from a list, or create a new one, and returns that
 * choice to the activity that started it. start() launches it for a result, passing the current
 * category id and a user id, and getArgment reads them back before the adapter is built so the
 * matching row shows a tick. Tapping a row only moves the tick. Confirming either asks the
 * presenter to move the user, with the result returned from modifyCategorySuccess, or, when
 * mUserId is -1, returns the choice straight away. The activity registers itself as an
 * OnCategoryListener so a newly created category makes it reload the local list.
 */
package com.garsavan.spap.ui.contact.managecategory.selectcategory;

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
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryActivity extends BaseActivity<SelectCategoryPresenter> implements SelectCategoryContract.View, OnCategoryListener {
    /**
     * Request code passed to startActivityForResult and result code passed to setResult; the
     * caller compares both to recognise this screen's answer.
     */
    public static int REQUEST_CODE_SELECT_CATEGORY = 10;
    public static int RESULT_CODE_SELECT_CATEGORY = 11;
    public static String TAG = "SelectCategoryActivity==";

    /**
     * The category id the screen was opened with; it stays fixed and is sent as the old category
     * when the user is moved, while the adapter keeps its own copy that follows taps.
     */
    private String mSelectedCategoryId;
    private List<ContactCategoryViewModel> mOrganizations = new ArrayList<>();
    private SelectCategoryAdapter mAdapter;
    /**
     * Index into mOrganizations of the ticked row; it is recomputed on every list load and moved
     * on every tap.
     */
    private int selectedPos = 0;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Name and id of the confirmed category, kept in fields so modifyCategorySuccess can return
     * them after the asynchronous move finishes.
     */
    private String mSelectedNameNew;
    private String mSelectedIdNew;
    /**
     * -1 means there is no user to move, so confirming returns the choice without a presenter
     * call.
     */
    private long mUserId = -1;

    private TextView mBack;
    private TextView mRight;
    private TextView mAddCategoryTv;
    private RecyclerView mManageOrganizationRv;
    private TextView titleTv;

    /**
     * Packs the arguments into a bundle under "data" using the keys getArgment reads, and starts
     * the screen with a bottom-in/top-out transition.
     */
    public static void start(Activity activity, String selectedId, long userId) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("selected_category_id", selectedId);
        bundle.putLong("user_id", userId);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_CATEGORY);
        activity.overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so onCreateCategory is called when a category is created.
        SpapListenerManager.getInstance().setOnCategoryListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_category;
    }

    @Override
    protected SelectCategoryPresenter createPresenter() {
        return new SelectCategoryPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog and the arguments must be ready before the adapter is created on the
        // lines below, because the adapter takes mSelectedCategoryId.
        initLoadingView();
        getArgment();
        mBack = (TextView) findViewById(R.id.title_back);
        mRight = (TextView) findViewById(R.id.title_right);
        mAddCategoryTv = (TextView) findViewById(R.id.add_category_tv);
        mManageOrganizationRv = (RecyclerView) findViewById(R.id.select_rv);
        titleTv = (TextView) findViewById(R.id.toolbar_tv);

        mManageOrganizationRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list; queryCategorySuccess later hands it the loaded
        // list through refreshDataList.
        mAdapter = new SelectCategoryAdapter(R.layout.item_select_category, mOrganizations, mSelectedCategoryId);
        mManageOrganizationRv.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArgment() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mUserId = bundle.getLong("user_id");
        mSelectedCategoryId = bundle.getString("selected_category_id");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mAddCategoryTv.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {
                setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryCategoryListAndSync();
    }

    /**
     * Moves the tick by giving the adapter the tapped row's cgId and redrawing all rows; position
     * must be a valid index into mOrganizations.
     */
    private void setSelectedPosition(int position) {
        selectedPos = position;
        mAdapter.mSelectedCategoryId = mOrganizations.get(position).cgId;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.title_right:
                // selectedPos follows the shown selection; nothing is returned while the list is
                // empty.
                if (selectedPos >= mOrganizations.size()) {
                    break;
                }
                ContactCategoryViewModel category = mOrganizations.get(selectedPos);
                mSelectedIdNew = category.cgId;
                mSelectedNameNew = category.cgName;
                // With a real user id the presenter moves that user from the original category to
                // the chosen one; otherwise the choice is returned at once.
                if (mUserId != -1) {
                    mPresenter.modifyCategoryOfUser(mUserId, mSelectedCategoryId, mSelectedIdNew);
                } else {
                    Intent intent = new Intent(this, SendVerifyActivity.class);
                    intent.putExtra("category_name", mSelectedNameNew);
                    intent.putExtra("category_id", mSelectedIdNew);
                    setResult(RESULT_CODE_SELECT_CATEGORY, intent);
                    onBackPressed();
                }
                break;

            case R.id.add_category_tv:
                createCateGory();
                break;
        }
    }

    /**
     * Shows a dialog that accepts at most 20 characters. Confirm trims the input and rejects any
     * text that still contains a space or an emoji by showing the hint and keeping the dialog
     * open. For example, "  Work  " becomes "Work" and is accepted, while "My Team" is rejected.
     * Empty input is replaced by the R.string.category_name_null text.
     */
    private void createCateGory() {
        View view = getLayoutInflater().inflate(R.layout.dialog_promo_remark, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        final ClearEditText nameEdit = (ClearEditText) view.findViewById(R.id.cet_input_your_pwd);
        final View divider = view.findViewById(R.id.divider);
        final TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView remarkTv = (TextView) view.findViewById(R.id.promo_remark_tv);
        final TextView hint = (TextView) view.findViewById(R.id.hint_tv);

        remarkTv.setText(getString(R.string.input_category_name));
        nameEdit.setHint(R.string.input_1_20_word);
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        cancelTv.setOnClickListener((v) -> {
            KeyBoardUtil.closeKeyboard(nameEdit);
            dialog.dismiss();
        });
        confirmTv.setOnClickListener((v) -> {
            KeyBoardUtil.closeKeyboard(nameEdit);
            String input = nameEdit.getText().toString().trim();
            if (input.contains(" ") || StringUtil.containsEmoji(input)) {
                hint.setVisibility(View.VISIBLE);
                return;
            }
            hint.setVisibility(View.INVISIBLE);
            mPresenter.createCategory(TextUtils.isEmpty(input) ? getString(R.string.category_name_null) : input);
            dialog.dismiss();
        });

        // Hides the hint again as soon as the trimmed text no longer contains a space or an emoji.
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !s.toString().trim().equals("")) {
                    divider.setSelected(false);
                } else {
                    divider.setSelected(false);
                }
                String input = nameEdit.getText().toString().trim();
                if (!input.contains(" ") && !StringUtil.containsEmoji(input)) {
                    hint.setVisibility(View.INVISIBLE);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide() keeps the dialog object, so the same instance can be shown again for later
            // requests.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String msg) {
        // The toast prefix is chosen by matching the message text against the ResponseState
        // messages. The move-failure message gets a move prefix, the remove-failure message is
        // shown as it is, and any other message is treated as a create failure.
        if (msg.equals(ResponseState.FriendNotExistCategory.getMessage())) {
            ToastUtil.showToast(this, "移动分组失败：" + msg);
        } else if (msg.equals(ResponseState.RemoveFriendToCategoryFailed.getMessage())) {
            ToastUtil.showToast(this, msg);
        } else {
            ToastUtil.showToast(this, "创建分组失败：" + msg);
        }
        LogUtil.e(TAG + msg);
    }

    @Override
    public void queryCategorySuccess(List<ContactCategoryViewModel> beanList) {
        // Looks up the adapter's selected id in the new list. With ids [a, b, c] and b selected,
        // selectedPos becomes 1. If no id matches, selectedPos stays 0, so confirming would return
        // the first category even though no row is ticked.
        mOrganizations = beanList;
        selectedPos = 0;
        for (int i = 0; i < mOrganizations.size(); i++) {
            if (TextUtils.equals(mOrganizations.get(i).cgId, mAdapter.mSelectedCategoryId)) {
                selectedPos = i;
                break;
            }
        }
        mAdapter.refreshDataList(mOrganizations);
    }

    @Override
    public void createCategorySuccess() {

    }

    @Override
    public void modifyCategorySuccess() {
        // Returns the same extras as the direct path in onClick, now that the presenter has
        // finished moving the user.
        Intent intent = new Intent(this, SendVerifyActivity.class);
        intent.putExtra("category_name", mSelectedNameNew);
        intent.putExtra("category_id", mSelectedIdNew);
        setResult(RESULT_CODE_SELECT_CATEGORY, intent);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding requests so no callback arrives after the activity
        // is gone.
        mPresenter.cancelRequest();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the bottom-out exit animation after the activity finishes.
        overridePendingTransition(0,R.anim.bottom_out);
    }

    @Override
    public void onCreateCategory(String categoryId) {
        // Reloads from the local store so the newly created category appears in the list; the
        // other listener callbacks do nothing on this screen.
        mPresenter.queryCategoryListFromLocal();
    }

    @Override
    public void onContactMove(long targetContactId, String oldCategory, String newCategory) {

    }

    @Override
    public void onDeletedCategory(String categoryId) {

    }

    @Override
    public void onRemarkCategory(String categoryId, String newName) {

    }

    @Override
    public void onRefreshCategory() {

    }
}
