/*
 * Declares a Realm module that takes in every model class of its library as one schema.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true)
public class AllModel {
}
