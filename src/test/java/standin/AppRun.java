package standin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.drasalia.manager.ActivityManager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiManager;
import com.garsavan.spap.data.api.ServiceNumberApiManager;
import com.garsavan.spap.data.api.StatisticsApiManager;
import com.garsavan.spap.data.api.UpdataApiManager;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.SplashActivity;
import com.rensavio.rx.RxManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app from its start against the stand-in program, as its user would: the program is started once per
 * JVM in-process on free ports, and every server setting of app.properties is pointed at it with spap.* before the
 * app's clients are built. The device gets what a phone has and Robolectric leaves out.
 */
public final class AppRun {

    private static StandIn standIn;
    private static volatile long lastOutput;
    /** Whether a test of this JVM has started the app already (its preference holders are then stale). */
    private static boolean started;
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Pattern SMS = Pattern.compile("SMS to (\\S+) \\((\\S+)\\): (\\d+)");

    private AppRun() {
    }

    /** The running program; the first call starts it. Each call points the app's settings at it. */
    public static synchronized StandIn standIn() throws Exception {
        lastStart = System.currentTimeMillis();
        testThread = Thread.currentThread();
        if (standIn == null) {
            watchHangs();
            standIn = StandIn.start(StandIn.Ports.free());
            standIn.store.setOutput(line -> {
                lastOutput = System.currentTimeMillis();
                System.out.println(line);
                Matcher m = SMS.matcher(line);
                if (m.find()) {
                    smsCodes.put(m.group(2) + ":" + m.group(1), m.group(3));
                }
            });
        }
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/app.properties")) {
            settings.load(in);
        }
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key)
                    .replace("http://127.0.0.1:8080", standIn.baseUrl())
                    .replace("http://127.0.0.1:8090/licence", standIn.licenceUrl());
            System.setProperty("spap." + key, value);
        }
        resetClients();
        return standIn;
    }

    private static volatile long lastStart;
    private static volatile Thread testThread;

    /**
     * A CI run once lost a test JVM to an OutOfMemoryError after some 20 minutes in one test, which no run here
     * repeated: when a test has gone on for over four minutes since it last started the app, its thread's stack and
     * the heap's largest classes are printed every three minutes, so that the run's log tells where it hangs.
     */
    private static void watchHangs() {
        Thread watchdog = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(180000);
                    if (System.currentTimeMillis() - lastStart < 240000) {
                        continue;
                    }
                    StringBuilder report = new StringBuilder("[hang] a test has run "
                            + (System.currentTimeMillis() - lastStart) / 1000 + " s; its thread:\n");
                    // its top, then the frames of the app, its engine and the tests
                    int frames = 0;
                    for (StackTraceElement frame : testThread.getStackTrace()) {
                        String type = frame.getClassName();
                        if (frames < 40 && !type.startsWith("java.lang.invoke.") && (frames < 12
                                || !type.matches("(android|androidx|java|jdk|sun|org|dalvik)\\..*"))) {
                            report.append("[hang]   at ").append(frame).append('\n');
                            frames++;
                        }
                    }
                    Process jcmd = new ProcessBuilder(System.getProperty("java.home") + "/bin/jcmd",
                            String.valueOf(ProcessHandle.current().pid()), "GC.class_histogram").redirectErrorStream(true).start();
                    List<String> lines = new String(jcmd.getInputStream().readAllBytes()).lines().limit(16).toList();
                    for (String line : lines) {
                        report.append("[hang] ").append(line).append('\n');
                    }
                    System.out.print(report);
                } catch (Exception e) {
                    System.out.println("[hang] the watch failed: " + e);
                }
            }
        }, "hang-watch");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /** The code that the program's SMS gateway last printed for the number and purpose. */
    public static String smsCode(String mobile, String purpose) {
        return smsCodes.get(purpose + ":" + mobile);
    }

    /**
     * The app's HTTP clients read their base URL once, when first built; Robolectric keeps static state between
     * test classes, so an earlier test's clients are replaced by clients built for the program.
     */
    private static void resetClients() throws Exception {
        // The app's activity stack registered with the Application of the first test that started the app.
        ReflectionHelpers.setStaticField(ActivityManager.class, "sInstance", null);
        ActivityManager.getInstance();
        if (SpapApplication.getContext() == null) {
            return; // no app yet: its clients are built when it first needs them, with the settings above
        }
        ApiManager api = ReflectionHelpers.callConstructor(ApiManager.class);
        ServiceNumberApiManager serviceNumbers = ReflectionHelpers.callConstructor(ServiceNumberApiManager.class);
        StatisticsApiManager statistics = ReflectionHelpers.callConstructor(StatisticsApiManager.class);
        ReflectionHelpers.setStaticField(Class.forName(ApiManager.class.getName() + "$ApiManagerHolder"), "mInstance", api);
        ReflectionHelpers.setStaticField(Class.forName(ServiceNumberApiManager.class.getName() + "$ApiManagerHolder"),
                "mInstance", serviceNumbers);
        ReflectionHelpers.setStaticField(Class.forName(StatisticsApiManager.class.getName() + "$ApiManagerHolder"),
                "mInstance", statistics);
        ReflectionHelpers.setStaticField(Class.forName(UpdataApiManager.class.getName() + "$ApiManagerHolder"),
                "mInstance", ReflectionHelpers.callConstructor(UpdataApiManager.class));
        ApiFactory factory = ApiFactory.getInstance();
        ReflectionHelpers.setField(factory, "mApiService", api.getApiService());
        ReflectionHelpers.setField(factory, "mServiceNumberApiService", serviceNumbers.getApiService());
        ReflectionHelpers.setField(factory, "StatisticsApiService", statistics.getApiService());
    }

    /** What a phone has and Robolectric leaves out: a signed package, an active WIFI network, a bluetooth name. */
    public static void deviceLikeAPhone() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("0102030405")});
        info.signingInfo = signingInfo;
        info.signatures = new Signature[]{new Signature("0102030405")};
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        Settings.Secure.putString(app.getContentResolver(), "bluetooth_name", "Robolectric phone");
    }

    /**
     * The app's preference holders keep the SharedPreferences of the Application that first built them;
     * Robolectric gives each test a new Application with empty preferences, so they are pointed at its own. So are
     * the Cube engine's (CubePreferences: the engine outlives the test, so SpapApplication does not start it again):
     * else a login before CubeLicence.writeForApp stores its licence token where that swap leaves it behind.
     */
    private static void freshPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        cube.utils.CubePreferences.init(app);
        String[][] holders = {{"com.garsavan.spap.data.sp.UserSP", "spap_user"},
                {"com.garsavan.spap.data.sp.LoginSP", "spap_login"}, {"com.garsavan.spap.data.sp.MailSP", "email_sp"},
                {"com.garsavan.spap.data.sp.NoticeSP", "spap_login"}};
        for (String[] holder : holders) {
            Object instance = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                    AppRun.class.getClassLoader(), holder[0]), "getInstance");
            ReflectionHelpers.setField(instance, "mSharedPreferences",
                    app.getSharedPreferences(holder[1], android.content.Context.MODE_PRIVATE));
        }
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppRun.class.getClassLoader(),
                "com.garsavan.spap.data.sp.ConfigSP"), "sp",
                app.getSharedPreferences("spap_config", android.content.Context.MODE_PRIVATE));
    }

    /** Starts the app on a phone where nobody is signed in (no stored token, as after a fresh install): the login screen. */
    public static Activity startSignedOut() throws Exception {
        UserSP.getInstance().setToken("");
        return startApp();
    }

    /**
     * The screens that the app opened in this JVM. A phone that starts the app anew has none of an earlier run's
     * screens; left open, their fragments still took the static RxBus's events in the next test, and MineFragment,
     * finding no stored user there, posted its own refresh again and again (a CI run lost ProfileJobsTest's JVM so).
     */
    private static final List<Activity> screens = new ArrayList<>();

    /**
     * Ends the RxBus subscriptions of a screen and of its fragments, as their onDestroy would. Their lifecycle is not
     * run: Robolectric has already dropped what the earlier test's Application held (its receivers).
     */
    private static void unsubscribe(Object screen) throws IllegalAccessException {
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == RxManager.class && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    if (field.get(screen) != null) {
                        ((RxManager) field.get(screen)).clear();
                    }
                }
            }
        }
        List<Fragment> fragments = screen instanceof FragmentActivity
                ? ((FragmentActivity) screen).getSupportFragmentManager().getFragments()
                // a fragment of a screen that a test destroyed is no longer added, and has no child manager
                : screen instanceof Fragment && ((Fragment) screen).isAdded()
                ? ((Fragment) screen).getChildFragmentManager().getFragments() : List.of();
        for (Fragment fragment : fragments) {
            unsubscribe(fragment);
        }
    }

    /** Starts the program, launches SplashActivity and returns the screen that it routes to. */
    public static Activity startApp() throws Exception {
        standIn();
        deviceLikeAPhone();
        if (!started) {
            started = true;
        } else {
            for (Activity screen : screens) {
                unsubscribe(screen);
            }
            screens.clear();
            freshPreferences();
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screens.add(splash);
        idle();
        Activity screen = next(splash);
        settle();
        return screen;
    }

    /**
     * Lets the requests that a screen sends by itself come back (as a user waits for a screen to load): runs the
     * main thread until the program has answered nothing for a second (the app reads a reply on a worker thread
     * before the main thread gets it).
     */
    public static void settle() {
        long start = System.currentTimeMillis();
        waitUntil("the program is quiet", () -> System.currentTimeMillis() - Math.max(start, lastOutput) > 1000);
    }

    /** Starts the activity that the screen started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // a system screen (a permission request): the user leaves it unanswered
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return (T) open(intent);
    }

    /** Starts the screen of the intent. */
    public static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        idle();
        return activity;
    }

    /** Runs a screen's pause, stop and destroy, as Android does when the screen goes without its back key. */
    public static void destroy(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
    }

    /**
     * Registers a new account through the app from its start: the login screen's "register now", the number, the
     * SMS code that the program sends, the password twice, then the nickname that a new account is asked for.
     * Returns the screen reached (MainActivity when all went well).
     */
    public static Activity registerThroughApp(String mobile, String password) throws Exception {
        return registerThroughApp(mobile, password, "U" + mobile.substring(mobile.length() - 4));
    }

    public static Activity registerThroughApp(String mobile, String password, String nickname) throws Exception {
        Activity login = startSignedOut();
        click(login, R.id.register_now_tv);
        Activity register = next(login);
        type(register, R.id.account_et, mobile);
        ((CheckBox) register.findViewById(R.id.agree_cb)).setChecked(true);
        click(register, R.id.next_btn);
        Activity phoneCode = nextWhenStarted(register);
        typeCode(phoneCode, R.id.icv, smsCode(mobile, "register"));
        Activity setPwd = nextWhenStarted(phoneCode);
        type(setPwd, R.id.input_new_pwd_cet, password);
        type(setPwd, R.id.input_new_pwd_again_cet, password);
        click(setPwd, R.id.set_pwd_confirm_btn);
        Activity animation = nextWhenStarted(setPwd);
        Activity reached = nextWhenStarted(animation);
        if (reached.findViewById(R.id.nickname_edt) != null) {
            type(reached, R.id.nickname_edt, nickname);
            click(reached, R.id.complete_btn);
            reached = nextWhenStarted(reached);
        }
        return reached;
    }

    /**
     * Logs in with a password through the app from its start: the login screen's account and password, its login
     * button, and the permission dialog that the first tap shows ("去授权"). Returns the screen reached.
     */
    public static Activity loginThroughApp(String mobile, String password) throws Exception {
        Activity login = startSignedOut();
        type(login, R.id.account_et, mobile);
        type(login, R.id.password_et, password);
        ShadowDialog.reset();
        while (shadowOf(login).getNextStartedActivity() != null) {
            // what the login screen started before is done with
        }
        click(login, R.id.login_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.agree_tv) != null) {
            tap(dialog.findViewById(R.id.agree_tv));
            allowPermissions(login);
        }
        Activity animation = nextWhenStarted(login);
        waitUntil("login answered", () -> animation.isFinishing()
                || shadowOf(animation).peekNextStartedActivity() != null);
        Intent intent = shadowOf(animation).getNextStartedActivity();
        return intent == null ? login : open(intent);
    }

    /** Taps the main screen's last tab, the mine page ("我的"). */
    public static void openMine(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.navigate_tabbar);
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
    }

    /**
     * Taps the main screen's "+" in its top bar, then the item of the menu that it opens (发邮件, 加日程, 加好友/群,
     * 语音电话, 扫一扫): the item's icon, which is what the menu reacts to. The menu closes itself a second after the
     * tap (a menu opened again before that is the one it closes), so the step ends when it has closed.
     */
    public static void plusMenu(Activity main, String item) {
        click(main, R.id.top_plus_tv);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the + menu shows", menu != null && menu.isShowing());
        RecyclerView items = menu.getContentView().findViewById(R.id.rv_operation);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(item)) {
                tap(items.getChildAt(i).findViewById(R.id.imageView));
                waitUntil("the + menu closes", () -> !menu.isShowing());
                return;
            }
        }
        throw new AssertionError("the + menu shows no " + item + ": " + texts(menu.getContentView()));
    }

    /** Taps 消息 or 发现 in the main screen's top bar, beside its "+": the message list or the discover page shows. */
    public static void topBar(Activity main, String word) {
        View control = withText(main.findViewById(R.id.top_bar), word);
        assertNotNull("the top bar shows no " + word, control);
        tap(control);
    }

    /** The page that the main screen shows (its container keeps the pages opened before, hidden). */
    public static View shownPage(Activity main) {
        ViewGroup pages = main.findViewById(R.id.main_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("the main screen shows no page");
    }

    /** Opens 消息 from the main screen, then its list's search: the global search. */
    public static Activity openSearch(Activity main) throws Exception {
        topBar(main, "消息");
        tap(shownPage(main).findViewById(R.id.toolbar_search));
        return next(main);
    }

    /** Opens 消息 from the main screen, taps its list's "+", then the item of the menu (创建群组, 加好友、群, 扫一扫). */
    public static void messagesPlusMenu(Activity main, String item) {
        topBar(main, "消息");
        tap(shownPage(main).findViewById(R.id.toolbar_add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the list's + menu shows", menu != null && menu.isShowing());
        View found = withText(menu.getContentView(), item);
        assertNotNull("the list's + menu shows no " + item + ": " + texts(menu.getContentView()), found);
        tap(found);
    }

    /** Opens 消息 from the main screen and, once the list shows it, the session of the name; returns its screen. */
    public static Activity openSession(Activity main, String name) throws Exception {
        topBar(main, "消息");
        waitUntil("the session " + name, () -> SignedIn.find(shownPage(main), name) != null);
        SignedIn.tapRow(main, name);
        return next(main);
    }

    /**
     * Makes a group from the main screen: 消息, its list's "+", 创建群组, the contacts picked (确定 is disabled until
     * two are), 确定. Returns the group's chat, which opens once the group is made.
     */
    public static Activity createGroup(Activity main, String... contacts) throws Exception {
        messagesPlusMenu(main, "创建群组");
        Activity select = next(main);
        View friends = select.findViewById(R.id.category_members_rv);
        waitUntil("the contacts to pick", () -> texts(friends).containsAll(List.of(contacts)));
        View done = select.findViewById(R.id.title_right);
        assertFalse("确定 is enabled with nobody picked", done.isEnabled());
        for (String contact : contacts) {
            SignedIn.tapRow(select, contact);
        }
        assertTrue("确定 stays disabled with " + List.of(contacts) + " picked", done.isEnabled());
        tap(done);
        Activity chat = nextWhenStarted(select);
        settle();
        return chat;
    }

    /** Taps the view of the dialog shown last (fails when no dialog shows one). */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = dialog.findViewById(id);
        assertNotNull("no view " + id + " in the dialog", view);
        tap(view);
    }

    /** Taps the view that shows the text in the dialog shown last. */
    public static void clickTextInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        tap(view);
    }

    /**
     * Turns the wheel by the steps as a person's scroll does when it comes to rest: the wheel shows the new value
     * and tells its listener (setValue alone tells nobody).
     */
    public static void turn(NumberPicker wheel, int steps) {
        assertTappable(wheel);
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, wheel.getValue() + steps),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the dialog shown last shows (empty when none shows). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The user allows, in the system's dialog, the permissions that the screen asked for (if it asked). */
    public static void allowPermissions(Activity activity) {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        if (asked == null || asked.getComponent() != null) {
            return;
        }
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissionUtil");
        asker.onRequestPermissionsResult(0x5a5, names, new int[names.length]);
        idle();
    }

    /** The text of the last toast shown (the app's toasts carry their own view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** Starts the screen that the activity starts once a reply has come (fails after 20 s). */
    public static <T extends Activity> T nextWhenStarted(Activity from) throws Exception {
        waitUntil(from.getClass().getSimpleName() + " starts a screen", () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                // a system screen (a permission request): the user leaves it unanswered
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return next(from);
    }

    /** Types a code into the app's four-box code view (its hidden text field). */
    public static void typeCode(Activity activity, int id, String code) {
        EditText field = findEditText(activity.findViewById(id));
        assertNotNull("no code field " + id, field);
        field.setText(code);
        idle();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (replies come on worker threads); fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 20000, condition);
    }

    public static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // the main thread's clock goes on as the wall clock does, so delayed work comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        tap(view);
    }

    /**
     * Taps the view as a person would: it must be shown, with a width and a height above 0 (performClick alone
     * works on a view that nobody can see or reach).
     */
    public static void tap(View view) {
        assertTappable(view);
        view.performClick();
        idle();
    }

    /** Fails unless the view is shown with a width and a height above 0. */
    public static void assertTappable(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            String name = view.getClass().getSimpleName() + " " + texts(view);
            try {
                name = view.getResources().getResourceEntryName(view.getId()) + " " + name;
            } catch (RuntimeException noName) {
                // a view with no id, or one that the code generated
            }
            throw new AssertionError(name + " can't be tapped: shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight());
        }
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that the view and the views inside it show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
