/*
 * Maps mail folders between the Realm-backed database model and the view model, in both
 * directions. Reading uses the model's realmGet$ accessors and writing uses realmSet$ on a fresh
 * instance, so neither conversion modifies its input. The list conversion applies the single-item
 * conversion to each element. Every entry point rejects a null input with IllegalArgumentException
 * rather than returning an empty result.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.utils.MailUtil;

import java.util.ArrayList;
import java.util.List;

public class MailFolderMapper {
    /**
     * Copies each of the six stored folder fields one to one, including folderFlags and
     * defaultFolder, into a new view model.
     */
    public static MailFolderViewModel convertToViewModel(MailFolderDBModel mailFolderDBModel) {
        if (mailFolderDBModel == null) {
            throw new IllegalArgumentException("mailFolderDBModel can not be null");
        }
        MailFolderViewModel mailFolderViewModel = new MailFolderViewModel();
        mailFolderViewModel.folderId = mailFolderDBModel.realmGet$folderId();
        mailFolderViewModel.mailAccount = mailFolderDBModel.realmGet$mailAccount();
        mailFolderViewModel.folderName = mailFolderDBModel.realmGet$folderName();
        mailFolderViewModel.displayName = mailFolderDBModel.realmGet$displayName();
        mailFolderViewModel.folderFlags = mailFolderDBModel.realmGet$folderFlags();
        mailFolderViewModel.defaultFolder = mailFolderDBModel.realmGet$defaultFolder();
        return mailFolderViewModel;
    }


    /**
     * Only name is null-checked, because it feeds the folder id; mailAccount and displayName are
     * stored as given, even when null. folderFlags is not set here and keeps the model's default.
     */
    public static MailFolderDBModel convertToDBModel(String mailAccount, String name, String displayName, boolean isDefault) {
        if (name == null) {
            throw new IllegalArgumentException("folderName can not be null");
        }
        MailFolderDBModel mailFolderDBModel = new MailFolderDBModel();
        // The primary id comes from MailUtil.getFolderId over both the account and the folder
        // name. The same folder name under two accounts therefore yields two distinct ids.
        mailFolderDBModel.realmSet$folderId(MailUtil.getFolderId(mailAccount, name));
        mailFolderDBModel.realmSet$mailAccount(mailAccount);
        mailFolderDBModel.realmSet$folderName(name);
        mailFolderDBModel.realmSet$displayName(displayName);
        mailFolderDBModel.realmSet$defaultFolder(isDefault);
        return mailFolderDBModel;
    }

    /**
     * 将List<MailFolderDBModel>转成List<MailFolderViewModel>
     */
    public static List<MailFolderViewModel> convertToViewModelList(List<MailFolderDBModel> mailFolderDBModelList) {
        if (mailFolderDBModelList == null) {
            throw new IllegalArgumentException("mailFolderDBModelList can not be null");
        }
        List<MailFolderViewModel> mailFolderViewModels = new ArrayList<>();
        // A null element inside a non-null list reaches convertToViewModel and throws there, so it
        // is not skipped.
        for (MailFolderDBModel mailFolderDBModel : mailFolderDBModelList) {
            mailFolderViewModels.add(convertToViewModel(mailFolderDBModel));
        }
        return mailFolderViewModels;
    }
}
