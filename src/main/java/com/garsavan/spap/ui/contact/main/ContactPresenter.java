/*
 * Passes the context and view to its contract base class and adds no behavior of its own.
 */
package com.garsavan.spap.ui.contact.main;

import android.content.Context;

public class ContactPresenter extends ContactContract.Presenter {

    public ContactPresenter(Context context, ContactContract.View view) {
        super(context, view);

    }

}
