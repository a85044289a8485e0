package com.garsavan.cubeware.chat;

import android.app.Activity;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import cube.core.CubeLicense;
import cube.utils.CubePreferences;
import cube.service.CubeEngine;
import cube.service.account.AccountState;
import standin.AppRun;
import standin.CubeLicence;
import standin.Store;
import standin.TalkClient;

/** Steps that the chat jobs share: accounts registered through the app, a login with Cube behind a test licence. */
public final class ChatRun {

    public static final String PASSWORD = "chat1234";
    private static final AtomicLong SN = new AtomicLong();

    private ChatRun() {
    }

    /** An account registered through the app. */
    public static Store.User account(String mobile, String nickname) throws Exception {
        Store.User existing = AppRun.standIn().store.userByMobile(mobile);
        if (existing != null) {
            return existing;
        }
        AppRun.registerThroughApp(mobile, PASSWORD, nickname);
        Store.User user = AppRun.standIn().store.userByMobile(mobile);
        // The app's own login after registering hands the account to the engine (LoginManager -> loginCube) once
        // its reply comes, after the main screen shows. Until then the engine keeps the previous account, and the
        // engine that the next login starts would auto-login that one instead.
        AppRun.waitUntil("the registration's login reached the engine", () -> user.cube.equals(CubePreferences.getCubeId()));
        return user;
    }

    /**
     * A licence naming the program's Cube server, then a password login through the app, to the screen it reaches,
     * and the Cube login that follows it.
     */
    public static Activity loginWithCube(Store.User user) throws Exception {
        CubeLicence.writeForApp(AppRun.standIn());
        Activity main = AppRun.loginThroughApp(user.mobile, PASSWORD);
        ChatDevice.soundsLikeAPhone();
        // on a busy machine a first attempt may time out (16 s) and the engine tries again 8 s later
        AppRun.waitUntil("Cube login", 45000, () -> CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed);
        return main;
    }

    /**
     * Logs out of Cube and takes the test's licence away: the engine outlives a test in the JVM, and the next
     * test's app must find the licence check in force again.
     */
    public static void leaveCube() {
        if (CubeEngine.getInstance().isStarted()) {
            CubeEngine.getInstance().getAccountService().logout();
        }
        CubeLicense.getInstance().deleteLicense();
        CubeLicense.getInstance().init(RuntimeEnvironment.getApplication(), CubeEngine.getInstance().getCubeConfig());
        AppRun.idle();
    }

    /** The second account's client over the wire format, logged in; it runs the app's main thread while it waits. */
    public static TalkClient talkClient(Store.User user) throws Exception {
        TalkClient client = new TalkClient(AppRun.standIn(), user.cube, AppRun.standIn().store.issueLicenceToken(user));
        client.whileWaiting = AppRun::idle;
        return client;
    }

    /**
     * The contact's detail (as a search result or the contact list opens it), then its "send message". The detail
     * offers it to a friend (to a stranger only from a group): a stranger is made a friend first.
     */
    public static Activity chatFromDetail(Activity from, Store.User contact) throws Exception {
        Store.User me = AppRun.standIn().store.userByToken(com.garsavan.spap.data.sp.UserSP.getInstance().getToken());
        if (!AppRun.standIn().service(standin.ContactService.class).contactsOf(me.uid).contains(contact.uid)) {
            befriend(contact, me);
        }
        ContactDetailActivity.start(from, contact.cube);
        Activity detail = AppRun.next(from);
        AppRun.settle();
        AppRun.click(detail, com.garsavan.spap.R.id.send_message_tv);
        return AppRun.nextWhenStarted(detail);
    }

    /** Makes two accounts contacts: a friend request of one, agreed by the other (the REST calls the app makes). */
    public static void befriend(Store.User from, Store.User to) throws Exception {
        String sent = post(from, "/s60/verification/new", "uid=" + to.uid + "&message=hi");
        post(to, "/s60/verification/deal", "vid=" + sent.replaceAll("(?s).*\"vid\":(\\d+).*", "$1") + "&action=2");
    }

    static String post(Store.User as, String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(AppRun.standIn().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("token=" + AppRun.standIn().store.issueToken(as) + "&" + form).getBytes("UTF-8"));
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The contents of the P2P chat's messages in the app's store (CubeMessageRepository), oldest first. */
    static List<String> stored(String chatId) {
        List<String> out = new ArrayList<>();
        for (CubeMessage m : CubeMessageRepository.getInstance().queryMessage(chatId, CubeSessionType.P2P.getType(), false)
                .toBlocking().first()) {
            out.add(m.getContent());
        }
        return out;
    }

    /** A text message from one account to another, as the engine writes one. */
    public static JsonObject text(Store.User from, Store.User to, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "text");
        JsonObject f = new JsonObject();
        f.addProperty("name", from.cube);
        f.addProperty("displayName", from.nickname);
        m.add("from", f);
        JsonObject t = new JsonObject();
        t.addProperty("name", to.cube);
        m.add("to", t);
        m.addProperty("group", "");
        m.addProperty("sn", System.currentTimeMillis() * 1000 + SN.incrementAndGet() % 1000);
        JsonObject time = new JsonObject();
        time.addProperty("send", System.currentTimeMillis());
        m.add("time", time);
        m.add("header", new JsonObject());
        m.addProperty("content", content);
        return m;
    }
    private static final okhttp3.OkHttpClient HTTP = new okhttp3.OkHttpClient();

    private static JsonObject storage(String path, okhttp3.RequestBody body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppRun.standIn().baseUrl() + path).post(body).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            JsonObject reply = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            org.junit.Assert.assertEquals(reply.toString(), 200, reply.getAsJsonObject("state").get("code").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }

    /**
     * A file message of the given type (file, image, voice) from one account to another, its file uploaded first to
     * the Cube server's storage in one block as the sender's engine does.
     */
    static JsonObject fileMessage(Store.User from, Store.User to, String type, String name, byte[] bytes) throws Exception {
        String token = AppRun.standIn().store.issueLicenceToken(from);
        JsonObject pre = storage("/v2.5/file/block/precreate", new okhttp3.FormBody.Builder().add("token", token)
                .add("name", name).add("size", String.valueOf(bytes.length)).build());
        String id = pre.getAsJsonObject("fileInfo").get("fileId").getAsString();
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        storage("/v2.5/file/block/upload", new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("fileId", id).addFormDataPart("blockMd5", md5)
                .addFormDataPart("blockFile", name, okhttp3.RequestBody.create(okhttp3.MediaType.get("application/octet-stream"), bytes))
                .build());
        JsonObject info = storage("/v2.5/file/block/create", new okhttp3.FormBody.Builder().add("token", token)
                .add("fileId", id).add("blockMd5s", "[\"" + md5 + "\"]").build()).getAsJsonObject("fileInfo");
        JsonObject message = text(from, to, "");
        message.addProperty("type", type);
        message.remove("content");
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("size", bytes.length);
        file.addProperty("key", info.get("fileId").getAsString());
        file.addProperty("url", info.get("url").getAsString());
        file.addProperty("expires", info.get("expires").getAsLong());
        message.add("file", file);
        return message;
    }

    /** Taps the chat's message that shows the text, to the screen that the tap starts. */
    static Activity tapMessage(Activity chat, String shown) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(com.garsavan.cubeware.R.id.message_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(shown)) {
                AppRun.tap(list.getChildAt(i).findViewById(com.garsavan.cubeware.R.id.message_content_fl));
            }
        }
        return AppRun.next(chat);
    }
}
