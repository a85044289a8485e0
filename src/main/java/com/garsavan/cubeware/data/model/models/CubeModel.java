/*
 * Realm library module that takes in every Realm model class of this library.
 */
package com.garsavan.cubeware.data.model.models;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
public class CubeModel {
}
