/*
 * Adapts users to a sectioned list: one constructor passes a header flag and catalog text to
 * SectionEntity, and the other wraps a UserDBModel as an item.
 */
package com.garsavan.spap.data.model.viewmodel.search;

import com.garsavan.cubeware.widgets.recyclerview.entity.SectionEntity;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;

public class SearchUserSectionViewModel extends SectionEntity<UserDBModel> {
    public SearchUserSectionViewModel(boolean isHeader, String catalog) {
        super(isHeader, catalog);
    }

    public SearchUserSectionViewModel(UserDBModel t) {
        super(t);
    }
}
