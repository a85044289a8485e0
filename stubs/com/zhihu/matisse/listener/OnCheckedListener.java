// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the "original" check box,
// which the system picker does not have, so the stand-in never calls it.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
