/*
 * Converts vcard records between three shapes: a response item, a stored database model, and two
 * view models for the details and list screens. Response items become database models through
 * convertDBModel, one at a time or in bulk, and database models become list or details view
 * models. A response item can also go straight to a details view model. Every converter returns
 * null for null input, and the bulk converters also return null for an empty list.
 */
package com.garsavan.spap.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;
import com.garsavan.spap.data.model.response.VcardData;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：VcardData转换成VcardDBModel、VcardListViewModel、VcardDetailsViewModel
 */

public class VcardMapper {

    /**
     * VcardData 转换 VcardDBModel
     */
    public VcardDBModel convertDBModel(VcardData.Vcard vcard) {
        // A null response item logs an error and yields null, so callers of this method and of
        // convertListDBModel must handle null results.
        if (vcard == null) {
            LogUtil.e("VcardData == null");
            return null;
        }

        // Every field is copied as-is, so a null or empty string in the response is stored
        // unchanged; only the details converters replace these with "".
        VcardDBModel vcardDBModel = new VcardDBModel();
        vcardDBModel.realmSet$uid(vcard.uid);
        vcardDBModel.realmSet$cardId(vcard.cardId);
        vcardDBModel.realmSet$name(vcard.name);
        vcardDBModel.realmSet$enName(vcard.enName);
        vcardDBModel.realmSet$company(vcard.company);
        vcardDBModel.realmSet$job(vcard.job);
        vcardDBModel.realmSet$address(vcard.address);
        vcardDBModel.realmSet$createTime(vcard.createTime);
        vcardDBModel.realmSet$email(vcard.email);
        vcardDBModel.realmSet$mobile(vcard.mobile);
        vcardDBModel.realmSet$isDefault(vcard.isDefault);
        vcardDBModel.realmSet$logoUrl(vcard.logoUrl);
        vcardDBModel.realmSet$website(vcard.website);

        return vcardDBModel;
    }

    /**
     * VcardData 转换 VcardDetails
     */
    public VcardDetailsViewModel convertViewModel(VcardData.Vcard vcard) {
        // Same null rule as convertDBModel: log and return null.
        if (vcard == null) {
            LogUtil.e("VcardData == null");
            return null;
        }

        VcardDetailsViewModel vcardDetailsViewModel = new VcardDetailsViewModel();
        vcardDetailsViewModel.cardId = vcard.cardId;
        // TextUtils.isEmpty is true for both null and "", so each text field here comes out
        // non-null: a null address and an empty address both become "", while "Main St" is kept.
        vcardDetailsViewModel.address = TextUtils.isEmpty(vcard.address) ? "" : vcard.address;
        vcardDetailsViewModel.company = TextUtils.isEmpty(vcard.company) ? "" : vcard.company;
        vcardDetailsViewModel.email = TextUtils.isEmpty(vcard.email) ? "" : vcard.email;
        vcardDetailsViewModel.enName = TextUtils.isEmpty(vcard.enName) ? "" : vcard.enName;
        vcardDetailsViewModel.job = TextUtils.isEmpty(vcard.job) ? "" : vcard.job;
        vcardDetailsViewModel.logoUrl = TextUtils.isEmpty(vcard.logoUrl) ? "" : vcard.logoUrl;
        vcardDetailsViewModel.name = TextUtils.isEmpty(vcard.name) ? "" : vcard.name;
        vcardDetailsViewModel.mobile = TextUtils.isEmpty(vcard.mobile) ? "" : vcard.mobile;
        vcardDetailsViewModel.website = TextUtils.isEmpty(vcard.website) ? "" : vcard.website;
        // The integer flag maps to true only when it is exactly 1; 0, 2 or any other value gives
        // false.
        vcardDetailsViewModel.isDefault = vcard.isDefault == 1 ? true : false;

        return vcardDetailsViewModel;
    }

