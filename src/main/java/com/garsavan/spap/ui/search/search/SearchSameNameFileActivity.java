/*
 * Shows the search results that match one search key and lets the user open the file results.
 * start packs a title, the key and the result list into the intent, and initView reads them back
 * and writes a count header. initView then passes the list through getSearchItemViewModelList,
 * which looks up each item's group or user and sets its name to a sent-to or received-from label.
 * The finished list goes to the adapter on the main thread. The adapter's convert chooses the
 * icon, content line and highlighted title from each item's type code and flags, and clicking a
 * type 4 item opens an image or file viewer.
 */
package com.garsavan.spap.ui.search.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseFooterRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.ui.search.file.ShowFileActivity;
import com.garsavan.spap.ui.search.image.ShowImageActivity;
import com.garsavan.spap.utils.PinyinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 同名搜索文件列表
 */

public class SearchSameNameFileActivity extends BaseActivity<RealSearchPresenter> implements RealSearchContract.View {

    private ImageView mBackIv;
    private RecyclerView mRv;
    private SameNameFileAdapter mAdapter;
    /**
     * Items in adapter order; the click handler indexes it by position, so it starts as the empty
     * list the adapter is built with and is replaced when the looked-up list arrives.
     */
    private List<SearchItemViewModel> mModels = new ArrayList<>();
    private RelativeLayout mEmpty_rl;
    /**
     * Search key, used for the header text and for highlighting matches in titles and content.
     */
    private String mKey;

