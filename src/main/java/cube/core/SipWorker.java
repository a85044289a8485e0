/*
 * Runs SIP call signaling through a CubeSipCore that is loaded by class name. The core uses TLS
 * when certificate paths are stored and TCP otherwise, and calls are exposed through
 * SignalingWorker. start unpacks certificates from a bundled asset and creates the core only if
 * the network is up. register2 either registers at once or queues a pending task, which runs once
 * createAndStartCore or onNetworkChanged gets the core working. SipCoreListener reports core
 * events back through notifyRegistrationState, handleCallError and the calling flag. restart tears
 * the core down on a background thread and rebuilds it, and stop clears the server, credentials
 * and flags.
 */
package cube.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import cube.impl.signaling.SignalingWorker;
import cube.impl.signaling.sip.CubeSipCore;
import cube.impl.signaling.sip.SipRegistrationListener;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.account.AccountState;
import cube.utils.CubePreferences;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.Utils;
import cube.utils.ZipUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public final class SipWorker implements SignalingWorker {

    private final static String TAG = "SIPWorker";

    /**
     * Pause between destroying the old core and building the new one in restart.
     */
    private final static int RESTART_DELAY_MS = 2000;

    /**
     * Names of the certificate asset, the zip it is copied into, and the directory and key and
     * certificate files it unpacks to under the app's files directory.
     */
    private static String CERT_ZIP_NAME = "cert.zip";
    private static String CERT_ASSET_NAME = "cert";
    private static String CERT_DIR_NAME = "cert";
    private static String KEY_FILE_NAME = "ssl.key";
    private static String CRT_FILE_NAME = "ssl.crt";

    /**
     * Set by start or restart and cleared by stop. While it is set, start returns early; while it
     * is clear, onNetworkChanged does nothing.
     */
    private boolean started = false;

    private String serverHost = null;
    private int serverPort = 0;

    private String userName = null;
    private String password = null;

    private CubeSipCore core = null;
    private SipCoreListener coreListener = null;

    /**
     * True only after startCore has returned 0. Every send method that reaches the core refuses to
     * act while this is false.
     */
    private boolean working = false;

    /**
     * Written by SipCoreListener callbacks as well as by this class; volatile so that reads on
     * other threads see the latest value.
     */
    protected volatile boolean calling = false;

    protected SignalingListener listener = null;

    /**
     * Address the core was started with. onNetworkChanged compares it with the current address to
     * decide whether a full restart is needed.
     */
    private String localIp = null;

    private SipRegistrationListener registrationListener = null;

    /**
     * Registration deferred until the core is working. The task clears this field when it runs.
     */
    private Runnable pendingTask = null;

    private Object lock = new Object();

    private Context context = null;

    /**
     * Only records the server; nothing connects until start or restart.
     */
    public SipWorker(String server, int port) {
        this.serverHost = server;
        this.serverPort = port;

        this.coreListener = new SipCoreListener(this);
    }

    public void setListener(SignalingListener listener) {
        this.listener = listener;
    }

    public void clearListener(SignalingListener listener) {
        this.listener = null;
    }

    /**
     * With a host, only the host is compared; with a null host, only the user name is compared, so
     * user must then be non-null.
     */
    public boolean isAccountChanged(String host, String user) {
        if (host != null) {
            return !host.equals(this.serverHost);
        }
        else {
            return !user.equals(this.userName);
        }
    }

    /**
     * Certificates are prepared only when either stored path is empty. A null host or a
     * non-positive port falls back to the current value, so restart(null, 0) reuses both. If
     * either is still missing, the method returns after setting started and clearing working.
     */
    public void restart(String host, int port) {
        if (TextUtils.isEmpty(CubePreferences.getCertKeyPath()) || TextUtils.isEmpty(CubePreferences.getCertCrtPath())) {
            // 准备证书
            Context context = CubeEngine.getInstance().getContext();
            this.prepareCertificates(context);
        }

        this.working = false;
        this.started = true;

        if (host == null) {
            host = this.serverHost;
        }
        this.serverHost = host;

        if (port <= 0) {
            port = this.serverPort;
        }
        this.serverPort = port;

        if (host == null || port <= 0) {
            return;
        }
        // Teardown, the RESTART_DELAY_MS sleep and the rebuild all run on a background thread, so
        // the caller never waits for the pause.
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                if (null != getCore(SipWorker.this)) {
                    LogUtil.i(TAG, "restart sip");
                    getCore(SipWorker.this).stopCore();
                    getCore(SipWorker.this).destroy();

                    setCore(SipWorker.this, null);
                    SystemClock.sleep(RESTART_DELAY_MS);
                }
                restartCore(SipWorker.this);
            }
        });
    }

    @Override
    public boolean isWorking() {
        return this.working;
    }

    @Override
    public boolean isCalling() {
        return this.calling;
    }

    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean start(Context context) {
        this.context = context;

        if (this.started) {
            return true;
        }
        this.started = true;

        this.context = context;

        prepareCertificates(context);

        // 检查网络可用性
        if (NucleusManager.getInstance().isNetworkAvailable()) {
            this.createAndStartCore();
        }
        else {
            LogUtil.w("Network not reachable, SIP signaling can not connect");
        }

        return true;
    }

    @Override
    public void stop() {
        LogUtil.i(TAG, "sipworker stop isStarted="+started);
        if (!this.started) {
            return;
        }
        this.started = false;

        if (null != this.core) {
            this.core.stopCore();
            this.core.destroy();
        }
        this.core = null;

        this.serverHost = null;
        this.serverPort = -1;

        this.working = false;
        this.calling = false;

        this.userName = null;
        this.password = null;

        if (null != this.listener) {
            this.listener.onStopped(this);
        }
    }

    /**
     * Refuses during a call or when the name or password is null. Credentials are stored first.
     * With a working core it registers at once; otherwise it creates one pending task that reads
     * the stored credentials when it runs. A second call before the core starts therefore
     * registers the newer credentials without queuing another task.
     */
    public boolean register2(String userName, String password) {
        if (this.calling) {
            return false;
        }

        if (null == userName || null == password) {
            return false;
        }

        this.userName = userName;
        this.password = password;

        if (this.working) {
            this.core.register(userName, password);
        }
        else {
            if (null == this.pendingTask) {
                this.pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        setPendingTask(SipWorker.this, null);
                        getCore(SipWorker.this).register(getUserName(SipWorker.this), getPassword(SipWorker.this));
                    }
                };
            }
        }

        return true;
    }

    /**
     * Refused during a call. The credentials are cleared even when the core is not working, which
     * makes onNetworkChanged return early until register2 is called again.
     */
    public boolean unregister() {
        if (this.calling) {
            return false;
        }

        if (this.working) {
            this.core.unregister();
        }

        this.userName = null;
        this.password = null;

        return true;
    }

    @Override
    public boolean sendInvite(String number, String sdp) {
        if (this.calling) {
            return false;
        }

        if (null == this.core || !this.working) {
            return false;
        }

        this.core.sendInvite(number, sdp);
        return true;
    }

    @Override
    public boolean sendAnswer(String callId, String sdp) {
        if (null == this.core || !this.working) {
            return false;
        }

        this.core.sendAnswer(sdp);
        return true;
    }

    @Override
    public boolean sendNegotiate(String callId, String direction, String sdp, String format) {
        return false;
    }

    @Override
    public boolean sendCandidate(String callId, JSONObject candidate) {
        return false;
    }

    @Override
    public boolean sendMediaConsult(String callId, MediaOperation op) {
        return false;
    }

    @Override
    public boolean sendTerminate(String callId) {
        if (null == this.core || !this.working) {
            return false;
        }

        this.core.sendTerminate();
        this.calling = false;
        return true;
    }

    @Override
    public boolean sendTerminate(String callId, int code, String reason) {
        if (null == this.core || !this.working) {
            return false;
        }

        this.core.sendTerminate();
        this.calling = false;
        return true;
    }

    @Override
    public boolean sendModify(String callId, String sdp) {
        if (!this.calling) {
            return false;
        }

        if (null == this.core || !this.working) {
            return false;
        }

        this.core.sendModify(sdp);
        return true;
    }

    /**
     * Records the current IP and picks TLS when both certificate paths are stored, otherwise TCP.
     * It then overwrites serverPort with the standard SIP port for that transport and uses the
     * same number as the local port. For example, both paths stored gives tls on 5061, and either
     * path empty gives tcp on 5060.
     */
    private void createAndStartCore() {

        this.localIp = Network.getIPAddress(true);

        LogUtil.i(TAG, "Gets local IP address ==>:"+localIp);

        try {
            String keyPath = CubePreferences.getCertKeyPath();
            String crtPath = CubePreferences.getCertCrtPath();
            String transport = (TextUtils.isEmpty(crtPath) || TextUtils.isEmpty(keyPath))? "tcp" : "tls";
            // The implementation is loaded by class name, so a failure to find or instantiate it
            // is caught and logged below rather than propagated.
            this.core = (CubeSipCore) Class.forName("cube.sip.CubeSipCoreImpl").newInstance();
            if ("tls".equals(transport)) {
                this.serverPort = 5061;
                this.core.init(this.coreListener, this.serverHost, this.serverPort, this.localIp, 5061, transport, keyPath, crtPath);
            } else {
                this.serverPort = 5060;
                this.core.init(this.coreListener, this.serverHost, this.serverPort, this.localIp, 5060, transport);
            }

        } catch (InstantiationException e) {
            LogUtil.e(e);
            this.working = false;
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
            this.working = false;
        } catch (ClassNotFoundException e) {
            LogUtil.e(e);
            this.working = false;
        }

        // working turns true only when a core exists and startCore returns 0; any other result
        // leaves it false.
        int state = -1;
        if (null != this.core) {
            state = this.core.startCore();
        }
        if (null == this.core || state != 0) {
            this.working = false;
        }
        else {
            this.working = true;
        }

        // Once the core is working, a queued registration is posted to a background thread, with
        // the pending task checked again under the lock.
        if (this.working && null != this.pendingTask) {
            synchronized (this.lock) {
                if (null != this.pendingTask) {
                    ThreadUtil.request(this.pendingTask);
                }
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean reachable) {
        if (!this.started) {
            return;
        }

        if (!reachable) {
            return;
        }

        if (null == this.userName || null == this.password
            || null == this.serverHost || this.serverPort <= 0) {
            return;
        }

        String ip = Network.getIPAddress(true);
        if (null != this.localIp && !this.localIp.equals(ip)) {
            // 本地网络地址已经改变
            this.restart(this.serverHost, this.serverPort);
        }
        else {
            // 未改变，判断 core 状态

            if (null == this.core) {
                this.createAndStartCore();
            }
            else {
                // 尝试启动
                int code = this.core.startCore();
                if (code == 0) {
                    this.working = true;
                    synchronized (this.lock) {
                        if (null != this.pendingTask) {
                            ThreadUtil.request(this.pendingTask);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleSignalingCode(int signalingCode) {

    }

    public void setRegistrationListener(SipRegistrationListener listener) {
        this.registrationListener = listener;
    }

    /**
     * These static accessors let the anonymous Runnables in restart and register2 read and replace
     * the worker's core, pending task and credentials.
     */
    public static CubeSipCore getCore(SipWorker worker) {
        return worker.core;
    }

    public static CubeSipCore setCore(SipWorker worker, CubeSipCore core) {
        worker.core = core;
        return core;
    }

    public static Runnable setPendingTask(SipWorker worker, Runnable runnable) {
        worker.pendingTask = runnable;
        return runnable;
    }

    public static String getUserName(SipWorker worker) {
        return worker.userName;
    }

    public static String getPassword(SipWorker worker) {
        return worker.password;
    }

    public static void restartCore(SipWorker worker) {
        worker.createAndStartCore();
    }

    /**
     * Does nothing when no registration listener is set. Progress and success map to their own
     * callbacks. Every other state, including the offline case, is reported as Unauthorized, and
     * without an FS server the worker then stops.
     */
    protected void notifyRegistrationState(AccountState state, String reason) {
        if(this.registrationListener != null){
            if(AccountState.LoginProgress == state){
                this.registrationListener.onSipRegistrationProcess();
            }else if(AccountState.LoginSucceed == state){
                this.registrationListener.onSipRegistrationSucceed();
            }else{
                this.registrationListener.onSipRegistrationFailed(CubeErrorCode.Unauthorized);

                if (TextUtils.isEmpty(CubePreferences.getFSServer())) {
                    this.stop();
                }
            }
        }
    }

    protected void onMonitorStarted() {
    }

    /**
     * Converts the SIP status with CubeErrorCode.convert. A transport error also clears working
     * and calling, so sends fail until createAndStartCore or onNetworkChanged sets working again.
     * The listener is told only when convert returns non-null, and the CubeError carries the raw
     * status code.
     */
    protected void handleCallError(String callee, int statusCode) {
        CubeErrorCode errorCode = CubeErrorCode.convert(statusCode);
        if (errorCode == CubeErrorCode.TransportError) {
            this.working = false;
            this.calling = false;
        }
        if (null != errorCode && null != this.listener) {
            this.listener.onSignalingFailed(this, callee, new CubeError(statusCode, "sip call fail"));
        }
    }

    /**
     * 是否为大屏手机或平板
     */
    private boolean isLargeScreen(Context context) {
        // Masks the size bits out of screenLayout; both LARGE and XLARGE pass, since XLARGE has
        // the higher value.
        int screenSize = context.getResources().getConfiguration().screenLayout
                &Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    /**
     * Returns early when preferences already report a certificate, then reuses the key and
     * certificate files under files/cert if both exist. Otherwise it recreates cert.zip from the
     * asset, unpacks it into the files directory, stores both paths only if both files appear, and
     * deletes the zip. Any exception is logged and leaves the paths unset, which makes
     * createAndStartCore use TCP. The method is synchronized so two callers do not write the same
     * zip at once.
     */
    private synchronized void prepareCertificates(Context context) {
        String cacheDir = context.getFilesDir().getAbsolutePath();

        if(CubePreferences.hasCert()){
            return;
        }
        File keyFile = new File(cacheDir + File.separator + CERT_DIR_NAME + File.separator + KEY_FILE_NAME);
        File crtFile = new File(cacheDir + File.separator + CERT_DIR_NAME + File.separator + CRT_FILE_NAME);
        if(crtFile.exists() && keyFile.exists()){
            CubePreferences.setCertCrtPath(crtFile.getAbsolutePath());
            CubePreferences.setCertKeyPath(keyFile.getAbsolutePath());
            return;
        }
        File zipFile = new File(cacheDir + File.separator + CERT_ZIP_NAME);
        if(zipFile.exists()){
            zipFile.delete();
        }
        try {
            zipFile.createNewFile();
            // 读取证书文件.
            if(extractCertificate(context, zipFile)){
                // 解压
                ZipUtils.unZipFile(zipFile, cacheDir);
                if (crtFile.exists() && keyFile.exists()) {
                    CubePreferences.setCertCrtPath(crtFile.getAbsolutePath());
                    CubePreferences.setCertKeyPath(keyFile.getAbsolutePath());
                }
                zipFile.delete();
            }else{
                LogUtil.e(TAG,"no cert data effect sip use tls");
            }
        } catch (Exception e) {
            LogUtil.e(TAG,"e.printStackTrace():" + e.getMessage()+e.toString());
        }
    }

    /**
     * Returns false and writes nothing when the asset is missing. Otherwise it copies the asset
     * into zipFile in 2048-byte chunks until read reports end of stream.
     */
    private boolean extractCertificate(Context context, File zipFile) throws IOException {
        byte[] buffer = new byte[2048];
        // The header read below uses this array's length, so up to 4 bytes are discarded before
        // copying begins.
        byte[] magicBytes = "CUBE".getBytes();
        String fileName = Utils.findAssetsFile(context,CERT_ASSET_NAME);
        if(fileName != null){
            InputStream inputStream = context.getAssets().open(fileName);
            OutputStream outputStream = new FileOutputStream(zipFile);
            // skip the leading magic header
            inputStream.read(magicBytes, 0, magicBytes.length);
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            return true;
        }

        return false;

    }
}
