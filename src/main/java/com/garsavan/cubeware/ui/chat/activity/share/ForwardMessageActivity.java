/*
 * Extends a shared contact-selection screen: it reads the share type from its start intent and,
 * when the base class reports completion, shows a confirm dialog listing the chosen entries. The
 * keys of the inherited mSelectedCubeMap become the returned id list, and its values feed the
 * dialog's horizontal avatar list. Only the positive button sets a result and finishes. Cancelling
 * or touching outside closes the dialog and leaves this screen open with its selection intact.
 */
package com.garsavan.cubeware.ui.chat.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.recommend.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the chats (friends, groups, recent chats) something is shared to - a contact card, a
 * group card, a QR code. After the confirm dialog (with an optional message) it returns RESULT_OK
 * with the chosen cube ids under "selectCubes" and the message under "leaveMessage"; the opening
 * screen does the sending.
 */
public class ForwardMessageActivity extends SelectContactsActivity {
    /**
     * Public so the opening screen can read the two result extras by these keys.
     */
    public static final String SELECT_CUBES = "selectCubes";
    public static final String LEAVE_MESSAGE = "leaveMessage";
    /**
     * Private because the type is only set through start.
     */
    private static final String TYPE = "type";

    /**
     * @param type what is shared: 1 a card (recommend), 3 a QR code (share)
     */
    public static void start(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, ForwardMessageActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing unless the context is an Activity, because startActivityForResult needs one;
     * with an application context no screen opens and nothing is reported.
     */
    public static void start(Context context, int requestCode, int type) {
        if (context instanceof Activity) {
            start((Activity) context, requestCode, type);
        }
    }

    @Override
    protected void getArguments() {
        // Falls back to 1, the card share, when the extra is absent; type is a field inherited
        // from the base screen.
        type = getIntent().getIntExtra(TYPE, 1);
    }

    @Override
    protected void initData() {
        // The base initialization runs first, and type is read from the intent only after it.
        super.initData();
        getArguments();
    }

    @Override
    protected void complete(int size) {
        // The size argument is not used; with no selection the method returns, so no dialog is
        // shown and the screen stays open.
        if (mSelectedCubeMap == null || mSelectedCubeMap.isEmpty()) {
            return;
        }
        // Both lists are filled in one pass over the map, so chosen.get(i) is the entry for
        // cubes.get(i), in the map's iteration order.
        final ArrayList<String> cubes = new ArrayList<>();
        List<CubeForwardViewModel> chosen = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : mSelectedCubeMap.entrySet()) {
            cubes.add(entry.getKey());
            chosen.add(entry.getValue());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_common_recommend, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final EditText editText = view.findViewById(R.id.forward_edit);
        titleTv.setVisibility(View.VISIBLE);
        // The title differs between one recipient and several; only a single recipient also gets
        // its name written into the content line.
        titleTv.setText(cubes.size() == 1 ? "发送给：" : "分别发送给：");
        contentTv.setText(cubes.size() == 1 ? chosen.get(0).name : "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecommendAdapter(this, chosen));
        // The keyboard is hidden before dismissing, so the keyboard raised by the message field
        // does not stay up over the screen.
        view.findViewById(R.id.negative_tv).setOnClickListener(v -> {
            hideKeyboard(editText);
            dialog.dismiss();
        });
        view.findViewById(R.id.positive_tv).setOnClickListener(v -> {
            hideKeyboard(editText);
            dialog.dismiss();
            // The message is always put, even when empty, so the caller receives an empty string
            // rather than a missing extra.
            Intent data = new Intent();
            data.putStringArrayListExtra(SELECT_CUBES, cubes);
            data.putExtra(LEAVE_MESSAGE, editText.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        dialog.show();
    }

    /**
     * Uses the field's window token; HIDE_NOT_ALWAYS leaves the keyboard up only if it had been
     * shown with a forced request.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