    @Override
    protected RealSearchPresenter createPresenter() {
        return new RealSearchPresenter(this, this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_samename_file_search;
    }
    /**
     * The list is cast to Serializable for the extra, so the caller must pass a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, String searchKey, String title, List<SearchItemViewModel> models) {
        Intent intent = new Intent(context, SearchSameNameFileActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", searchKey);
        intent.putExtra("data", (Serializable) models);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mRv = (RecyclerView) findViewById(R.id.search_rv);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(getIntent().getStringExtra("title"));
        mKey = getIntent().getStringExtra("key");
         // The data extra must be present, because size() is called on it with no null check.
         List<SearchItemViewModel> models = (List<SearchItemViewModel>) getIntent().getSerializableExtra("data");
         TextView title_des = (TextView)findViewById(R.id.title_des);
        // Three items with key abc give the header 3条与"abc"相关记录.
        title_des.setText(models.size()+"条与\""+mKey+"\"相关记录");
        // observeOn posts delivery to the main looper, so onNext runs only after initView has
        // returned and mAdapter has been assigned further down.
        getSearchItemViewModelList(models).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SearchItemViewModel>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so a failed lookup leaves the adapter with its initial empty
            // list.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<SearchItemViewModel> list) {
                // Replacing mModels keeps click positions aligned with the rows the adapter now
                // shows.
                mModels = list;
                mAdapter.refreshDataList(list);
            }
        });

        mAdapter = new SameNameFileAdapter(R.layout.item_search, mModels, this);
        mEmpty_rl = (RelativeLayout) findViewById(R.id.empty_rl);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new BaseFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {

                // The position comes from the adapter, so it indexes the same list last passed to
                // refreshDataList.
                SearchItemViewModel searchItemViewModel = mModels.get(position);
                LogUtil.i("searchItemViewModel-->"+ searchItemViewModel);
                // Only file results (type 4) respond to a click; other types do nothing.
                if (searchItemViewModel.type == 4) {
                    // The choice between image and file viewer depends only on the file name in
                    // title.
                    if (FileUtil.isImage(searchItemViewModel.title)) {
                        ShowImageActivity.start(mContext, searchItemViewModel);
                    } else {
                        ShowFileActivity.start(mContext, searchItemViewModel);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回
        mBackIv.setOnClickListener(v -> this.finish());
    }

    @Override
    protected void initData() {
        super.initData();

    }


    /**
     * Shows the empty layout for a null or empty list; with data it refreshes the adapter and
     * leaves the empty layout's visibility as it was.
     */
    @Override
    public void fillAdapter(List<SearchItemViewModel> models, String searchKey) {
       if (models == null || models.isEmpty()) {
            mEmpty_rl.setVisibility(View.VISIBLE);
        } else {
            mAdapter.refreshDataList(models);
        }
    }

    @Override
    public void showTips(String msg) {
        LogUtil.e("===fillAdapter==" + msg);
    }

    /**
     * Same image-or-file dispatch as the click handler, but without the type 4 check, so any item
     * is treated as a file.
     */
    public void onClickFile(SearchItemViewModel searchItemViewModel) {
        if (FileUtil.isImage(searchItemViewModel.title)) {
            ShowImageActivity.start(mContext, searchItemViewModel);
        } else {
            ShowFileActivity.start(mContext, searchItemViewModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 搜索列表Adapter
     */
    public class SameNameFileAdapter extends BaseFooterRecyclerViewAdapter<SearchItemViewModel, BaseRecyclerViewHolder> {

        /**
         * Activity context, used for span colours and Glide image loading.
         */
        private Context mContext;

        public void addFooter(View itemFooter) {
            addFooterView(itemFooter);
        }

        public SameNameFileAdapter(int layoutResId,List<SearchItemViewModel> dataList,Context context){
             super(layoutResId,dataList);
             mContext = context;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, SearchItemViewModel searchItemViewModel, int pos) {
           // The views are looked up on every bind, and every branch below sets them again,
           // because the holder may carry a previous item's values.
           ImageView mFaceIv = (ImageView) holder.getView(R.id.head_iv);
            TextView mTitleTv = (TextView) holder.getView(R.id.title_tv);
            TextView mContentTv = (TextView) holder.getView(R.id.content_tv);
            ImageView mNextIv = (ImageView) holder.getView(R.id.right_arrow_iv);
            TextView mFilesizeTimeTv = (TextView) holder.getView(R.id.content_file_tv);

            // Null items render with the holder's previous contents.
            if (searchItemViewModel != null) {
                //设置头像和文字
                if (searchItemViewModel.type == 4) {
                    // File rows get an icon chosen from the file name instead of an avatar.
                    FileUtil.setFileIcon(mFaceIv, searchItemViewModel.title);
                    //文件则显示文件大小和时间
                    mFilesizeTimeTv.setVisibility(View.VISIBLE);
                    // Shows the formatted size and the month-day hour:minute time, separated by
                    // three spaces.
                    mFilesizeTimeTv.setText(FileSizeUtil.formetFileSize(searchItemViewModel.fileSize) + "   " + DateUtil.dateToString(searchItemViewModel.timestamp, "MM-dd HH:mm "));
                } else {
                    // Non-file rows load a circular avatar from face, falling back to the default
                    // user head image.
                    GlideUtil.loadCircleImage(searchItemViewModel.face, mContext, mFaceIv, R.drawable.default_head_user);
                    mFilesizeTimeTv.setVisibility(View.GONE);
                }
                //匹配的搜索内容，按类型显示
                if (searchItemViewModel.type == 32) {
                    //设置文本高亮颜色
                    mContentTv.setText(StringUtil.searchContentSpanColor(mContext, searchItemViewModel.content, mKey, R.color.tips_text));
                } else if (searchItemViewModel.type == 4) {
                    // For files, name holds the sent-to or received-from label built in
                    // getSearchItemViewModelList.
                    mContentTv.setText(searchItemViewModel.name);
                } else if (searchItemViewModel.type == 1 || searchItemViewModel.type == 2 || searchItemViewModel.type == 5) {
                    // Types 1, 2 and 5 show content without highlighting; type 32 and any unlisted
                    // type get key highlighting.
                    mContentTv.setText(searchItemViewModel.content);
                } else {
                    //设置文本高亮颜色
                    mContentTv.setText(StringUtil.searchContentSpanColor(mContext, searchItemViewModel.content, mKey, R.color.tips_text));
                }
                // The title is built as highlighted text, and a non-empty remark takes priority
                // over the type checks.
                CharSequence showTitle;
                if (!TextUtils.isEmpty(searchItemViewModel.remark)) {
                    // A numeric key most likely matched the id, so it is shown in brackets. For
                    // example, remark Tom, spapId 123 and key 12 give Tom(123) with 12
                    // highlighted.
                    if (PinyinUtil.isNumeric(mKey)) {
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.remark + "(" + searchItemViewModel.spapId + ")", mKey, R.color.tips_text);
                    } else {
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.remark + "(" + searchItemViewModel.title + ")", mKey, R.color.tips_text);
                    }
                } else if (searchItemViewModel.type == 3) {
                    showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title, mKey, R.color.tips_text);
                } else if (searchItemViewModel.type == 4) {
                    showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title, mKey, R.color.tips_text);
                } else {
                    // Groups show their member count, so title Team and groupNum 5 give Team(5).
                    if (searchItemViewModel.isGroup) {
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title + "(" + searchItemViewModel.groupNum + ")", mKey, R.color.tips_text);
                    } else if (searchItemViewModel.cube != null && searchItemViewModel.cube.equals("10001")) {
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title, mKey, R.color.tips_text);
                    } else if (searchItemViewModel.cube != null && searchItemViewModel.cube.equals("s10003")) {
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title, mKey, R.color.tips_text);
                    } else {
                        // Every other contact shows title(spapId).
                        showTitle = StringUtil.searchContentSpanColor(mContext, searchItemViewModel.title + "(" + searchItemViewModel.spapId + ")", mKey, R.color.tips_text);
                    }
                }

