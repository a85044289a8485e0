/*
 * Card message carrying a title, content text, an icon and an ordered list of CardContent entries,
 * each with an optional name, description, icon and url. Three serializers, toReplySourceJSON,
 * toJSON and toString, start from the parent's output and add the same fields, writing the entries
 * as a cardContents array. The entries live in a mutable list that getCardContents exposes
 * directly and that the add, set and remove methods change in place; getCardContent reads only the
 * first entry.
 */
package cube.service.message;

import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 富文本卡片消息。
 */
public class CardMessage extends MessageEntity {

    private String title;

    private String content;

    private String icon;

    /**
     * Starts empty but becomes null after setCardContents(null); the add and set methods then
     * create a fresh list, and the readers and serializers treat null like empty.
     */
    private List<CardContent> cardContents = new ArrayList<>();

    /**
     * Timestamp is 0; title, content and icon stay null until they are set.
     */
    public CardMessage() {
        super(MessageType.Card, 0L);
    }

    public CardMessage(long timestamp) {
        super(MessageType.Card, timestamp);
    }

    /**
     * Entries start empty; add them afterwards with addCardContent.
     */
    public CardMessage(String title, String content, String icon, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.Card, receiver, sender, timestamp);
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    /**
     * Wraps the two names in a new Receiver and Sender and uses timestamp 0.
     */
    public CardMessage(String title, String content, String icon, String receiverName, String senderName) {
        super(MessageType.Card, new Receiver(receiverName), new Sender(senderName), 0);
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns only the first entry, or null when the list is null or empty; with entries [a, b] it
     * returns a.
     */
    public CardContent getCardContent() {
        if (cardContents != null && !cardContents.isEmpty()) {
            return cardContents.get(0);
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter what the serializers
     * write.
     */
    public List<CardContent> getCardContents() {
        return cardContents;
    }

    /**
     * Replaces the whole list by reference; null is accepted, and later reads then report no
     * entries.
     */
    public void setCardContents(List<CardContent> cardContents) {
        this.cardContents = cardContents;
    }

    /**
     * Appends rather than replaces, so calling it twice leaves two entries; a null argument is
     * ignored.
     */
    public void setCardContent(CardContent cardContent) {
        if (cardContent != null) {
            if (cardContents != null) {
                cardContents.add(cardContent);
            } else {
                this.cardContents = new ArrayList<>();
                cardContents.add(cardContent);
            }
        }
    }

    /**
     * Appends to the end and creates the list if it was set to null; a null entry is skipped, so
     * entries added here are never null.
     */
    public void addCardContent(CardContent cardContent) {
        if (cardContent != null) {
            if (cardContents != null) {
                cardContents.add(cardContent);
            } else {
                this.cardContents = new ArrayList<>();
                cardContents.add(cardContent);
            }
        }
    }

    /**
     * CardContent does not override equals, so this removes only the same instance that was added;
     * a new object with equal fields leaves the list unchanged. A null argument or a null list
     * does nothing.
     */
    public void removeCardContent(CardContent cardContent) {
        if (cardContent != null) {
            if (cardContents != null) {
                cardContents.remove(cardContent);
            }
        }
    }

    /**
     * Adds the card fields to the parent's reply JSON. With org.json, putting a null title,
     * content or icon removes that key instead of writing a null value. The cardContents key is
     * always written, as an empty array when there are no entries. On any exception the stack
     * trace is printed and the partly filled object is still returned.
     */
    @Override
    public JSONObject toReplySourceJSON() {
        JSONObject json = super.toReplySourceJSON();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("icon", icon);
            if (cardContents != null && cardContents.size() > 0) {
                for (int i = 0; i < cardContents.size(); i++) {
                    // Each entry gets only its non-null fields; an entry with name A and url u
                    // becomes an object with just the name and url keys.
                    JSONObject cardContentItem = new JSONObject();
                    if (cardContents.get(i).getName() != null) {
                        cardContentItem.put("name", cardContents.get(i).getName());
                    }
                    if (cardContents.get(i).getDesc() != null) {
                        cardContentItem.put("desc", cardContents.get(i).getDesc());
                    }
                    if (cardContents.get(i).getIcon() != null) {
                        cardContentItem.put("icon", cardContents.get(i).getIcon());
                    }
                    if (cardContents.get(i).getUrl() != null) {
                        cardContentItem.put("url", cardContents.get(i).getUrl());
                    }
                    jsonArray.put(cardContentItem);
                }
            }
            json.put("cardContents", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Uses the same card fields and array layout as toReplySourceJSON, but builds on the parent's
     * toJSON output.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("icon", icon);
            if (cardContents != null && cardContents.size() > 0) {
                for (int i = 0; i < cardContents.size(); i++) {
                    JSONObject cardContentItem = new JSONObject();
                    if (cardContents.get(i).getName() != null) {
                        cardContentItem.put("name", cardContents.get(i).getName());
                    }
                    if (cardContents.get(i).getDesc() != null) {
                        cardContentItem.put("desc", cardContents.get(i).getDesc());
                    }
                    if (cardContents.get(i).getIcon() != null) {
                        cardContentItem.put("icon", cardContents.get(i).getIcon());
                    }
                    if (cardContents.get(i).getUrl() != null) {
                        cardContentItem.put("url", cardContents.get(i).getUrl());
                    }
                    jsonArray.put(cardContentItem);
                }
            }
            json.put("cardContents", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Parses the parent's toString as JSON and adds the same card fields; if that text is not
     * valid JSON or any step throws, the error is logged and null is returned.
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject(super.toString());
            JSONArray jsonArray = new JSONArray();
            json.put("title", title);
            json.put("content", content);
            json.put("icon", icon);
            if (cardContents != null && cardContents.size() > 0) {
                for (int i = 0; i < cardContents.size(); i++) {
                    JSONObject cardContentItem = new JSONObject();
                    if (cardContents.get(i).getName() != null) {
                        cardContentItem.put("name", cardContents.get(i).getName());
                    }
                    if (cardContents.get(i).getDesc() != null) {
                        cardContentItem.put("desc", cardContents.get(i).getDesc());
                    }
                    if (cardContents.get(i).getIcon() != null) {
                        cardContentItem.put("icon", cardContents.get(i).getIcon());
                    }
                    if (cardContents.get(i).getUrl() != null) {
                        cardContentItem.put("url", cardContents.get(i).getUrl());
                    }
                    jsonArray.put(cardContentItem);
                }
            }
            json.put("cardContents", jsonArray);
            return json.toString();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * One entry of a card; every field is optional, and null fields are left out of the serialized
     * entry.
     */
    public static class CardContent {

        private String name;

        private String desc;

        private String icon;

        private String url;

        public CardContent() {
        }

        public CardContent(String name, String icon, String url) {
            this.name = name;
            this.icon = icon;
            this.url = url;
        }

        public CardContent(String name, String desc, String icon, String url) {
            this.name = name;
            this.desc = desc;
            this.icon = icon;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
