/*
 * Saves mGroupId under the key "mGroupId" into the state Bundle and reads it back into the
 * activity on restore.
 */
package com.garsavan.cubeware.ui.chat.activity.group;

import android.os.Bundle;

import com.google.gson.Gson;

public class GroupChatActivityAutoSaveState {
	static final Gson serializer = new Gson();

	static void onSaveInstanceState(GroupChatActivity target, Bundle b) {
		b.putString("mGroupId",target.mGroupId);
	}

	static void onRestoreInstanceState(GroupChatActivity target, Bundle b) {
		target.mGroupId = b.getString("mGroupId");
	}
}