                mTitleTv.setText(showTitle);
                //是否显示右侧箭头
                mNextIv.setVisibility(searchItemViewModel.isShowRightArrow ? View.VISIBLE : View.GONE);
            }
        }
    }
    /**
     * concatMap handles items one at a time in input order, and toList emits a single list only
     * after every lookup has completed. The items are changed in place and returned, not copied.
     */
    private Observable<List<SearchItemViewModel>> getSearchItemViewModelList(List<SearchItemViewModel> list) {
        return Observable.from(list)
                .concatMap(new Func1<SearchItemViewModel, Observable<SearchItemViewModel>>() {
                    @Override
                    public Observable<SearchItemViewModel> call(SearchItemViewModel searchItemViewModel) {
                        // Items with no cube skip the lookups and pass through unchanged.
                        if (null == searchItemViewModel.cube) {
                            return Observable.just(searchItemViewModel);
                        }
                        if (searchItemViewModel.isGroup) {
                            // Looks up the group by its cube id to get its name for the label.
                            return CubeDatabaseFactory.getCubeGroupDao().queryGroup(searchItemViewModel.cube).map(new Func1<CubeGroup, SearchItemViewModel>() {
                                @Override
                                public SearchItemViewModel call(CubeGroup group) {

                                    // Compares the current cube user's id with senderId to choose
                                    // between the sent-to-group and from-group prefixes.
                                    boolean isMySend = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModel.senderId);
                                    if (isMySend) {//自己发的消息
                                        searchItemViewModel.name = "发给群：" + group.getGroupName();
                                    } else {
                                        searchItemViewModel.name = "来自群：" + group.getGroupName();
                                    }
                                    return searchItemViewModel;
                                }
                            }).onErrorReturn(new Func1<Throwable, SearchItemViewModel>() {
                                @Override
                                public SearchItemViewModel call(Throwable throwable) {
                                    return searchItemViewModel;
                                }
                            });
                        } else {
                            // Unlike the group branch, this user lookup has no onErrorReturn, so
                            // one failure ends the stream in the ignored onError and no rows are
                            // shown.
                            return DatabaseFactory.getUserDao().queryUserByCube(searchItemViewModel.cube).map(new Func1<UserDBModel, SearchItemViewModel>() {
                                @Override
                                public SearchItemViewModel call(UserDBModel userDBModel) {
                                    boolean isMySend = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModel.senderId);
                                    // A non-empty remark is preferred over the nickname as the
                                    // displayed name.
                                    String name = StringUtil.isEmpty(userDBModel.realmGet$remark()) ? userDBModel.realmGet$nickname() : userDBModel.realmGet$remark();
                                    if (isMySend) {//自己发的消息
                                        searchItemViewModel.name = "发给：" + name;
                                    } else {
                                        searchItemViewModel.name = "来自：" + name;
                                    }
                                    searchItemViewModel.isFriend = userDBModel.realmGet$isFriend();
                                    // Only registerState 1 counts as registered.
                                    searchItemViewModel.isRegister = userDBModel.realmGet$registerState() == 1;
                                    return searchItemViewModel;
                                }
                            });
                        }
                    }
                })
                .toList();
    }
    private void getArgument() {

    }
}
