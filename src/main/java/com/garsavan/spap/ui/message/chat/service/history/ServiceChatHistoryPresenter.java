/*
 * Loads service account history for the view: pages from the server, an incremental sync into the
 * UserSP cache that repeats by request time, a text search over that cache, and removal of a
 * cached row. Server calls go through ContactManager, composed with RxSchedulers.io_main(), and
 * each subscription is registered through addSubscribe. Search and removal both report page 0 to
 * the view.
 */
package com.garsavan.spap.ui.message.chat.service.history;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ContactManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号历史消息
 */
public class ServiceChatHistoryPresenter extends ServiceChatHistoryContract.Presenter {

    public ServiceChatHistoryPresenter(Context context, ServiceChatHistoryContract.View view) {
        super(context, view);
    }

    /**
     * Forwards the page rows with pageNo, so the view can drop answers for a page it no longer
     * waits for; a null model or any error leaves the view untouched.
     */
    public void getPageServiseHistoryList(int pageNo, int pageSize) {
        super.addSubscribe(ContactManager.getInstance().getPageServiseHistoryList(pageNo,pageSize).compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ServicehistoryModel>(mContext) {
                    @Override
                    protected void _onNext(ServicehistoryModel servicehistoryModel) {
                        if (servicehistoryModel!=null){
                            mView.ServiceDataList(servicehistoryModel.list,pageNo);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    @Override
    public void getServiceDataList(long time) {
        super.addSubscribe(ContactManager.getInstance().getServiseHistoryList(time).compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<ServicehistoryModel>(mContext) {
                    @Override
                    protected void _onNext(ServicehistoryModel servicehistoryModel) {
                        // A model without serviceId is ignored entirely, so nothing is saved or
                        // requested again.
                        if (servicehistoryModel!=null&&servicehistoryModel.serviceId!=null){
                      ServicehistoryModel servicehistoryModel1 = UserSP.getInstance().getServiceHistoryListModel();
                      // With a cache present, the new rows are appended and saved, and the next
                      // request runs only if the merged list has rows and time is positive. With
                      // no cache, the answer is saved as it stands and repeats while time is
                      // positive. Example: answers with times 40, 70 and then 0 make three calls,
                      // storing 0 last.
                      if (servicehistoryModel1!=null){
                          if (servicehistoryModel1.list!=null&&servicehistoryModel.list!=null){
                              servicehistoryModel1.list.addAll(servicehistoryModel1.list.size(),servicehistoryModel.list);
                          }
                          UserSP.getInstance().saveServiceHistoryListModel(servicehistoryModel1);
                          UserSP.getInstance().setServiceHistoryRequestTime(servicehistoryModel.time);
                          // keep paging while the server reports a further request time
                          if (servicehistoryModel1.list!=null&&servicehistoryModel1.list.size()>0&&servicehistoryModel.time>0){
                              getServiceDataList(servicehistoryModel.time);
                          }
                      }else {
                          UserSP.getInstance().saveServiceHistoryListModel(servicehistoryModel);
                          UserSP.getInstance().setServiceHistoryRequestTime(servicehistoryModel.time);
                          if (servicehistoryModel.time>0){
                              getServiceDataList(servicehistoryModel.time);
                          }
                      }
                         }
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    @Override
    public void getServiceDataList(String str) {
        // Each cached row is tested against the trimmed key in its given, upper and lower case.
        List<ServicehistoryModel.ItemData> list=new ArrayList<>();
        ServicehistoryModel model=UserSP.getInstance().getServiceHistoryListModel();
        if (model!=null&&model.list!=null&&!model.list.isEmpty()){
            for (ServicehistoryModel.ItemData item:model.list){
             String key = str.trim();
                String upperKey= key.toUpperCase();
                String lowerKey= key.toLowerCase();
                String title = "";
                // Type 1 rows match on title and other types on content; rows whose text is null
                // are skipped.
                if (item.type == 1){
                    title = item.title;
                }else {
                    title = item.content;
                }
                if(title != null){
                    String firstPinyinStr = LanguageConvent.getFirstChar(title).toLowerCase();
                    String pinyinStr= LanguageConvent.getAllPinYin(title).toLowerCase();
                    // A row matches if a key form is in its text or in the lowercased getFirstChar
                    // string, or if the lowercased getAllPinYin string starts with it; for key AB,
                    // lowerKey ab is also tried, so a getFirstChar result of xaby matches.
                    if (firstPinyinStr.contains(key)||title.contains(key)||pinyinStr.startsWith(key)||
                            firstPinyinStr.contains(upperKey)||title.contains(upperKey)||pinyinStr.startsWith(upperKey)||
                            firstPinyinStr.contains(lowerKey)||title.contains(lowerKey)||pinyinStr.startsWith(lowerKey)){
                        list.add(item);
                    }
                }
            }
            // Hits go to the view as page 0; no hits or an empty cache show the empty state.
            if (list.size()>0){
                mView.ServiceDataList(list,0);
            }else {
                mView.ServiceDataNull();
            }

        }else {
            mView.ServiceDataNull();
        }
    }
   /**
    * Deletes cached rows whose id equals serviseId, saving the cache after each removal, then
    * sends what is left to the view.
    */
   public void removeServiceDataList(String serviseId){
       ServicehistoryModel model = UserSP.getInstance().getServiceHistoryListModel();
       if (model!=null&&model.list!=null&&model.list.size()>0){
           for (int i = 0; i < model.list.size(); i++) {
               if (serviseId.equals(model.list.get(i).id)){
                   model.list.remove(i);
                   UserSP.getInstance().saveServiceHistoryListModel(model);
               }
           }
           if (mView!=null){
               if (model.list.size()>0){
                   // The remaining cached list goes to ServiceDataList as page 0; the history screen
                   // adds it to the rows already shown, rather than replacing them, only while it waits for page 0.
                   mView.ServiceDataList(model.list,0);
               }else {
                   mView.ServiceDataNull();
               }
           }
       }
   }

}
