/*
 * Shows the add-group page, and a tap on its search field opens SearchContactActivity in group
 * mode (type 2), where the actual typing and searching happen.
 */
package com.garsavan.spap.ui.contact.add.group;

import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.ui.contact.add.serach.SearchContactActivity;

/**
 * 功能描述:搜索群
 */
public class SearchGroupFragment extends BaseFragment {

    @Override
    protected void initView() {
        super.initView();

        TextView textView = mRootView.findViewById(R.id.search_et);
        textView.setOnClickListener(v -> {
            // 2 表示搜索群
            SearchContactActivity.start(getActivity(), 2);
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because the page only forwards a tap.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_add_group;
    }

}
