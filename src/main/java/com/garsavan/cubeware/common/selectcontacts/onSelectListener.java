package com.garsavan.cubeware.common.selectcontacts;

import com.garsavan.cubeware.data.model.CubeForwardViewModel;

/**
 * Callback for a contact picked by key together with its view model.
 */
public interface onSelectListener {
    /** Called when a contact is selected. **/
    void onSelected(String key, CubeForwardViewModel model);
}
