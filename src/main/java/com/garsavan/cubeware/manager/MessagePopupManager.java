package com.garsavan.cubeware.manager;

import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.ui.chat.viewholder.BaseMsgViewHolder;
import com.garsavan.cubeware.utils.ClipBoardUtil;

import java.util.regex.Matcher;

/**
 * 消息长按弹出菜单
 * A long press on a text message shows a "复制" menu that copies the shown text; link messages
 * also offer "复制链接". A listener that is itself a View.OnLongClickListener takes the long press
 * over when the menu is not shown.
 */
public class MessagePopupManager {

    private static final int MENU_COPY = 1;
    private static final int MENU_COPY_LINK = 2;

    private MessagePopupManager() {
    }

    /**
     * @param holder      消息的 ViewHolder
     * @param anchor      长按的视图
     * @param listener    长按监听(可为 View.OnLongClickListener)
     * @param messageType 消息类型，链接消息为 CubeMessageType.UrlText
     */
    public static void showMessagePopup(BaseMsgViewHolder holder, final View anchor, final Object listener, final String messageType) {
        if (anchor == null) {
            return;
        }
        anchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CharSequence text = findText(anchor);
                if (text == null || text.length() == 0) {
                    if (listener instanceof View.OnLongClickListener) {
                        return ((View.OnLongClickListener) listener).onLongClick(v);
                    }
                    return false;
                }
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                Menu menu = popupMenu.getMenu();
                menu.add(Menu.NONE, MENU_COPY, Menu.NONE, "复制");
                if (CubeMessageType.UrlText.getType().equals(messageType)) {
                    menu.add(Menu.NONE, MENU_COPY_LINK, Menu.NONE, "复制链接");
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String copy = text.toString();
                        if (item.getItemId() == MENU_COPY_LINK) {
                            Matcher matcher = Patterns.WEB_URL.matcher(copy);
                            if (matcher.find()) {
                                copy = matcher.group();
                            }
                        }
                        ClipBoardUtil.copyText(anchor.getContext(), copy);
                        ToastUtil.showToast("已复制");
                        return true;
                    }
                });
                popupMenu.show();
                return true;
            }
        });
    }

    /**
     * 视图本身或其中第一个 TextView 的文字
     */
    private static CharSequence findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CharSequence text = findText(group.getChildAt(i));
                if (text != null && text.length() > 0) {
                    return text;
                }
            }
        }
        return null;
    }
}
