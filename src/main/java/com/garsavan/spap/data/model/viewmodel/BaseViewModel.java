/*
 * Empty base class; every subclass inherits Serializable through it.
 */
package com.garsavan.spap.data.model.viewmodel;

import java.io.Serializable;

public class BaseViewModel implements Serializable {
}
