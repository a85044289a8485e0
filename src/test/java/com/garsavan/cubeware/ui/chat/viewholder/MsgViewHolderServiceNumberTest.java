/*
 * Inflates the base chat row inside a real activity and binds a received service-number message
 * whose custom headers carry type "3". It then checks that convert completes and that the row
 * holds the picture view. The app theme is applied to the activity before inflation, so the row
 * inflates under it.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** A service number's message in a chat row. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderServiceNumberTest {

    @Test
    public void aReceivedMessageOfType3Binds() {
        // A set-up AppCompatActivity provides the context for inflation.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.garsavan.spap.R.style.AppTheme);
        // The FrameLayout only supplies layout parameters. Passing false keeps the row unattached.
        View row = LayoutInflater.from(activity).inflate(R.layout.cube_item_message_base, new FrameLayout(activity), false);
        CubeMessage message = new CubeMessage();
        message.setMessageType("service_number");
        message.setMessageDirection(CubeMessageDirection.Received.getDirection());
        // Custom headers are a JSON array of key/value objects. The only entry is key "type" with
        // value "3".
        message.setCustomHeaders("[{\"key\":\"type\",\"value\":\"3\"}]");
        // An adapter with no messages and session id "s10003".
        ChatMessageAdapter adapter = new ChatMessageAdapter(new ArrayList<>(), "s10003", false, null);

        // Position 0 and an empty map. convert() performs the binding the test checks.
        new MsgViewHolderServiceNumber(adapter, new BaseRecyclerViewHolder(row), new CubeMessageViewModel(message), 0,
                new HashMap<>()).convert();
        // Passes only if the row contains a view with this id after binding.
        assertNotNull(row.findViewById(R.id.msg_seviser_chat_pic));
    }
}
