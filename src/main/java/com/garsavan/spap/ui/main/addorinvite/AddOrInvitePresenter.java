/*
 * Runs the network and storage work behind the add-or-invite dialog and reports back through the
 * view. addContact sends the selected uids and inviteContact the first phone of each contact, each
 * as one JSON array string, with results delivered on the main thread. inviteContact also writes a
 * local invite record per phone before the request, and getHasInvite reads those records back so
 * the dialog can hide contacts already invited.
 */
package com.garsavan.spap.ui.main.addorinvite;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.manager.InviteManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddOrInvitePresenter extends AddOrInviteContract.Presenter {

    private Context mContext;
    private AddOrInviteContract.View mView;

    public AddOrInvitePresenter(Context context, AddOrInviteContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void addContact(List<PhoneContactViewModel> list) {
        // The server gets a single JSON array string holding one uid per selected contact.
        JSONArray jsonArray = new JSONArray();
        for (PhoneContactViewModel model : list) {
            jsonArray.put(model.uid);
        }
        ApiFactory.getInstance().aKeyToAdd(jsonArray.toString())
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.addSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.onError(error, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void inviteContact(List<PhoneContactViewModel> list) {
        List<InviteDBModel> dbModelList = new ArrayList<>();
        // One timestamp shared by every record in this batch.
        long role = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        for (PhoneContactViewModel model : list) {
            // Only the first phone of each contact is sent and stored, the same value
            // getHasInviteSuccess matches on.
            jsonArray.put(model.phones.get(0));
            InviteDBModel inviteDBModel = new InviteDBModel(model.phones.get(0), role);
            dbModelList.add(inviteDBModel);
        }
        // The records are written before, and independently of, the request, so they remain even
        // if the invite fails.
        if (!dbModelList.isEmpty()) {
            DatabaseFactory.getInviteDao().insertOrUpdate(dbModelList).subscribe(new OnNoneSubscriber());
        }
        ApiFactory.getInstance().aKeyToInvite(jsonArray.toString())
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<InviteData>(mContext) {
                    @Override
                    protected void _onNext(InviteData inviteData) {
                        if (mView != null) {
                            mView.inviteSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.onError(error, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void getHasInvite() {
        InviteManager.getInstance().getHasInvited()
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<List<InviteDBModel>>() {
                    @Override
                    protected void _onNext(List<InviteDBModel> list) {
                        if (mView != null) {
                            mView.getHasInviteSuccess(list);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        // A failed lookup is passed on as null, which the dialog treats like no
                        // invites, showing the whole list.
                        if (mView != null) {
                            mView.getHasInviteSuccess(null);
                        }
                    }
                });
    }

}
