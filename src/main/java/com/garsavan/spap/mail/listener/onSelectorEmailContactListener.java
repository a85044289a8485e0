/*
 * Callback that receives an int selection flag together with the chosen email contact view model.
 */
package com.garsavan.spap.mail.listener;

import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;

/**
 * 选中的联系人回调
 */

public interface onSelectorEmailContactListener {

    void selector(int selectflag, ContactEmailViewModel beans);

}
