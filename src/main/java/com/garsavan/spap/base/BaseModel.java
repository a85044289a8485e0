package com.garsavan.spap.base;

import java.io.Serializable;

/**
 * 实体接口类
 */
public interface BaseModel extends Serializable {
}
