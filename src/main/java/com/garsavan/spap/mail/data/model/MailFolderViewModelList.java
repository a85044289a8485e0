/*
 * Serializable wrapper that lets a whole list of MailFolderViewModel be passed as one object. The
 * list field starts null until it is assigned.
 */
package com.garsavan.spap.mail.data.model;

import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;

import java.io.Serializable;
import java.util.List;

public class MailFolderViewModelList implements Serializable {
    public List<MailFolderViewModel> mailFolderViewModelList;

    @Override
    public String toString() {
        return "MailFolderViewModelList{" +
                "mailFolderViewModelList=" + mailFolderViewModelList +
                '}';
    }
}
