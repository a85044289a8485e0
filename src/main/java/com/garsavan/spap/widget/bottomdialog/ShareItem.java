/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.garsavan.spap.widget.bottomdialog;

public class ShareItem {
}
