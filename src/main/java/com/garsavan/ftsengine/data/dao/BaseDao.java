/*
 * Abstract base for a DAO over a Serializable model; raw IBaseDao means subclasses override with
 * Object parameters.
 */
package com.garsavan.ftsengine.data.dao;

import java.io.Serializable;

public abstract class BaseDao<T extends Serializable> implements IBaseDao {
}
