// Part of the stand-in program (see StandIn): the state that the servers share, in memory: accounts, the tokens
// that a login issues, the SMS codes that the stand-in sends (it is the SMS gateway too and prints each code),
// and the licence tokens that apply/license issues and the Cube server accepts at login. Each server keeps the
// rest of its own state itself.
package standin;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Store {

    /** An account. */
    public static final class User {
        public long uid;
        public long spapId;
        public String cube;
        public String mobile;
        public String email;
        /** MD5 of the password, as the app sends it. */
        public String pwd;
        public String nickname;
        public String face = "";
        public int sex;
        public long birthday;
        public long registerTime;
        public int inviteCode;
        public String province = "";
        public String city = "";
        public String county = "";
        public int industryCode;
        public String industryName = "";
        /** What each server keeps per account beside these. */
        public final Map<String, Object> extra = new HashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> licenceTokens = new HashMap<>();
    private long nextUid = 10101; // above ASSISTANT, the account that the app opens apart
    private Consumer<String> out = System.out::println;

    /** The assistant 司派助手 (uid, spapId and Cube id 10001): each account's default category holds it. */
    public static final long ASSISTANT = 10001;

    {
        User assistant = new User();
        assistant.uid = ASSISTANT;
        assistant.spapId = ASSISTANT;
        assistant.cube = String.valueOf(ASSISTANT);
        assistant.nickname = "司派助手";
        assistant.registerTime = System.currentTimeMillis();
        users.put(ASSISTANT, assistant);
    }

    /** Where the stand-in prints (the SMS codes among them). */
    public void setOutput(Consumer<String> out) {
        this.out = out;
    }

    public void log(String line) {
        out.accept("[standin] " + line);
    }

    /** A new account with its ids; the caller fills in the rest. */
    public synchronized User newUser(String mobile) {
        User user = new User();
        user.uid = nextUid++;
        user.spapId = 80000000L + user.uid;
        user.cube = String.valueOf(1000000 + user.uid);
        user.mobile = mobile;
        user.nickname = user.cube;
        user.registerTime = System.currentTimeMillis();
        user.inviteCode = 100000 + random.nextInt(900000);
        users.put(user.uid, user);
        return user;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userById(long uid) {
        return users.get(uid);
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByCube(String cube) {
        for (User user : users.values()) {
            if (cube != null && cube.equals(user.cube)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userBySpapId(long spapId) {
        for (User user : users.values()) {
            if (user.spapId == spapId) {
                return user;
            }
        }
        return null;
    }

    /** A new login token for the account. */
    public synchronized String issueToken(User user) {
        String token = randomHex(16);
        tokens.put(token, user.uid);
        return token;
    }

    public synchronized User userByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Drops every token of the account (a remote logout). */
    public synchronized void dropTokens(User user) {
        tokens.values().removeIf(uid -> uid == user.uid);
    }

    /** Sends a fresh four-digit code (the app's code boxes take four) to the number for the purpose: it is printed. */
    public synchronized String sendSmsCode(String mobile, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(purpose + ":" + mobile, code);
        log("SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Whether the code is the one last sent to the number for the purpose; a right code is used up when consume. */
    public synchronized boolean checkSmsCode(String mobile, String purpose, String code, boolean consume) {
        String sent = smsCodes.get(purpose + ":" + mobile);
        boolean ok = sent != null && sent.equals(code);
        if (ok && consume) {
            smsCodes.remove(purpose + ":" + mobile);
        }
        return ok;
    }

    /** The licence token that apply/license gives the account; the Cube server accepts it at login. */
    public synchronized String issueLicenceToken(User user) {
        String token = randomHex(16);
        licenceTokens.put(token, user.uid);
        return token;
    }

    public synchronized User userByLicenceToken(String token) {
        Long uid = token == null ? null : licenceTokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where an account's QR code is served (the contact service sets it); its image encodes the qrUrl itself. */
    public volatile String userQrBase;

    /** The account as UserData.User. */
    public Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("spapId", user.spapId);
        json.put("cube", user.cube);
        json.put("nickname", user.nickname);
        json.put("face", user.face);
        json.put("sface", user.face);
        json.put("lface", user.face);
        json.put("sex", user.sex);
        json.put("birthday", user.birthday);
        json.put("registerState", 1);
        json.put("mobileActivationTime", user.registerTime);
        // the code of the inviter that the account filled in (0 for none); its own code is user.inviteCode
        json.put("inviteCode", user.extra.getOrDefault("referralCode", 0));
        json.put("cardExist", Boolean.TRUE.equals(user.extra.get("cardExist")));
        json.put("qrUrl", userQrBase == null ? "spap://user/" + user.spapId
                : userQrBase + user.spapId + "?qrSequence=" + user.extra.getOrDefault("qrSequence", "1"));
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("province", user.province);
        area.put("city", user.city);
        area.put("county", user.county);
        json.put("area", area);
        Map<String, Object> industry = new LinkedHashMap<>();
        industry.put("code", user.industryCode);
        industry.put("name", user.industryName);
        json.put("industry", industry);
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("mobile", user.mobile);
        binding.put("email", user.email);
        json.put("binding", binding);
        return json;
    }
}