    /**
     * VcardDBModel 转换 VcardDetails
     */
    public VcardDetailsViewModel convertDetailsViewModel(VcardDBModel vcardDBModel) {
        // Unlike the response-item converters, a null database model returns null without logging.
        if (vcardDBModel == null) {
            return null;
        }

        VcardDetailsViewModel vcardDetailsViewModel = new VcardDetailsViewModel();
        vcardDetailsViewModel.cardId = vcardDBModel.realmGet$cardId();
        // Same empty-to-"" rule as the response-item version, so both routes to a details view
        // model give matching text for the same data; each getter is called twice, once for the
        // test and once for the value.
        vcardDetailsViewModel.address = TextUtils.isEmpty(vcardDBModel.realmGet$address()) ? "" : vcardDBModel.realmGet$address();
        vcardDetailsViewModel.company = TextUtils.isEmpty(vcardDBModel.realmGet$company()) ? "" : vcardDBModel.realmGet$company();
        vcardDetailsViewModel.email = TextUtils.isEmpty(vcardDBModel.realmGet$email()) ? "" : vcardDBModel.realmGet$email();
        vcardDetailsViewModel.enName = TextUtils.isEmpty(vcardDBModel.realmGet$enName()) ? "" : vcardDBModel.realmGet$enName();
        vcardDetailsViewModel.job = TextUtils.isEmpty(vcardDBModel.realmGet$job()) ? "" : vcardDBModel.realmGet$job();
        vcardDetailsViewModel.logoUrl = TextUtils.isEmpty(vcardDBModel.realmGet$logoUrl()) ? "" : vcardDBModel.realmGet$logoUrl();
        vcardDetailsViewModel.name = TextUtils.isEmpty(vcardDBModel.realmGet$name()) ? "" : vcardDBModel.realmGet$name();
        vcardDetailsViewModel.mobile = TextUtils.isEmpty(vcardDBModel.realmGet$mobile()) ? "" : vcardDBModel.realmGet$mobile();
        vcardDetailsViewModel.website = TextUtils.isEmpty(vcardDBModel.realmGet$website()) ? "" : vcardDBModel.realmGet$website();
        // Only a stored value of exactly 1 marks the card as default.
        vcardDetailsViewModel.isDefault = vcardDBModel.realmGet$isDefault() == 1 ? true : false;

        return vcardDetailsViewModel;
    }

    /**
     * VcardDBModel 转换 VcardListViewModel
     */
    public VcardListViewModel convertViewModel(VcardDBModel vcardDBModel) {
        // No log here either; convertListViewModel also calls this method once for each element.
        if (vcardDBModel == null) {
            return null;
        }

        VcardListViewModel vcardListViewModel = new VcardListViewModel();
        // Unlike the details conversions, values are copied without replacing null, so list-screen
        // code must accept null strings.
        vcardListViewModel.address = vcardDBModel.realmGet$address();
        vcardListViewModel.cardId = vcardDBModel.realmGet$cardId();
        vcardListViewModel.company = vcardDBModel.realmGet$company();
        vcardListViewModel.email = vcardDBModel.realmGet$email();
        vcardListViewModel.enName = vcardDBModel.realmGet$enName();
        vcardListViewModel.job = vcardDBModel.realmGet$job();
        vcardListViewModel.logoUrl = vcardDBModel.realmGet$logoUrl();
        vcardListViewModel.name = vcardDBModel.realmGet$name();
        vcardListViewModel.mobile = vcardDBModel.realmGet$mobile();
        vcardListViewModel.website = vcardDBModel.realmGet$website();
        // The flag stays an integer here instead of being turned into a boolean.
        vcardListViewModel.isDefault = vcardDBModel.realmGet$isDefault();
        return vcardListViewModel;
    }

    /**
     * VcardDBModel 转换 VcardListViewModel
     */
    public List<VcardListViewModel> convertListViewModel(List<VcardDBModel> listdata) {
        // Both null and an empty list give null rather than an empty list, so callers must test
        // for null.
        if (listdata == null || listdata.isEmpty()) {
            return null;
        }

        List<VcardListViewModel> vcardListViewModels = new ArrayList<>();
        for (VcardDBModel vcardDBModel : listdata) {
            // A null element becomes a null entry, which keeps the output the same length and
            // order as the input: three models, the second one null, give a list of three with
            // null at index 1.
            vcardListViewModels.add(convertViewModel(vcardDBModel));
        }
        return vcardListViewModels;
    }

    /**
     * 批量转换VcardData TOVcardDBModel
     */
    public List<VcardDBModel> convertListDBModel(List<VcardData.Vcard> data) {
        // As in convertListViewModel, empty input returns null, and here it also logs.
        if (data == null || data.isEmpty()) {
            LogUtil.e("VcardData == null");
            return null;
        }

        List<VcardDBModel> vcardDBModels = new ArrayList<>();
        for (VcardData.Vcard vcard : data) {
            // Each null item logs and adds a null entry at its position.
            vcardDBModels.add(convertDBModel(vcard));
        }

        return vcardDBModels;
    }
}
