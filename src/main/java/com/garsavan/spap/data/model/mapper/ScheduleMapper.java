/*
 * Converts schedule entries between the network response (ScheduleData with its nested schedule),
 * the Realm-backed ScheduleDBModel and ScheduleViewModel, and turns holiday entries from the
 * response into HolidayDBModel objects. Reminder types and members are lists in the data and view
 * models but JSON strings in the database model; they are written with Gson or GsonUtil and read
 * back with Gson and a TypeToken. Every single-item method throws IllegalArgumentException on a
 * null argument. The list methods map item by item and keep the input order. Remark and members
 * are copied only when present, so an absent value leaves the target's default.
 */
package com.garsavan.spap.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavan.spap.data.model.dbmodel.HolidayDBModel;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.response.HolidayListVoData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScheduleMapper {

    //网络数据 -> 数据库
    public ScheduleDBModel convertToDBModel(ScheduleData scheduleData) {
        if (scheduleData == null) {
            throw new IllegalArgumentException("mailAccount can not be null");
        }
        Gson gson = new Gson();
        ScheduleDBModel scheduleDBModel = new ScheduleDBModel();
        scheduleDBModel.realmSet$scheId(scheduleData.schedule.scheduleId);
        scheduleDBModel.realmSet$content(scheduleData.schedule.content);
        scheduleDBModel.realmSet$createTimestamp(scheduleData.schedule.createTimestamp);
        scheduleDBModel.realmSet$startTimestamp(scheduleData.schedule.startTimestamp);
        scheduleDBModel.realmSet$endTimestamp(scheduleData.schedule.endTimestamp);
        scheduleDBModel.realmSet$updateTimestamp(scheduleData.schedule.updateTimestamp);
        // Gson writes a null list as the text "null"; convertToViewModel for database models turns
        // that text into a list holding 0.
        scheduleDBModel.realmSet$remindTypeJSon(gson.toJson(scheduleData.schedule.remindType));
        scheduleDBModel.realmSet$status(scheduleData.schedule.status);
        // An empty remark is not written, so the database field keeps its default instead of
        // becoming an empty string.
        if (!TextUtils.isEmpty(scheduleData.schedule.remark)) {
            scheduleDBModel.realmSet$remark(scheduleData.schedule.remark);
        }
        // An empty member list is not stored. Readers test the string with TextUtils.isEmpty, so
        // an empty list and an absent one read back the same way.
        if (scheduleData.schedule.members != null && scheduleData.schedule.members.size() > 0) {
            scheduleDBModel.realmSet$members(GsonUtil.toJson(scheduleData.schedule.members));
        }

        return scheduleDBModel;
    }

    //数据库 -> 网络数据
    public ScheduleData convertToDataModel(ScheduleDBModel scheduleDBModel) {
        if (scheduleDBModel == null) {
            throw new IllegalArgumentException("scheduleDBModel can not be null");
        }
        Gson gson = new Gson();
        List<Integer> remindTyps = new ArrayList<Integer>();
        // The writes below go through scheduleData.schedule, so they depend on a new ScheduleData
        // already holding a schedule object.
        ScheduleData scheduleData = new ScheduleData();
        scheduleData.schedule.scheduleId = scheduleDBModel.realmGet$scheId();
        scheduleData.schedule.content = scheduleDBModel.realmGet$content();
        scheduleData.schedule.createTimestamp = scheduleDBModel.realmGet$createTimestamp();
        scheduleData.schedule.startTimestamp = scheduleDBModel.realmGet$startTimestamp();
        scheduleData.schedule.endTimestamp = scheduleDBModel.realmGet$endTimestamp();
        scheduleData.schedule.updateTimestamp = scheduleDBModel.realmGet$updateTimestamp();
        //from json 2 object
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // Unlike convertToViewModel for database models, a stored "null" here parses to a null
        // reminder list rather than a list holding 0.
        remindTyps = gson.fromJson(scheduleDBModel.realmGet$remindTypeJSon(), type);
        scheduleData.schedule.remindType = remindTyps;
        scheduleData.schedule.status = scheduleDBModel.realmGet$status();
        if (!TextUtils.isEmpty(scheduleDBModel.realmGet$remark())) {
            scheduleData.schedule.remark = scheduleDBModel.realmGet$remark();
        }
        // Members are parsed only when a non-empty JSON string was stored; otherwise the schedule
        // keeps whatever members value it was created with.
        if (!TextUtils.isEmpty(scheduleDBModel.realmGet$members())) {
            scheduleData.schedule.members = new Gson().fromJson(scheduleDBModel.realmGet$members(),
                    new TypeToken<List<MemberModel>>() {
                    }.getType());
        }
        return scheduleData;
    }

    //ViewModel -> 数据库
    public ScheduleDBModel convertToDBModel(ScheduleViewModel scheduleViewModel) {
        if (scheduleViewModel == null) {
            throw new IllegalArgumentException("scheduleViewModel can not be null");
        }
        Gson gson = new Gson();
        ScheduleDBModel scheduleDBModel = new ScheduleDBModel();
        scheduleDBModel.realmSet$scheId(scheduleViewModel.scheduleId);
        scheduleDBModel.realmSet$content(scheduleViewModel.content);
        scheduleDBModel.realmSet$createTimestamp(scheduleViewModel.createTimestamp);
        scheduleDBModel.realmSet$startTimestamp(scheduleViewModel.startTimestamp);
        scheduleDBModel.realmSet$endTimestamp(scheduleViewModel.endTimestamp);
        scheduleDBModel.realmSet$updateTimestamp(scheduleViewModel.updateTimestamp);
        // A null reminder list is stored as the text "null", the same as in the network-data path.
        scheduleDBModel.realmSet$remindTypeJSon(gson.toJson(scheduleViewModel.remindType));
        scheduleDBModel.realmSet$status(scheduleViewModel.status);
        if (!TextUtils.isEmpty(scheduleViewModel.remark)) {
            scheduleDBModel.realmSet$remark(scheduleViewModel.remark);
        }
        if (scheduleViewModel.members != null && scheduleViewModel.members.size() > 0) {
            scheduleDBModel.realmSet$members(GsonUtil.toJson(scheduleViewModel.members));
        }
        return scheduleDBModel;
    }

    //网络数据 -> ViewModel
    public ScheduleViewModel convertToViewModel(ScheduleData scheduleData) {
        // Both the wrapper and its nested schedule are checked here, because every field below is
        // read through schedule.
        if (scheduleData == null || scheduleData.schedule == null) {
            throw new IllegalArgumentException("mailAccount can not be null");
        }
        ScheduleViewModel scheduleViewModel = new ScheduleViewModel();
        scheduleViewModel.scheduleId = scheduleData.schedule.scheduleId;
        scheduleViewModel.content = scheduleData.schedule.content;
        scheduleViewModel.startTimestamp = scheduleData.schedule.startTimestamp;
        scheduleViewModel.endTimestamp = scheduleData.schedule.endTimestamp;
        scheduleViewModel.createTimestamp = scheduleData.schedule.createTimestamp;
        scheduleViewModel.updateTimestamp = scheduleData.schedule.updateTimestamp;
        // The reminder list is shared by reference, so later changes to the view model's list also
        // change the response's list.
        scheduleViewModel.remindType = scheduleData.schedule.remindType;
        scheduleViewModel.status = scheduleData.schedule.status;
        if (!TextUtils.isEmpty(scheduleData.schedule.remark)) {
            scheduleViewModel.remark = scheduleData.schedule.remark;
        }
        // The member list is shared by reference as well. A null list leaves the view model's own
        // default in place.
        if (scheduleData.schedule.members != null) {
            scheduleViewModel.members = scheduleData.schedule.members;
        }
        return scheduleViewModel;
    }

    //数据库 -> ViewModel
    public ScheduleViewModel convertToViewModel(ScheduleDBModel scheduleDBModel) {
        if (scheduleDBModel == null) {
            throw new IllegalArgumentException("scheduleDBModel can not be null");
        }
        Gson gson = new Gson();
        ScheduleViewModel scheduleViewModel = new ScheduleViewModel();
        List<Integer> remindTyps = new ArrayList<Integer>();
        scheduleViewModel.scheduleId = scheduleDBModel.realmGet$scheId();
        scheduleViewModel.content = scheduleDBModel.realmGet$content();
        scheduleViewModel.createTimestamp = scheduleDBModel.realmGet$createTimestamp();
        scheduleViewModel.startTimestamp = scheduleDBModel.realmGet$startTimestamp();
        scheduleViewModel.endTimestamp = scheduleDBModel.realmGet$endTimestamp();
        scheduleViewModel.updateTimestamp = scheduleDBModel.realmGet$updateTimestamp();
        //from json 2 object
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // The text "null" comes from serializing a null reminder list and is replaced by a list
        // holding 0, so this path gives a list rather than null in that case. For example, a
        // stored "[1,3]" parses to [1, 3], while "null" becomes [0].
        if (scheduleDBModel.realmGet$remindTypeJSon().equals("null")) {
            remindTyps.add(0);
        } else {
            remindTyps = gson.fromJson(scheduleDBModel.realmGet$remindTypeJSon(), type);
        }
        scheduleViewModel.remindType = remindTyps;
        scheduleViewModel.status = scheduleDBModel.realmGet$status();
        if (!TextUtils.isEmpty(scheduleDBModel.realmGet$remark())) {
            scheduleViewModel.remark = scheduleDBModel.realmGet$remark();
        }
        // Members are parsed only when a non-empty JSON string was stored, matching the write
        // side, which skips empty lists.
        if (!TextUtils.isEmpty(scheduleDBModel.realmGet$members())) {
            System.out.println(scheduleDBModel.realmGet$members());
            scheduleViewModel.members = new Gson().fromJson(scheduleDBModel.realmGet$members(),
                    new TypeToken<List<MemberModel>>() {
                    }.getType());
        }
        return scheduleViewModel;
    }

    /**
     * 转换假期信息
     */
    public HolidayDBModel convertRToHolidayDBModel(HolidayListVoData.HolidayVo holidayVo) {
        if (holidayVo == null) {
            throw new IllegalArgumentException("HolidayVo can not be null");
        }
        HolidayDBModel holidayDBModel = new HolidayDBModel();
        // The date arrives as text and is stored as an int. A value that is not a plain integer
        // throws NumberFormatException, and nothing here catches it.
        holidayDBModel.realmSet$date(Integer.parseInt(holidayVo.date));
        holidayDBModel.realmSet$day(holidayVo.day);
        holidayDBModel.realmSet$dayOfMonth(holidayVo.dayOfMonth);
        holidayDBModel.realmSet$dayOfWeek(holidayVo.dayOfWeek);
        holidayDBModel.realmSet$dayOfYear(holidayVo.dayOfYear);
        holidayDBModel.realmSet$id(holidayVo.id);
        holidayDBModel.realmSet$month(holidayVo.month);
        holidayDBModel.realmSet$status(holidayVo.status);
        holidayDBModel.realmSet$year(holidayVo.year);
        return holidayDBModel;
    }

    //--------------------------列表Mapper----------------------

    //ViewModel -> 数据库
    public List<ScheduleDBModel> convertToDBModelList(List<ScheduleViewModel> scheduleViewModelList) {
        // An empty list is allowed and gives an empty result. A null element throws from
        // convertToDBModel and abandons the whole batch.
        if (scheduleViewModelList == null) {
            throw new IllegalArgumentException("scheduleViewModelList can not be null");
        }
        List<ScheduleDBModel> scheduleDBModelList = new ArrayList<>();
        for (ScheduleViewModel scheduleViewModel : scheduleViewModelList) {
            scheduleDBModelList.add(convertToDBModel(scheduleViewModel));
        }
        return scheduleDBModelList;
    }

    //数据库 -> ViewModel
    public List<ScheduleViewModel> convertToViewModelList(List<ScheduleDBModel> scheduleList) {
        if (scheduleList == null) {
            throw new IllegalArgumentException("scheduleList can not be null");
        }
        List<ScheduleViewModel> scheduleViewModelList = new ArrayList<>();
        for (ScheduleDBModel scheduleDBModel : scheduleList) {
            // Each row goes through the same null handling as the single conversion, so one null
            // element throws for the whole list.
            scheduleViewModelList.add(convertToViewModel(scheduleDBModel));
        }
        return scheduleViewModelList;
    }

    /**
     * 假期列表转换
     */
    public List<HolidayDBModel> convertToHolidayDBModelList(List<HolidayListVoData.HolidayVo> holidayVoList) {
        // Unlike the schedule lists, an empty holiday list is rejected. A non-numeric date in any
        // element stops the batch at that element.
        if (holidayVoList == null || holidayVoList.isEmpty()) {
            throw new IllegalArgumentException("holidayVoList can not be null");
        }
        List<HolidayDBModel> holidayDBModels = new ArrayList<>();
        for (HolidayListVoData.HolidayVo vo : holidayVoList) {
            holidayDBModels.add(convertRToHolidayDBModel(vo));
        }
        return holidayDBModels;
    }
}
