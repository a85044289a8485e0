package standin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import android.widget.TextView;

import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiManager;
import com.garsavan.spap.data.api.ServiceNumberApiManager;
import com.garsavan.spap.data.api.StatisticsApiManager;
import com.garsavan.spap.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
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
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Pattern SMS = Pattern.compile("SMS to (\\S+) \\((\\S+)\\): (\\d+)");

    private AppRun() {
    }

    /** The running program; the first call starts it. Each call points the app's settings at it. */
    public static synchronized StandIn standIn() throws Exception {
        if (standIn == null) {
            standIn = StandIn.start(StandIn.Ports.free());
            standIn.store.setOutput(line -> {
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

    /** The code that the program's SMS gateway last printed for the number and purpose. */
    public static String smsCode(String mobile, String purpose) {
        return smsCodes.get(purpose + ":" + mobile);
    }

    /**
     * The app's HTTP clients read their base URL once, when first built; Robolectric keeps static state between
     * test classes, so an earlier test's clients are replaced by clients built for the program.
     */
    private static void resetClients() throws Exception {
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

    /** Starts the program, launches SplashActivity and returns the screen that it routes to. */
    public static Activity startApp() throws Exception {
        standIn();
        deviceLikeAPhone();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return next(splash);
    }

    /** Starts the activity that the screen started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return (T) open(intent);
    }

    /** Starts the screen of the intent. */
    public static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (replies come on worker threads); fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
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
        view.performClick();
        idle();
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
