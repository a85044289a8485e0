package standin;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import cube.service.CubeEngine;
import cube.utils.Cryptology;
import cube.utils.CubePreferences;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * A licence that names the stand-in program's Cube server, written by a test where the engine reads its licence
 * (CubePreferences.getLicenseFile, after CubePreferences.init). The licence server of the program refuses every
 * request, so without this file the engine's licence check keeps Cube off. CubeServer.TCPPort is the talk port;
 * CubeServer.HTTPPort and StorageServer.HTTPPort are the REST server, where the Cube server's files and sync are.
 */
public final class CubeLicence {

    public static final long DAY = 24L * 3600 * 1000;

    private CubeLicence() {
    }

    /** A licence for the app id and key, valid from begin to end, naming the program's Cube server. */
    public static void write(StandIn standIn, String appId, String appKey, long begin, long end) throws Exception {
        CubeService cube = standIn.service(CubeService.class);
        JSONObject server = new JSONObject().put("IP", "127.0.0.1").put("Host", "127.0.0.1")
                .put("TCPPort", cube.port()).put("HTTPPort", cube.httpPort());
        JSONObject http = new JSONObject().put("IP", "127.0.0.1").put("Host", "127.0.0.1").put("HTTPPort", cube.httpPort());
        JSONObject lic = new JSONObject().put("AppId", appId).put("AppKey", appKey)
                .put("BeginDate", begin).put("EndDate", end).put("BeginNumber", 1).put("EndNumber", 999999999)
                .put("CubeServer", server).put("StorageServer", http).put("CubeHttpServer", http);
        byte[] enc = Cryptology.getInstance().simpleEncrypt(lic.toString().getBytes(StandardCharsets.UTF_8),
                "LICENSE_KEY_PLACEHOLDER".getBytes());
        File f = CubePreferences.getLicenseFile();
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.encode(enc, Base64.DEFAULT));
        }
    }

    /**
     * A licence valid for a day either side of now, for the app's settings (app_id, app_key of app.properties).
     * The engine reads its licence when it starts, and SpapApplication started it before a test runs: it is
     * stopped here, and the app's login (LoginManager) starts it again, reading this licence.
     */
    public static void writeForApp(StandIn standIn) throws Exception {
        CubePreferences.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        write(standIn, System.getProperty("spap.app_id", "spap-local"), System.getProperty("spap.app_key", "spap-local-key"),
                now - DAY, now + DAY);
        if (CubeEngine.getInstance().isStarted()) {
            CubeEngine.getInstance().shutdown();
        }
    }
}
