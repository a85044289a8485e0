/*
 * Flat search result holding group fields and user fields side by side, plus face, friend flag,
 * role and group number.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class SearchViewModel extends BaseViewModel {
    public String groupId;
    public String nickName;
    public String face;
    public boolean isFriend;
    public long uid;
    public long spapId;
    public int role;
    public long groupNum;
}
