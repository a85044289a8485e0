/*
 * Copies group summaries and their member lists into the FTS temp table on a repeating Handler
 * schedule. A start command with key SYNC_GROUP restarts the schedule. From the search page, the
 * first sync runs at once and then repeats every 5 to 12 seconds with no end. From other pages, it
 * begins after 5 seconds and repeats with 5, 30 and 60 second gaps until the run counter reaches
 * 5. Each run queries the summaries, builds one FTSTempMetaDBModel per group from its members and
 * writes the batch with insertOrUpdate.
 */
package com.garsavan.spap.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.mapper.FTSTempMetaMapper;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * fts 暂时用的 service
 */

public class FTSTempService extends Service{

    /**
     * Counts runs of syncGroupRunnable; it starts at -1 so the first run is 0, and it is reset to
     * 0 only for a search start.
     */
    private volatile int mCount = -1;
    /**
     * Delays are picked by mCount modulo 3: the first list for normal starts, the second for
     * search starts.
     */
    private long mDelayTime[] = {5 * 1000, 30 * 1000, 60 * 1000};
    private long mDelayTime2[] = {5 * 1000, 10 * 1000, 12 * 1000};
    private boolean mFromSearch = false;

    private Handler mHandler = null;

    private Runnable syncGroupRunnable = new Runnable() {
        @Override
        public void run() {
            mCount ++;

            syncGroupToFTS();

            LogUtil.i("--FTS--同步数据" + mCount);

            if(mHandler != null){
                // Clears any pending copy before posting, so at most one run stays queued.
                mHandler.removeCallbacks(syncGroupRunnable);
                // Normal mode reschedules while mCount is below 5: runs 0 to 4 wait 5, 30, 60, 5
                // and 30 seconds, and run 5 ends the chain. Search mode always reschedules; after
                // the reset to 0 its first run has count 1, so the gaps go 10, 12, 5, 10 seconds
                // and so on.
                if(mCount < 5 && !mFromSearch || mFromSearch){
                    mHandler.postDelayed(syncGroupRunnable
                            , mFromSearch ? mDelayTime2[mCount % mDelayTime.length] :  mDelayTime[mCount % mDelayTime.length]);
                }
            }
        }
    };

    public static final String SERVICE_KEY = "service_key";
    public static final String PAGE_FROM = "page_from";

    public static void start(Context context, String key, String pageFrom){
        Intent intent = new Intent(context, FTSTempService.class);
        intent.putExtra(SERVICE_KEY, key);
        intent.putExtra(PAGE_FROM, pageFrom);
        context.startService(intent);
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            String key = intent.getStringExtra(SERVICE_KEY);
            String pageFrom = intent.getStringExtra(PAGE_FROM);
            if(FTSSyncType.SYNC_GROUP.equals(key)){
                mFromSearch = false;
                // mFromSearch is reset on every SYNC_GROUP start, so a later start from another
                // page switches a running search schedule back to the limited one without
                // resetting mCount.
                if(!TextUtils.isEmpty(pageFrom) && pageFrom.equals("search")){
                    mFromSearch = true;
                    mCount = 0;
                }
                startSyncGroupInfo("search".equals(pageFrom));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startSyncGroupInfo(boolean isFromSearch){
        // Pending runs are cancelled so a new start replaces the current schedule instead of
        // adding a second one; the Handler is created on first use, bound to the looper of the
        // thread calling onStartCommand.
        if(mHandler != null){
            mHandler.removeCallbacks(syncGroupRunnable);
        }
        if(mHandler == null){
            mHandler = new Handler();
        }
        mHandler.postDelayed(syncGroupRunnable, isFromSearch ? 0 : 5 * 1000);
    }

    private void syncGroupToFTS(){
        GroupManager.getInstance().queryGroupSummaryList()
                .compose(RxSchedulers.<List<GroupSummaryDBModel>>io_main())
                .subscribe(new Subscriber<List<GroupSummaryDBModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the summary query are dropped, so a failed run simply waits for
                    // the next scheduled one.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GroupSummaryDBModel> groupSummaryDBModels) {
                        syncGroupInfo(groupSummaryDBModels);
                    }
                });
    }


    public static class FTSSyncType {
        public static final String SYNC_GROUP = "sync_group_info";
    }

    private void syncGroupInfo(List<GroupSummaryDBModel> groupModels) {
        // When the summary list is empty, nothing is written.
        if (EmptyUtil.isEmpty(groupModels)) {
            return;
        }

        // Each group's member query is mapped to one model per group, then toList collects them so
        // insertOrUpdate gets a single batch; the chain is subscribed on the io scheduler and its
        // result ignored.
        Observable.from(groupModels)
                .flatMap(new Func1<GroupSummaryDBModel, Observable<FTSTempMetaDBModel>>() {
                    @Override
                    public Observable<FTSTempMetaDBModel> call(final GroupSummaryDBModel groupModel) {
                        return GroupManager.getInstance().queryGroupMemberListById(groupModel.realmGet$groupId())
                                .map(new Func1<List<GroupMemberViewModel>, FTSTempMetaDBModel>() {
                                    @Override
                                    public FTSTempMetaDBModel call(List<GroupMemberViewModel> list) {
                                        return FTSTempMetaMapper.convertTo(groupModel, list);
                                    }
                                });
                    }
                }).toList()
                .flatMap(new Func1<List<FTSTempMetaDBModel>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<FTSTempMetaDBModel> list) {
                        return DatabaseFactory.getFTSTempMetaDao().insertOrUpdate(list);
                    }
                })
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNoneSubscriber());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
