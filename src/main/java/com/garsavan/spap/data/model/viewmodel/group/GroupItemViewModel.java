/*
 * Names a set of groups and holds its role, its group count and the groups in it.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

import java.util.List;

public class GroupItemViewModel extends BaseViewModel {

    public String name;
    public int role;
    public int groupCount;

    public List<GroupViewModel> grouplList;

    public GroupItemViewModel() {
    }

    /**
     * grouplList stays null with either constructor.
     */
    public GroupItemViewModel(String name, int role) {
        this.name = name;
        this.role = role;
    }

}
