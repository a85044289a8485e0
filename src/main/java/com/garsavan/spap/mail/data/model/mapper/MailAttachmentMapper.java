/*
 * Copies attachment fields between the service Attachment, the Realm record and the view model, in
 * single and list form, with the same twelve fields in every direction. Null handling differs by
 * method. The single converters from Attachment or from the record return null for null input, but
 * convertToDBModel returns a blank record. The list builders that produce RealmLists return an
 * empty unmanaged list for null input, while convert2ViewModelList returns null.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.drasalia.utils.EmptyUtil;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.service.Attachment;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件附件信息转换
 */
public class MailAttachmentMapper {

    /**
     * A plain field copy that takes the content-available flag from the attachment's
     * contentAvaliable field.
     */
    public static MailAttachmentViewModel convert2ViewModel(Attachment attachment) {
        if (attachment == null) {
            return null;
        }
        MailAttachmentViewModel viewModel = new MailAttachmentViewModel();
        viewModel.attachmentId = attachment.id;
        viewModel.attachmentSize = attachment.size;
        viewModel.mimeType = attachment.mimeType;
        viewModel.displayName = attachment.displayName;
        viewModel.inlineAttachment = attachment.inlineAttachment;
        viewModel.serverExtra = attachment.serverExtra;
        viewModel.contentDisposition = attachment.contentDisposition;
        viewModel.contentTransferEncoding = attachment.contentTransferEncoding;
        viewModel.contentType = attachment.contentType;
        viewModel.path = attachment.path;
        viewModel.contentId = attachment.contentId;
        viewModel.contentAvailable = attachment.contentAvaliable;
        return viewModel;
    }

    /**
     * 填充信息 DBModel
     */
    public static MailAttachmentDBModel convert2DBModel(Attachment attachment){

        // Returns null for a null attachment, so convert2DBModels would add a null element for a
        // null entry in its input.
        if(attachment == null){
            return null;
        }
        MailAttachmentDBModel mailAttachmentDBModel = new MailAttachmentDBModel();
        mailAttachmentDBModel.realmSet$attachmentId(attachment.id);
        mailAttachmentDBModel.realmSet$mimeType(attachment.mimeType);
        mailAttachmentDBModel.realmSet$displayName(attachment.displayName);
        mailAttachmentDBModel.realmSet$attachmentSize(attachment.size);
        mailAttachmentDBModel.realmSet$path(attachment.path);
        mailAttachmentDBModel.realmSet$inlineAttachment(attachment.inlineAttachment);
        mailAttachmentDBModel.realmSet$contentAvailable(attachment.contentAvaliable);
        mailAttachmentDBModel.realmSet$serverExtra(attachment.serverExtra);
        mailAttachmentDBModel.realmSet$contentType(attachment.contentType);
        mailAttachmentDBModel.realmSet$contentTransferEncoding(attachment.contentTransferEncoding);
        mailAttachmentDBModel.realmSet$contentDisposition(attachment.contentDisposition);
        mailAttachmentDBModel.realmSet$contentId(attachment.contentId);
        return mailAttachmentDBModel;
    }

    /**
     * 将 Attachment 转换为 MailAttachmentDBModel 集合
     */
    public static RealmList<MailAttachmentDBModel> convert2DBModels(List<Attachment> attachments){
        // The list is created before the empty check, so empty input returns an empty unmanaged
        // RealmList, never null.
        RealmList<MailAttachmentDBModel> attachmentDBModels = new RealmList<>();

        if(EmptyUtil.isEmpty(attachments)){
            return attachmentDBModels;
        }

        for(Attachment attachment :attachments){
            attachmentDBModels.add(convert2DBModel(attachment));
        }

        return attachmentDBModels;
    }

