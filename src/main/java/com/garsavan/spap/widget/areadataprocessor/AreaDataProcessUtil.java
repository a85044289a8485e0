/*
 * Loads province and city lists from JSON assets, parses them with Gson into DistrictModel lists,
 * and emits each result as a single RxJava Observable value. The work happens only when the
 * Observable is subscribed. City entries are also cut into runs of consecutive items that share a
 * parent_code, and three placeholder groups are added at the end.
 */
package com.garsavan.spap.widget.areadataprocessor;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.utils.AssertDataUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AreaDataProcessUtil {

    /**
     * 获取省列表数据
     */
    public static Observable<List<DistrictModel>> getProvincesData(final Context context){
        // The body runs on every subscription. Each subscriber therefore triggers a fresh read and
        // parse on the subscribing thread, unless a scheduler is applied.
        return Observable.create(new Observable.OnSubscribe<List<DistrictModel>>() {
            @Override
            public void call(Subscriber<? super List<DistrictModel>> subscriber) {
                try {
                    AssertDataUtil assertDataUtil = new AssertDataUtil();
                    String jsonData = assertDataUtil.getStringData(context, "province.json");//获取assets目录下的json文件数据
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds DistrictModel objects for each array element.
                    Type typeToken = new TypeToken<List<DistrictModel>>(){}.getType();
                    List<DistrictModel> jsonArrayData = new Gson().fromJson(jsonData, typeToken);

                    subscriber.onNext(jsonArrayData);
                }catch (Exception e){
                    // Any read or parse failure is logged and passed to onError instead of
                    // reaching onNext.
                    LogUtil.e("解析省数据异常");
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 获取市列表数据，按parent_code分组
     */
    public static Observable<List<ArrayList<DistrictModel>>> getCitiesData(final Context context){
        return Observable.create(new Observable.OnSubscribe<List<ArrayList<DistrictModel>>>() {
            @Override
            public void call(Subscriber<? super List<ArrayList<DistrictModel>>> subscriber) {
                try {
                    AssertDataUtil assertDataUtil = new AssertDataUtil();
                    String jsonData = assertDataUtil.getStringData(context, "city.json");//获取assets目录下的json文件数据
                    Type typeToken = new TypeToken<List<DistrictModel>>(){}.getType();
                    List<DistrictModel> jsonArrayData = new Gson().fromJson(jsonData, typeToken);

                    // mCities collects finished groups. mCitie is one reusable buffer that holds
                    // the run being built.
                    List<ArrayList<DistrictModel>> mCities=new ArrayList<>();
                    ArrayList<DistrictModel> mCitie=new ArrayList<>();

                    String lastCode;
                    // Empty input skips grouping, so the result is one empty group followed by the
                    // placeholders. A null parse result fails here and goes to onError.
                    if(jsonArrayData.size()>0){
                        lastCode = jsonArrayData.get(0).parent_code;
                        for(int i=0;i<jsonArrayData.size();i++){
                            DistrictModel city=jsonArrayData.get(i);
                            // Groups are consecutive runs, so the input must already be ordered by
                            // parent_code. For example, codes A, A, B, A yield three groups: [A,
                            // A], [B], [A].
                            if(lastCode.equals(city.parent_code)){
                                mCitie.add(city);
                            }else {
                                // The run is copied before the buffer is cleared. Adding mCitie
                                // itself would leave an emptied list in mCities.
                                ArrayList<DistrictModel> cities = new ArrayList<>();
                                cities.addAll(mCitie);
                                mCitie.clear();
                                mCities.add(cities);
                                mCitie.add(city);
                                lastCode=city.parent_code;
                            }
                        }
                    }

                    // Inside the loop, a run is flushed only when the code changes, so the final
                    // run is added here.
                    mCities.add(mCitie);
                    //末尾补入三个只含空名称项的占位集合
                    DistrictModel nullModel=new DistrictModel();
                    nullModel.name="";
                    ArrayList<DistrictModel> districtModels=new ArrayList<>();
                    districtModels.add(nullModel);
                    // The same list instance is added three times, so a change to one placeholder
                    // group shows in all three.
                    mCities.add(districtModels);
                    mCities.add(districtModels);
                    mCities.add(districtModels);


                    subscriber.onNext(mCities);
                }catch (Exception e){
                    LogUtil.e("解析市数据异常");
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }
}
