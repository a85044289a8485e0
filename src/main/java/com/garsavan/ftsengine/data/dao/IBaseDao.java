/*
 * Contract for insert, updata and delete by string key, each answering with a boolean.
 */
package com.garsavan.ftsengine.data.dao;

public interface IBaseDao<T> {
    boolean insert(T t);

    boolean updata(T t);

    boolean delete(String s);
}
