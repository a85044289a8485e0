package com.garsavan.spapschedule.base;

import java.io.Serializable;

/**
 * 描述：Model的基类
 */

public interface BaseModel extends Serializable {
}
