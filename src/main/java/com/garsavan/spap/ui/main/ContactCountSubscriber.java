package com.garsavan.spap.ui.main;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.CubeSubscriber;

/**
 * Receives the number of contacts already known locally.
 */
class ContactCountSubscriber extends CubeSubscriber<Integer> {

    final MainPresenter presenter;
    final MainActivity activity;

    ContactCountSubscriber(MainPresenter presenter, MainActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected void _onNext(Integer integer) {
        LogUtil.d("zzx_guide", "查询联系人成功，数量：" + integer);
        // The contact permission flow only starts when the count is zero; any other count leaves
        // the user alone. Unboxing a null count here would throw.
        if(integer == 0){
            this.presenter.checkInfo(activity);

        }
    }

    @Override
    protected void _onError(String message, int errorCode) {

    }
}