    /**
     * 将MailAttachmentDBModel 转换为 view 模型
     */
    public static MailAttachmentViewModel convert2ViewModel(MailAttachmentDBModel mailAttachmentDBModel){
        // Returns null for a null record; convert2ViewModelList then adds that null as a list
        // entry.
        if(mailAttachmentDBModel == null){
            return null;
        }

        MailAttachmentViewModel attachmentViewModel = new MailAttachmentViewModel();
        attachmentViewModel.attachmentId = mailAttachmentDBModel.realmGet$attachmentId();
        attachmentViewModel.mimeType = mailAttachmentDBModel.realmGet$mimeType();
        attachmentViewModel.displayName = mailAttachmentDBModel.realmGet$displayName();
        attachmentViewModel.attachmentSize = mailAttachmentDBModel.realmGet$attachmentSize();
        attachmentViewModel.path = mailAttachmentDBModel.realmGet$path();
        attachmentViewModel.inlineAttachment = mailAttachmentDBModel.realmGet$inlineAttachment();
        attachmentViewModel.contentAvailable = mailAttachmentDBModel.realmGet$contentAvailable();
        attachmentViewModel.serverExtra = mailAttachmentDBModel.realmGet$serverExtra();
        attachmentViewModel.contentType = mailAttachmentDBModel.realmGet$contentType();
        attachmentViewModel.contentTransferEncoding = mailAttachmentDBModel.realmGet$contentTransferEncoding();
        attachmentViewModel.contentDisposition = mailAttachmentDBModel.realmGet$contentDisposition();
        attachmentViewModel.contentId = mailAttachmentDBModel.realmGet$contentId();
        return attachmentViewModel;
    }

    /**
     * 将 MailAttachmentDBModel集合 转换为 MailAttachmentViewModel集合
     */
    public static List<MailAttachmentViewModel> convert2ViewModelList(RealmList<MailAttachmentDBModel> mailAttachmentDBModels){

        // Returns null for a null list, but an empty list gives an empty ArrayList. When the input
        // is a managed RealmList, its elements are read during the loop, so this must run on a
        // thread where that Realm is open.
        if(mailAttachmentDBModels == null){
            return null;
        }

        List<MailAttachmentViewModel> attachmentViewModels = new ArrayList<>();
        for(MailAttachmentDBModel attachmentDBModel :mailAttachmentDBModels){
            attachmentViewModels.add(convert2ViewModel(attachmentDBModel));
        }

        return attachmentViewModels;
    }

    public static MailAttachmentDBModel convertToDBModel(MailAttachmentViewModel mailAttachmentViewModel){

        // The record is created before the null check, so a null view model yields a blank record
        // with every field at its default. Because of this, covert2DBList never adds null entries.
        MailAttachmentDBModel mailAttachmentDBModel = new MailAttachmentDBModel();
        if(mailAttachmentViewModel == null){
            return mailAttachmentDBModel;
        }

        mailAttachmentDBModel.realmSet$attachmentId(mailAttachmentViewModel.attachmentId);
        mailAttachmentDBModel.realmSet$mimeType(mailAttachmentViewModel.mimeType);
        mailAttachmentDBModel.realmSet$displayName(mailAttachmentViewModel.displayName);
        mailAttachmentDBModel.realmSet$path(mailAttachmentViewModel.path);
        mailAttachmentDBModel.realmSet$attachmentSize(mailAttachmentViewModel.attachmentSize);
        mailAttachmentDBModel.realmSet$inlineAttachment(mailAttachmentViewModel.inlineAttachment);
        mailAttachmentDBModel.realmSet$contentAvailable(mailAttachmentViewModel.contentAvailable);
        mailAttachmentDBModel.realmSet$serverExtra(mailAttachmentViewModel.serverExtra);
        mailAttachmentDBModel.realmSet$contentDisposition(mailAttachmentViewModel.contentDisposition);
        mailAttachmentDBModel.realmSet$contentTransferEncoding(mailAttachmentViewModel.contentTransferEncoding);
        mailAttachmentDBModel.realmSet$contentType(mailAttachmentViewModel.contentType);
        mailAttachmentDBModel.realmSet$contentId(mailAttachmentViewModel.contentId);
        return mailAttachmentDBModel;
    }

    //ViewModel 转换为 DBModel
    public static RealmList<MailAttachmentDBModel> covert2DBList(List<MailAttachmentViewModel> vms) {
        // Returns an empty RealmList for null input, so callers can assign the result straight to
        // a record's attachment list.
        if (vms == null) {
            return new RealmList<>();
        }
        RealmList<MailAttachmentDBModel> list = new RealmList<MailAttachmentDBModel>();
        for (MailAttachmentViewModel vm : vms) {
            list.add(MailAttachmentMapper.convertToDBModel(vm));
        }
        return list;
    }
}
