/*
 * Loads, parses and refreshes the client's licence, and holds the parsed values for the rest of
 * the engine. init reads the stored licence file, or a bundled asset when no file exists, runs it
 * through Cryptology.simpleDecrypt, and parses it as JSON or XML into fields for server endpoints,
 * the account number range, the validity dates, permissions and company data. checkLicenseUpdate
 * posts a delayed message to a main-looper Handler, which calls requestLicenseUpdate to query the
 * licence server over HTTP. The response either saves a new licence, which re-runs init, or keeps
 * the current one when canSkipUpdate allows it. Registered ServiceListeners hear the outcome
 * through onHostSet or onError, and CubePreferences holds the update timestamp, token, server
 * address and last licence text that these decisions compare against.
 */
package cube.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import cube.service.CubeConfig;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.utils.Cryptology;
import cube.utils.CubePreferences;
import cube.utils.FileUtil;
import cube.utils.Network;
import cube.utils.TimeUtils;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared through getInstance, though the public constructor can still build other instances. The
 * fields keep whatever the last successful or partial parse wrote: init never resets them, so a
 * newer licence that omits a key leaves the older value in place.
 */
public class CubeLicense {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to every thread that reads it without taking the lock.
     */
    private static volatile CubeLicense instance;

    // 延迟发起license更新请求的消息标识
    private static int UPDATE_MESSAGE_WHAT = 0x1111;

    private final static String TAG = "LicenseService" ;

    /**
     * Captured by init and reused later, by saveLicense when it re-runs init and by
     * requestLicenseUpdate for its connectivity check. It stays null until init has been called
     * once.
     */
    private Context context = null ;

    /**
     * Set by init or setConfig. It supplies the app id, app key and licence-server override sent
     * with update requests, and the app id that needsLicenseUpdate and canSkipUpdate compare with
     * the licence's own.
     */
    private CubeConfig config = null ;

    /**
     * Called in insertion order by notifyError and notifyLicenseUpdated. addListener keeps this
     * list free of nulls and duplicates.
     */
    private ArrayList<ServiceListener> listeners = new ArrayList<>();

    private String appKey;

    private String appId;

    /**
     * Lower bound of the account number range granted by the licence, paired with endNumber. It
     * stays 0 until a licence supplies it.
     */
    private long beginNumber;

    private long endNumber;

    /**
     * Compared directly with TimeUtils.currentTimeMillis in isLicenseExpired, so the licence must
     * store it in the same millisecond clock.
     */
    private long beginDate;

    private long endDate;

    private HttpApiGateway httpApiGateway;

    private CubeServer cubeServer;

    private CubeHttpServer cubeHttpServer;

    private Conference2 conference;

    private CubeServer backupServer;

    private CubeHttpServer backupHttpServer;

    private Conference2 backupConference;

    /**
     * XML parsing replaces this with a fresh list on every call. JSON parsing replaces it only
     * when the ICEServers key is present.
     */
    private List<IceServer> iceServers;

    /**
     * Filled from Permission constant names, so each licence entry must match an enum name
     * exactly.
     */
    private List<Permission> permissions;

    private Company company;

    private String version;

    private long createTime;

    private String configVersion ;

    /**
     * Cleared at the start of init and saveLicense, and set true only as the last step of a parse
     * that finished without a caught exception. isLicenseExpired, canSkipUpdate and updateLicense
     * all gate on it.
     */
    private boolean valid = false;

    private StorageServer storageServer;

    /**
     * @Description 应用更新时间 服务端
     */
    private long updateTime;

    /**
     * 60 * 60 * 1000 / 10 = 360000 ms, which is six minutes. needsLicenseUpdate asks for a refresh
     * once the recorded update time is older than this.
     */
    private static final long LICENSE_CACHE_MS = 60 * 60 * 1000 / 10;

    /**
     * Stamped just before each request is dispatched. checkLicenseUpdate uses it to keep requests
     * at least 3000 ms apart.
     */
    private long lastCheckTime;

    /**
     * Set true when a request is scheduled and cleared by the HTTP callbacks. While it is true,
     * checkLicenseUpdate schedules nothing.
     */
    private boolean updating;

    /**
     * Filled with the exact text of a successfully parsed JSON licence, or with the first output
     * of toJsonString. Once non-null it is returned unchanged, and an XML parse does not clear it.
     */
    private String cachedJson;

    /**
     * Asset name that readLicenseBytes and readEncryptedLicense look up through
     * Utils.findAssetsFile when no licence file exists yet.
     */
    private static String ASSETS_LICENSE_FILE = "cube.license" ;


    /**
     * Double-checked locking: the unsynchronised first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from each creating an instance.
     */
    public static CubeLicense getInstance() {
        if (instance == null) {
            synchronized(CubeLicense.class) {
                if (instance == null) {
                    LogUtil.i(TAG,"CubeLicense:new");
                    instance = new CubeLicense();
                }
            }
        }
        return instance;
    }

    /**
     * These defaults survive when a licence has no Version or ConfigVersion entry, because the
     * parsers assign those fields only when they find the key.
     */
    public CubeLicense() {
        this.version = "2.5";
        this.configVersion = "2.0";
    }

    /**
     * The contains check uses equals, so adding the same listener twice leaves one entry, and each
     * listener receives each notification once.
     */
    public void addListener(ServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A listener that was never added is ignored silently by ArrayList.remove.
     */
    public void removeListener(ServiceListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * @return appKey
     * @Description 应用标识
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * The setters here are protected, so code outside the package can only read values that a
     * parsed licence provided.
     */
    protected void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * @return appId
     * @Description 应用ID
     */
    public String getAppId() {
        return appId;
    }

    protected void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @return beginNumber
     * @Description 用户ID范围|起始账号
     */
    public long getBeginNumber() {
        return beginNumber;
    }

    protected void setBeginNumber(long beginNumber) {
        this.beginNumber = beginNumber;
    }

    /**
     * @return endNumber
     * @Description 用户ID范围|终止账号
     */
    public long getEndNumber() {
        return endNumber;
    }

    protected void setEndNumber(long endNumber) {
        this.endNumber = endNumber;
    }

    /**
     * @return beginDate
     * @Description 有效期｜生效日期
     */
    public long getBeginDate() {
        return beginDate;
    }

    protected void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * @return endDate
     * @Description 有效期｜过期日期
     */
    public long getEndDate() {
        return endDate;
    }

    protected void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * @return httpApiGateway
     * @Description 授权应用网关信息
     */
    public HttpApiGateway getHttpApiGateway() {
        return httpApiGateway;
    }

    public void setHttpApiGateway(HttpApiGateway httpApiGateway) {
        this.httpApiGateway = httpApiGateway;
    }

    /**
     * @return cubeServer
     * @Description Cube服务器信息
     */
    public CubeServer getCubeServer() {
        return cubeServer;
    }

    protected void setCubeServer(CubeServer cubeServer) {
        this.cubeServer = cubeServer;
    }

    /**
     * @return cubeHttpServer
     * @Description Cube HTTP服务器信息
     */
    public CubeHttpServer getCubeHttpServer() {
        return cubeHttpServer;
    }

    protected void setCubeHttpServer(CubeHttpServer cubeHttpServer) {
        this.cubeHttpServer = cubeHttpServer;
    }

    /**
     * @return iceServers
     * @Description ICE服务器信息
     */
    public List<IceServer> getIceServers() {
        return iceServers;
    }

    protected void setIceServers(List<IceServer> iceServers) {
        this.iceServers = iceServers;
    }

    /**
     * @return conference
     * @Description 会议服务信息
     */
    public Conference2 getConference() {
        return conference;
    }

    protected void setConference(Conference2 conference) {
        this.conference = conference;
    }

    /**
     * @return permissions
     * @Description 权限
     */
    public List<Permission> getPermissions() {
        return permissions;
    }

    protected void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }

    /**
     * @return company
     * @Description 公司信息
     */
    public Company getCompany() {
        return company;
    }

    protected void setCompany(Company company) {
        this.company = company;
    }

    /**
     * @return version
     * @Description 版本号
     */
    public String getVersion() {
        return version;
    }

    protected void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return createTime
     * @Description 创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    protected void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return updateTime
     * @Description 应用更新时间 服务端
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    protected void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public StorageServer getStorageServer() {
        return storageServer;
    }

    public void setStorageServer(StorageServer storageServer) {
        this.storageServer = storageServer;
    }

    public CubeServer getBackupServer() {
        return backupServer;
    }

    protected void setBackupServer(CubeServer backupServer) {
        this.backupServer = backupServer;
    }

    public CubeHttpServer getBackupHttpServer() {
        return backupHttpServer;
    }

    protected void setBackupHttpServer(CubeHttpServer backupHttpServer) {
        this.backupHttpServer = backupHttpServer;
    }

    public Conference2 getBackupConference() {
        return backupConference;
    }

    protected void setBackupConference(Conference2 backupConference) {
        this.backupConference = backupConference;
    }

    /**
     * The key is appId followed by the MD5 text of appKey produced by Utils.stringToMD5. With
     * appId "A1" it is "A1" plus that digest string, and a null appId becomes the literal prefix
     * "null" through string concatenation.
     */
    public String getCacheKey() {
        String cacheKey = Utils.stringToMD5(appKey);
        return appId + cacheKey;
    }

    public boolean isLicenseValid() {
        return valid;
    }

    /**
     * Lets a config be supplied without re-reading the licence. needsLicenseUpdate and
     * canSkipUpdate dereference it, so it must be set, here or through init, before they run.
     */
    public void setConfig(CubeConfig config){
	    this.config = config;
    }

    /**
     * Writes the new licence text to the licence file and then re-runs init with the stored
     * context and config, so the fields reflect the new text. The write has to happen first,
     * because readLicenseBytes prefers that file over the asset.
     */
    private void saveLicense(final String license) {
        LogUtil.i(TAG,"saveLicense-");
        valid = false;
        File licenseFile = CubePreferences.getLicenseFile();
        // getBytes uses the platform default charset, and writeFile replaces the whole file rather
        // than appending.
        writeFile(license.getBytes(),licenseFile);
        init(context,config);
    }

    /**
     * Only the file goes away: the in-memory fields and the valid flag stay as they were until the
     * next init, which will then fall back to the bundled asset.
     */
    public void deleteLicense() {
	    File file =  CubePreferences.getLicenseFile();
	    FileUtil.deleteFile(file);
    }

    /**
     * The parser is chosen by the first character of the decoded bytes: "{" means JSON, "<" means
     * plain XML. Anything else is read again as raw bytes without Base64 decoding, decrypted and
     * parsed as XML. valid is cleared first, so a parse that fails leaves the licence invalid.
     */
    public void init(Context context, CubeConfig config) {
        valid = false;
        this.context = context ;
        this.config = config ;
        // Returns null when neither the licence file nor the asset can be found or read, which
        // leads to the else branch that keeps the licence invalid.
        byte[] licBytes = readLicenseBytes(context);
        if (licBytes != null) {
        	// Decoded with the platform default charset, which matches the getBytes call
        	// saveLicense uses when writing.
        	String license = new String(licBytes);
	        LogUtil.i(TAG,TAG + " --> license length:" + license.length());
            if (license.startsWith("{")) {
                // JSON格式的证书
                parseJsonLicense(license);
            }
            else if (license.startsWith("<")) {
            	// XML格式的明文证书
		        parseXmlLicense(context, toInputStream(licBytes));
            }
            else {
	            // XML格式的加密证书
	            parseXmlLicense(context, toInputStream(readEncryptedLicense(context)));
            }
        }
        else {
	        valid = false;
        }
    }

    /**
     * Every key is optional, and a missing key keeps the field's previous value. A JSONException
     * stops parsing where it occurs: earlier fields stay assigned while valid and cachedJson are
     * not updated. For example, {"AppId":"x","BeginNumber":"abc"} sets appId and then fails in
     * getLong.
     */
    private void parseJsonLicense(String license) {
        try {
            JSONObject jo = new JSONObject(license);
            if (jo.has("ConfigVersion")) {
	            configVersion = jo.getString("ConfigVersion");
            }
            if (jo.has("AppKey")) {
                appKey = jo.getString("AppKey");
            }
            if (jo.has("AppId")) {
                appId = jo.getString("AppId");
            }
            if (jo.has("BeginNumber")) {
                beginNumber = jo.getLong("BeginNumber");
            }
            if (jo.has("EndNumber")) {
                endNumber = jo.getLong("EndNumber");
            }
            if (jo.has("BeginDate")) {
                beginDate = jo.getLong("BeginDate");
            }
            if (jo.has("EndDate")) {
                endDate = jo.getLong("EndDate");
            }

            JSONObject obj;
            // This section uses lower-case keys (host, httpPort, httpsPort), unlike the
            // capitalised keys in the other sections.
            if (jo.has("HttpApiGateway")) {
                httpApiGateway = new HttpApiGateway();
                obj = jo.getJSONObject("HttpApiGateway");
                if (obj.has("host")) {
                    httpApiGateway.setHost(obj.getString("host"));
                }
                if (obj.has("httpPort")) {
                    httpApiGateway.setHttpPort(obj.getInt("httpPort"));
                }
                if (obj.has("httpsPort")) {
                    httpApiGateway.setHttpsPort(obj.getInt("httpsPort"));
                }
            }

            if (jo.has("CubeServer")) {
                // A fresh object replaces the old one, so a port missing from this section reads
                // as 0 afterwards rather than keeping its earlier value.
                cubeServer = new CubeServer();
                obj = jo.getJSONObject("CubeServer");
                if (obj.has("IP")) {
                    cubeServer.setIp(obj.getString("IP"));
                }
                if (obj.has("Host")) {
                    cubeServer.setHost(obj.getString("Host"));
                }
                if (obj.has("TCPPort")) {
                    cubeServer.setTcpPort(obj.getInt("TCPPort"));
                }
                if (obj.has("HTTPPort")) {
                    cubeServer.setHttpPort(obj.getInt("HTTPPort"));
                }
            }

            if (jo.has("StorageServer")) {
                // Storage server data is read only from JSON licences. The XML parser and
                // toJsonString never touch this field.
                storageServer = new StorageServer();
                obj = jo.getJSONObject("StorageServer");
                if (obj.has("IP")) {
                    storageServer.setIp(obj.getString("IP"));
                }
                if (obj.has("Host")) {
                    storageServer.setHost(obj.getString("Host"));
                }
                if (obj.has("SSLPort")) {
                    storageServer.setSslPort(obj.getInt("SSLPort"));
                }
                if (obj.has("HTTPPort")) {
                    storageServer.setHttpPort(obj.getInt("HTTPPort"));
                }
            }

            if (jo.has("CubeHttpServer")) {
                cubeHttpServer = new CubeHttpServer();
                obj = jo.getJSONObject("CubeHttpServer");
                if (obj.has("IP")) {
	                cubeHttpServer.setIp(obj.getString("IP"));
                }
                if (obj.has("Host")) {
	                cubeHttpServer.setHost(obj.getString("Host"));
                }
                if (obj.has("HTTPPort")) {
	                cubeHttpServer.setHttpPort(obj.getInt("HTTPPort"));
                }
                if (obj.has("SSLPort")) {
	                cubeHttpServer.setSslPort(obj.getInt("SSLPort"));
                }
            }

            if (jo.has("Conference")) {
                conference = new Conference2();
                obj = jo.getJSONObject("Conference");
                if (obj.has("HTTPCapture")) {
                    conference.setHttpCapture(obj.getString("HTTPCapture"));
                }
                if (obj.has("SSLCapture")) {
                    conference.setSslCapture(obj.getString("SSLCapture"));
                }
            }

            // Permission.valueOf needs exact constant names such as "VIDEO". An unknown name
            // raises IllegalArgumentException, which this catch does not handle, so it propagates
            // out of the method.
            if (jo.has("Permissions")) {
                permissions = new ArrayList<>();
                JSONArray array = jo.getJSONArray("Permissions");
                for (int i = 0; i < array.length(); i++) {
                    String s = array.getString(i);
                    permissions.add(Permission.valueOf(s));
                }
            }

            // Each array element becomes a new IceServer appended in array order. The whole list
            // is replaced, never merged with the earlier one.
            if (jo.has("ICEServers")) {
                iceServers = new ArrayList<IceServer>();
                JSONArray array = jo.getJSONArray("ICEServers");
                for (int i = 0; i < array.length(); i++) {
                    IceServer ice = new IceServer();
                    // Network server info
                    obj = array.getJSONObject(i);
                    if (obj.has("IP")) {
	                    ice.setIp(obj.getString("IP"));
                    }
                    if (obj.has("Host")) {
                        ice.setHost(obj.getString("Host"));
                    }
                    if (obj.has("Port")) {
                        ice.setPort(obj.getInt("Port"));
                    }
                    if (obj.has("Username")) {
                        ice.setUsername(obj.getString("Username"));
                    }
                    if (obj.has("Password")) {
                        ice.setPassword(obj.getString("Password"));
                    }
                    iceServers.add(ice);
                }
            }

            if (jo.has("Company")) {
                company = new Company();
                obj = jo.getJSONObject("Company");
                if (obj.has("Name")) {
                    company.setName(obj.getString("Name"));
                }
                if (obj.has("Website")) {
                    company.setWebsite(obj.getString("Website"));
                }
            }

            if (jo.has("Version")) {
                version = jo.getString("Version");
            }

            if (jo.has("CreateTime")) {
                createTime = jo.getLong("CreateTime");
            }

            if (jo.has("UpdateTime")) {
                updateTime = jo.getLong("UpdateTime");
            }

            // The original text is cached before the licence is marked valid, so toJsonString
            // returns the input verbatim instead of rebuilding it.
            cachedJson = license;
            valid = true;

        } catch (JSONException e) {
            LogUtil.e(TAG,"" + e.getMessage());
        }
    }

    /**
     * A pull-parser event loop. Start tags write fields, and three flags plus the open ice object
     * decide which server receives the shared Host and Port child tags. A null stream marks the
     * licence invalid right away. iceServers and permissions are replaced with empty lists before
     * parsing, so they end up emptied even when a later step fails.
     */
    private void parseXmlLicense(Context context, InputStream in) {
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            if (in == null) {
                valid = false;
                return;
            }

            // The stream is always decoded as UTF-8, whatever encoding the XML declaration names.
            xmlParser.setInput(in, "UTF-8");
            IceServer ice = null;
            iceServers = new ArrayList<IceServer>();
            boolean isServerNode = false;
            boolean isHttpServerNode = false;
            boolean isWbServerNode = false;
            permissions = new ArrayList<Permission>();

            // 从事件取数据
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName returns null for text and document events, so none of the equals checks
                // below match those events.
                String tag = xmlParser.getName();
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:

                    if ("CubeLicense".equals(tag)) {
                        // Takes the value of the root element's first attribute as the config
                        // version, whatever that attribute is called.
                        configVersion = xmlParser.getAttributeValue(0) ;
                    }

                    if ("AppKey".equals(tag)) {
                        // nextText moves the parser to the element's end tag. Elements read this
                        // way therefore never reach the END_TAG case below, which only sees
                        // container elements.
                        appKey = xmlParser.nextText();
                    }
                    if ("AppId".equals(tag)) {
                        appId = xmlParser.nextText();
                    }
                    if ("BeginNumber".equals(tag)) {
                        // Long.valueOf raises NumberFormatException on non-numeric text. That is
                        // neither of the exceptions caught at the end of this method.
                        beginNumber = Long.valueOf(xmlParser.nextText());
                    }
                    if ("EndNumber".equals(tag)) {
                        endNumber = Long.valueOf(xmlParser.nextText());
                    }
                    if ("BeginDate".equals(tag)) {
                        beginDate = Long.valueOf(xmlParser.nextText());
                    }
                    if ("EndDate".equals(tag)) {
                        endDate = Long.valueOf(xmlParser.nextText());
                    }

                    if ("CubeServer".equals(tag)) {
                        cubeServer = new CubeServer();
                        // Remains true until the matching CubeServer end tag, so Host and Port
                        // nested inside it update this object.
                        isServerNode = true;
                    }
                    if ("Host".equals(tag) && isServerNode) {
                        cubeServer.setHost(xmlParser.nextText());
                    }
                    if ("Port".equals(tag) && isServerNode) {
                        cubeServer.setTcpPort(Integer.valueOf(xmlParser.nextText()));
                    }

                    if ("ICEServer".equals(tag)) {
                        // Stays non-null between the ICEServer start and end tags, and this routes
                        // Host, Port, Username and Password to the object being built.
                        ice = new IceServer();
                    }
                    if ("Host".equals(tag) && ice != null) {
                        ice.setHost(xmlParser.nextText());
                    }
                    if ("Port".equals(tag) && ice != null) {
                        ice.setPort(Integer.valueOf(xmlParser.nextText()));
                    }
                    if ("Username".equals(tag) && ice != null) {
                        ice.setUsername(xmlParser.nextText());
                    }
                    if ("Password".equals(tag) && ice != null) {
                        ice.setPassword(xmlParser.nextText());
                    }

                    // Each Permission element appends one entry, so repeated elements produce
                    // repeated entries.
                    if ("Permission".equals(tag)) {
                        permissions.add(Permission.valueOf(xmlParser.nextText()));
                    }

                    if ("WbServer".equals(tag)) {
	                    // A WbServer element creates the HTTP server object. Its Host and Port
	                    // values arrive only inside a FileServer element, through isWbServerNode.
	                    cubeHttpServer = new CubeHttpServer();
                    }

                    if ("Server".equals(tag)) {
                        // Inside a Server element, Port is written to the CubeServer HTTP port
                        // rather than to an HTTP server object.
                        isHttpServerNode = true;
                    }

                    if ("Port".equals(tag) && isHttpServerNode) {
                        cubeServer.setHttpPort(Integer.valueOf(xmlParser.nextText()));
                    }

                    if ("FileServer".equals(tag)) {
	                    isWbServerNode = true;
                    }

                    if ("Host".equals(tag) && isWbServerNode) {
	                    cubeHttpServer.setHost(xmlParser.nextText());
                    }

                    if ("Port".equals(tag) && isWbServerNode) {
	                    cubeHttpServer.setHttpPort(Integer.valueOf(xmlParser.nextText()));
                    }

                    if ("Conference".equals(tag)) {
                        conference = new Conference2();
                    }
                    // Only the HTTP capture value is read from XML, so sslCapture stays unset for
                    // XML licences.
                    if ("Capture".equals(tag) && conference != null) {
	                    conference.setHttpCapture(xmlParser.nextText());
                    }

                    if ("Company".equals(tag)) {
                        company = new Company();
                    }
                    if ("Name".equals(tag) && company != null) {
                        company.setName(xmlParser.nextText());
                    }
                    if ("Website".equals(tag) && company != null) {
                        company.setWebsite(xmlParser.nextText());
                    }

                    if ("Version".equals(tag)) {
                        version = xmlParser.nextText();
                    }

                    break;

                case XmlPullParser.END_TAG:
                    // Closing tags reset the routing flags. The ICEServer end tag adds the
                    // finished object and clears ice so that later Host and Port tags no longer
                    // reach it.
                    if ("CubeServer".equals(tag)) {
                        isServerNode = false;
                    }
                    if ("ICEServer".equals(tag)) {
                        iceServers.add(ice);
                        ice = null;
                    }
                    if ("Server".equals(tag)) {
                        isHttpServerNode = false;
                    }
                    if ("FileServer".equals(tag)) {
	                    isWbServerNode = false;
                    }
                    break;
                }

                eventType = xmlParser.next();
            }

            // Reached only after END_DOCUMENT, once every event has been processed without a
            // parser or I/O exception.
            valid = true;

        } catch (XmlPullParserException e) {
            LogUtil.e("授权损坏文件！",e);
        } catch (IOException e) {
            LogUtil.e("授权损坏文件！",e);
        }
    }

    /**
     * Base64-decodes the text and then decrypts it with Cryptology.simpleDecrypt and a fixed seed.
     * It returns null when decryption yields null. updateLicense calls it only to log whether
     * decoding worked.
     */
    private static String decodeLicenseText(String content) {
        String str = null;
        byte[] bytes = content.getBytes();
        bytes = Base64.decode(bytes, Base64.DEFAULT);
        String seed = "LICENSE_KEY_PLACEHOLDER";
        byte[] plain = Cryptology.getInstance().simpleDecrypt(bytes, seed.getBytes());
        if (plain != null) {
            str = new String(plain);
        }
        return str;
    }

    /**
     * @Description 读取明文授权文件
     */
    private static byte[] readLicenseBytes(Context context) {
	    final String PASSWORD    = "LICENSE_KEY_PLACEHOLDER";

        byte[] encrypted;
        try {
	        InputStream in;
	        File licenseFile = CubePreferences.getLicenseFile();
	        if(licenseFile.exists()){
	        	in = new FileInputStream(licenseFile);
	        	encrypted = readAndDecodeBase64(in);
	        }else{

	        	// findAssetsFile returns null when no asset with that name exists. That case
	        	// returns null before any stream is opened.
	        	String asset = Utils.findAssetsFile(context, ASSETS_LICENSE_FILE);
	        	if (asset == null) {
			        LogUtil.i(TAG,"没有找到授权文件！引擎将连接到默认服务器～");
			        return null;
		        }

		        in = context.getAssets().open(asset);
		        encrypted = readAndDecodeBase64(in);
	        }
        } catch (Exception e) {
	        LogUtil.i(TAG,"没有找到授权文件！引擎将连接到默认服务器～");
	        return null;
        }

        // Decryption runs outside the try block, so the result is whatever simpleDecrypt returns
        // for the decoded bytes.
        return Cryptology.getInstance().simpleDecrypt(encrypted, PASSWORD.getBytes());
    }

	/**
	 * @Description 读取加密授权文件
	 */
	private static byte[] readEncryptedLicense(Context context) {
		final String PASSWORD = "LICENSE_KEY_PLACEHOLDER" ;

		byte[] encrypted;
		InputStream in;
		try {

			File licenseFile = CubePreferences.getLicenseFile();
			if(licenseFile.exists()){
				in = new FileInputStream(licenseFile);
				encrypted = readStreamBytes(in);
			}else{
				in = context.getAssets().open(Utils.findAssetsFile(context,ASSETS_LICENSE_FILE));
				encrypted = readStreamBytes(in);
			}

		} catch (Exception e) {
			LogUtil.i(TAG,"没有找到授权文件！引擎将连接到默认服务器～");
			return null;
		}

		return Cryptology.getInstance().simpleDecrypt(encrypted, PASSWORD.getBytes());
	}

    /**
     * Lets the in-memory licence bytes be handed to the XML pull parser, which reads from a
     * stream.
     */
    private static final InputStream toInputStream(byte[] bytes) {
	    return new ByteArrayInputStream(bytes);
    }


	/**
	 * @Description 读文件字节流, 然后解码Base64
	 */
    private static final byte[] readAndDecodeBase64(InputStream in) throws IOException {
        int len = 0;
        byte[] b = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = in.read(b, 0, 1024)) > 0) {
            bos.write(b, 0, len);
        }
        b = bos.toByteArray();
        return Base64.decode(b, Base64.DEFAULT);
    }

	/**
	 * @Description 读流字节
	 */
	private static final byte[] readStreamBytes(InputStream in) throws IOException {
		int len = 0;
		byte[] b = new byte[1024] ;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = in.read(b, 0, 1024)) > 0) {
			bos.write(b, 0, len);
		}
		b = bos.toByteArray();
		return b ;
	}

    /**
     * Errors are logged rather than thrown, so saveLicense goes on to init even after a failed
     * write. init then reads whatever file or asset is still present.
     */
    private static void writeFile(byte[] contents,File file){
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(contents);
            outputStream.flush();
            outputStream.close();
        }catch (FileNotFoundException e){
	        LogUtil.e(TAG,"saveLicense===>:"+e.getMessage());
        }catch (IOException e){
	        LogUtil.e(TAG,"saveLicense===>:"+e.getMessage());
        }
    }

    /**
     * Returns cachedJson when it is set. Otherwise it builds an object from the current fields,
     * including the three backup sections, and caches it, so later field changes do not show up
     * until cachedJson is replaced.
     */
    public String toJsonString() {
        if (cachedJson == null) {
            JSONObject jo = new JSONObject() ;
            try {

	            jo.put("ConfigVersion",configVersion);
            	jo.put("AppKey", appKey);
                jo.put("AppId", appId);
                jo.put("BeginNumber", beginNumber);
                jo.put("EndNumber", endNumber);
                jo.put("BeginDate", beginDate);
                jo.put("EndDate", endDate);

                JSONObject obj;

                obj = new JSONObject();
                obj.put("host", httpApiGateway.getHost());
                obj.put("httpPort", httpApiGateway.getHttpPort());
                obj.put("httpsPort", httpApiGateway.getHttpsPort());
                jo.put("HttpApiGateway", obj);

                obj = new JSONObject();
                obj.put("Host", cubeServer.getHost());
                obj.put("TCPPort", cubeServer.getTcpPort());
                obj.put("HTTPPort", cubeServer.getHttpPort());
                jo.put("CubeServer", obj);

                obj = new JSONObject();
	            obj.put("Host", cubeHttpServer.getHost());
	            obj.put("SSLPort", cubeHttpServer.getSslPort());
	            obj.put("HTTPPort", cubeHttpServer.getHttpPort());
                jo.put("CubeHttpServer", obj);

                obj = new JSONObject();
                obj.put("HTTPCapture", conference.getHttpCapture());
                obj.put("SSLCapture", conference.getSslCapture());
                jo.put("Conference", obj);

                obj = new JSONObject();
                obj.put("Host", backupServer.getHost());
                obj.put("TCPPort", backupServer.getTcpPort());
                obj.put("HTTPPort", backupServer.getHttpPort());
                jo.put("BackupServer", obj);

                obj = new JSONObject();
                obj.put("Host", backupHttpServer.getHost());
                obj.put("SSLPort", backupHttpServer.getSslPort());
                obj.put("HTTPPort", backupHttpServer.getHttpPort());
                jo.put("BackupHttpServer", obj);

                obj = new JSONObject();
                obj.put("HTTPCapture", backupConference.getHttpCapture());
                obj.put("SSLCapture", backupConference.getSslCapture());
                jo.put("BackupConference", obj);

	            // ICE servers are written only when the list has entries, and each entry carries
	            // host, port, username and password.
	            if(iceServers != null && iceServers.size() > 0){
		            JSONArray iceServers = new JSONArray();
		            for(int i=0; i<this.iceServers.size(); i++){
			            JSONObject object = new JSONObject() ;
			            object.put("Host",this.iceServers.get(i).getHost());
			            object.put("Port",this.iceServers.get(i).getPort());
			            object.put("Username",this.iceServers.get(i).getUsername());
			            object.put("Password",this.iceServers.get(i).getPassword());
			            iceServers.put(object);
		            }
		            if(iceServers.length() > 0){
			            jo.put("IceServers", iceServers);
		            }
	            }

                if(permissions != null && permissions.size() > 0 ){

                    JSONArray permission = new JSONArray();

	                for(int i=0; i<this.permissions.size(); i++){
		                // The enum constants are stored as objects. When the array is turned into
		                // text they appear as their names, for example "AUDIO".
		                permission.put(this.permissions.get(i));
	                }
                    if(permission.length() > 0){
	                    jo.put("Permissions", permission);
                    }

                }

                if(company != null){
                    obj = new JSONObject();
                    obj.put("Name", company.getName());
                    obj.put("Website", company.getWebsite());
                    jo.put("Company", obj);
                }

                jo.put("Version", version);
                jo.put("CreateTime", createTime);
                jo.put("updateTime", updateTime);

            } catch (JSONException e) {
            	LogUtil.e(e);
            }

            cachedJson = jo.toString();

        }
        return cachedJson;
    }

    /**
     * 向授权服务器请求更新license信息
     */
    public synchronized void checkLicenseUpdate() {
        if(!updating && !handler.hasMessages(UPDATE_MESSAGE_WHAT)){
            if(NucleusManager.getInstance().isNetworkAvailable()){
                updating = true;
                long temp = Math.abs(System.currentTimeMillis() - lastCheckTime);
                long delay = 0;
                if(temp < 3000){
                    delay = 3000 - temp;
                }
                // The message is delivered on the main looper, where the handler calls
                // requestLicenseUpdate.
                handler.sendEmptyMessageDelayed(UPDATE_MESSAGE_WHAT,delay);
            }
        }else {
            LogUtil.i(TAG,"checkLicenseUpdate --> isLicenseUpdating");
        }
    }

    /**
     * @Description 向授权服务器发送license更新请求
     */
    private synchronized void requestLicenseUpdate(){

        // Without connectivity, only listeners hear about it: no request is sent and lastCheckTime
        // is not updated.
        if(!Network.isConnectedOrConnecting(context)){
            if(listeners.size() > 0){
                notifyError(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
            }
            return;
        }

        String lcs = CubePreferences.getLicenseServer() ;
        String token = CubePreferences.getLicenseToken() ;
        // Values from the config take priority, and the licence's own app id and key are used only
        // when the config is absent or lacks them.
        String cubeAppId = config != null && config.getAppId() != null ?  config.getAppId() : getAppId() ;
        String cubeAppKey = config != null && config.getAppKey() != null ?  config.getAppKey() : getAppKey() ;
        // Sends 0 when no update time has ever been recorded, and otherwise the licence's own
        // UpdateTime rather than the local timestamp.
        long lastUpdateTime = CubePreferences.getLicenseUpdateTime() == 0 ? 0 : getUpdateTime() ;
	    // A server named in the config overrides the stored address and is saved back to
	    // CubePreferences for later runs.
	    if(config != null && !TextUtils.isEmpty(config.getLicenseServer())){
	    	lcs = config.getLicenseServer() ;
	    	CubePreferences.setLicenseServer(lcs);
	    }

	    // 没有token时使用默认授权服务器地址
        if(token == null){
            // The fallback applies whenever the token is null, even if a server was configured
            // just above.
            lcs = "http://license.vendor.example/v2/license" ;
        }

        final String url = lcs ;
        // The token is sent only when it is non-empty, while the other five parameters are always
        // present.
        final Map<String, String> params = new HashMap<>();
        params.put("version", "2.9");
        params.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        params.put("appkey", cubeAppKey);
        params.put("appid", cubeAppId);
        params.put("platform", "android");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // 日志中隐藏凭据
        Map<String, String> logParams = new HashMap<>(params);
        if (logParams.containsKey("appkey")) {
            logParams.put("appkey", "***");
        }
        if (logParams.containsKey("token")) {
            logParams.put("token", "***");
        }
        LogUtil.i(TAG,"checkLicense license url:" + url + " params:" + logParams.toString());

        CubeHttpRequest fex = new CubeHttpRequest(url, CubeHttpRequest.REQUEST_METHOD);
        fex.setParams(params);
        fex.setListener(new CubeHttpListener() {

            @Override
            public void onStart(long timestamp) {

            }

            @Override
            public void onFinish(long timestamp) {
                // Clears the flag so that checkLicenseUpdate can schedule again after this request
                // ends, whatever its outcome.
                updating = false;
	            LogUtil.i(TAG, "onFinish:" + timestamp);
            }

            @Override
            public void onResponse(long timestamp, CubeHttpResponse response) {

                updating = false;
                if (response.getCode() == 200) {
                    try {
                        JSONObject json = new JSONObject(response.getBody());
                        LogUtil.i(TAG,"json:"+json);
                        JSONObject jsonStateObject = null ;
                        // The state may come in three shapes. getString on a nested object returns
                        // its JSON text, so {"state":{"code":200}} yields 200 through the object,
                        // {"code":201} yields 201, and {"state":301} yields 301 through the last
                        // branch. If none of these keys is present, state stays 0.
                        if (json.has("state") && json.getString("state").contains("code") ) {
                            jsonStateObject = json.getJSONObject("state");
                        }

                        int state = 0 ;
                        if (jsonStateObject != null) {
                            state = jsonStateObject.getInt("code");
                        } else if ( json.has("code") ) {
                            state = json.getInt("code");
                        } else if ( json.has("state") ) {
                            state = json.getInt("state");
                        }

                        LogUtil.i(TAG,  "license更新成功"+
                                " state:" + state +
                                " = appId:" + ( json.has("appid") ? json.getString("appid") : null ) +
                                " = version:" + ( json.has("version") ? json.getString("version") : null ));

                        // 200: 服务端返回了新的license
                        if (state == 200) {

                            String license = null ;
                            // The licence text may sit under data.license or at the top level. If
                            // it is in neither place, null goes to updateLicense, which only logs
                            // it.
                            if ((json.has("data") && json.getJSONObject("data").has("license"))) {
                                license = json.getJSONObject("data").getString("license");
                            } else if(json.has("license")){
                                license = json.getString("license") ;
                            }
                            updateLicense(license);

                        }
	                    else if ( state == 201 || state == 301 ) {
                            LogUtil.e(TAG,"license is up to date!");
                            if (canSkipUpdate()) {
	                            CubePreferences.setLicenseUpdateTime(TimeUtils.currentTimeMillis());
                                notifyLicenseUpdated(null);
                            }

                        } else if (state == 2000) {
	                        // Codes 2000, 2001 and 2002 each disconnect NucleusManager before
	                        // reporting. 2002 is reported with the TokenTimeout code instead of
	                        // the raw state.
	                        NucleusManager.getInstance().disconnect();
	                        if (listeners.size() > 0) {
		                        notifyError(new CubeError(state, "没有可用节点"));
	                        }
                        } else if (state == 2001) {
	                        NucleusManager.getInstance().disconnect();
	                        if (listeners.size() > 0) {
		                        notifyError(new CubeError(state, "应用过期"));
	                        }
                        }
                        else if(state == 2002){
	                        NucleusManager.getInstance().disconnect();
	                        if (listeners.size() > 0) {
		                        notifyError(new CubeError(CubeErrorCode.TokenTimeout.code, "cubeToken已过期"));
	                        }
                        }
                        else {
                            // 本地已有可用license时沿用已有配置
                            if (canSkipUpdate()) {
                                CubePreferences.setLicenseUpdateTime(TimeUtils.currentTimeMillis());
                                notifyLicenseUpdated(null);
                            }
                            else {
                                if (listeners.size() > 0) {
                                    notifyError(new CubeError(state, jsonStateObject != null ? jsonStateObject.toString() : "update license status is null"));
                                }

                                LogUtil.e(TAG,"checkLicenseUpdate state===>:" +"license:null");
                            }
                        }

                    } catch (JSONException e) {
                        LogUtil.e(TAG,"checkLicenseUpdate JSONException===>:" + e.getMessage());
                        // 本地已有可用license时沿用已有配置
                        if (canSkipUpdate()) {
	                        CubePreferences.setLicenseUpdateTime(TimeUtils.currentTimeMillis());
                            notifyLicenseUpdated(null);
                        } else {
                            if (listeners.size() > 0) {
                                notifyError(new CubeError(0, e.getMessage()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onRetry(long timestamp) {

            }

            @Override
            public void onError(long timestamp, CubeHttpRequest request, Exception error) {
                updating = false;
                LogUtil.e(TAG,"checkLicenseUpdate onResponseErrored===>" +
                        "2:" + request.getResponseCode() + ( error != null ? error.getMessage() : null) );

                if(NucleusManager.getInstance().isCubeReady()){
	                LogUtil.e(TAG,"license更新失败，本地已连接 return");
                    return;
                }

                // 本地已有可用license时沿用已有配置
                if (canSkipUpdate()) {
	                CubePreferences.setLicenseUpdateTime(TimeUtils.currentTimeMillis());
	                LogUtil.i(TAG,"isNotUpdateLicenseOnServerDown");
                    notifyLicenseUpdated(null);

                } else {
                    if (listeners.size() > 0) {
                        CubeError ce = request.getResponseCode() == 500 ? new CubeError(CubeErrorCode.LicenseServerError.getCode(), "LicenseServerError") : new CubeError(CubeErrorCode.LicenseUpdateError.getCode(), "LicenseUpdateError");
                        notifyError(ce);
                    }
                }
            }
        });

        // The time is stamped before sending, so the 3000 ms spacing is measured from dispatch
        // rather than from the response.
        lastCheckTime = System.currentTimeMillis();
        CubeHttpDispatcher.sendAsync(fex);

    }

    /**
     * Callers check that listeners exist before building the error. With no listeners this loop
     * simply does nothing.
     */
    private void notifyError(CubeError error) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError(error);
        }
    }

	// license更新后通过此方法通知
	private void notifyLicenseUpdated(CubeLicense license) {
		if (listeners.size() > 0) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onHostSet(license);
			}
		}
	}

    /**
     * Compares the text with the one stored in CubePreferences. Changed text is saved, re-parsed
     * through saveLicense and stored, and the change flag is set; identical text only clears the
     * flag. After either branch the update time is recorded, and listeners hear about it only if
     * the licence is valid.
     */
    public void updateLicense(String license) {

	    LogUtil.i(TAG,"updateLicense");


        if (!TextUtils.isEmpty(license)) {

            if (!TextUtils.equals(CubePreferences.getLicense(), license)) {

	            LogUtil.i(TAG,"license发生改变");

                // saveLicense runs init, so valid reflects the new text by the time it is checked
                // below. The preferences store the text even if that parse fails.
                saveLicense(license);
                CubePreferences.setLicense(license);
                CubePreferences.setLicenseChange(true);

            } else {
	            LogUtil.i(TAG,"license未改变");
                CubePreferences.setLicenseChange(false);
            }

            String decoded = decodeLicenseText(license);
            LogUtil.i(TAG,TAG + " --> license decoded:" + (decoded != null));
            CubePreferences.setLicenseUpdateTime(TimeUtils.currentTimeMillis());

            if ( isLicenseValid() ) {
                // Passes the singleton field, which is this object whenever the licence is reached
                // through getInstance.
                notifyLicenseUpdated(instance);
            }
        } else {
	        LogUtil.e(TAG,"updateLicense --> license is empty");
        }

    }

    /**
     * Only a valid licence can be expired. The window is inclusive: with beginDate 1000 and
     * endDate 2000, the time 2000 is not expired and 2500 is.
     */
    public boolean isLicenseExpired() {
        if ( isLicenseValid() ) {
            if (TimeUtils.currentTimeMillis() < getBeginDate() || TimeUtils.currentTimeMillis() > getEndDate())  {
                // 过期证书
	            LogUtil.e(TAG,"过期证书");

                return true;
            }
        }
        return false;
    }

    /**
     * When the config turns licence updates off, an update is needed only if the licence is
     * invalid. When updates are on, an invalid licence always needs one, and a valid licence needs
     * one after 360000 ms, when no update time is recorded, or when the app ids differ. Five
     * minutes (300000 ms) with matching ids gives false, and seven minutes gives true.
     */
    public boolean needsLicenseUpdate() {

        boolean needsUpdate = true;

        if(!config.isUpdateLicense()){
            needsUpdate = !isLicenseValid();
        }else if(isLicenseValid()){
            needsUpdate = (TimeUtils.currentTimeMillis() - CubePreferences.getLicenseUpdateTime()) > LICENSE_CACHE_MS
                            || CubePreferences.getLicenseUpdateTime() == 0
                            || (getAppId() != null && config.getAppId() != null && !getAppId().equals(config.getAppId()));
        }

        return needsUpdate;
    }

    //　是否跳过更新
    public boolean canSkipUpdate() {
        return isLicenseValid()
                && CubePreferences.getLicenseUpdateTime() != 0
                && getAppId() != null
                && config.getAppId() != null
                && getAppId().equals(this.config.getAppId());
    }

    /**
     * Gateway host with its HTTP and HTTPS ports. The setters are protected, so outside the
     * package only the constructor can fill it.
     */
    public static class HttpApiGateway {
        protected String host;
        protected int httpPort;
        protected int httpsPort;
        public HttpApiGateway() {
        }
        public HttpApiGateway(String host, int httpPort, int httpsPort) {
            this.host = host;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
        }
        public String getHost() {
            return host;
        }
        protected void setHost(String host) {
            this.host = host;
        }
        public int getHttpPort() {
            return httpPort;
        }
        protected void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }
        public int getHttpsPort() {
            return httpsPort;
        }
        protected void setHttpsPort(int httpsPort) {
            this.httpsPort = httpsPort;
        }
    }
    /**
     * Unlike the other server holders, this one has public setters, so any caller can change its
     * values.
     */
    public static class CubeServer {

    	// Cube 服务器远程 IP 地址
	    protected String ip;

        protected String host;
        protected int tcpPort;
        protected int httpPort;

        public CubeServer() {
        }
        public CubeServer(String ip, String host, int tcpPort, int httpPort) {
        	this.ip = ip ;
            this.host = host;
            this.tcpPort = tcpPort;
            this.httpPort = httpPort;
        }

        public String getIp() {
	        return ip;
        }

	    public void setIp(String ip) {
		    this.ip = ip;
	    }

	    public String getHost() {
            return host;
        }
        public void setHost(String host) {
            this.host = host;
        }
        public int getTcpPort() {
            return tcpPort;
        }
        public void setTcpPort(int tcpPort) {
            this.tcpPort = tcpPort;
        }
        public int getHttpPort() {
            return httpPort;
        }
        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }
    }

    public static class CubeHttpServer {

	    // Cube 服务器远程 IP 地址
        protected String ip;
        protected String host;
        protected int httpPort;
        protected int sslPort;

        public CubeHttpServer() {
        }
        public CubeHttpServer(String ip, String host, int httpPort, int sslPort) {
	        this.ip = ip ;
            this.host = host;
            this.httpPort = httpPort;
            this.sslPort = sslPort;
        }

        public String getIp() {
	        return ip;
        }

	    protected void setIp(String ip) {
		    this.ip = ip;
	    }

	    public String getHost() {
            return host;
        }
        protected void setHost(String host) {
            this.host = host;
        }
        public int getHttpPort() {
            return httpPort;
        }
        protected void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }
        public int getSslPort() {
            return sslPort;
        }
        protected void setSslPort(int sslPort) {
            this.sslPort = sslPort;
        }
    }
    /**
     * Filled only by JSON parsing. The XML parser and toJsonString never read or write it.
     */
    public static class StorageServer {

	    // 文件存储服务器远程 IP 地址
	    protected String ip;

        protected String host;
        protected int httpPort;
        protected int sslPort;

        public StorageServer() {
        }

        public StorageServer(String ip, String host, int httpPort, int sslPort) {
            this.ip = ip ;
            this.host = host;
            this.httpPort = httpPort;
            this.sslPort = sslPort;
        }

        public String getIp() {
	        return ip;
        }

	    protected void setIp(String ip) {
		    this.ip = ip;
	    }

	    public String getHost() {
            return host;
        }

        protected void setHost(String host) {
            this.host = host;
        }
        public int getHttpPort() {
            return httpPort;
        }

        protected void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }
        public int getSslPort() {
            return sslPort;
        }
        protected void setSslPort(int sslPort) {
            this.sslPort = sslPort;
        }
    }

    /**
     * Holds the conference capture addresses for HTTP and SSL. XML licences set only the HTTP one.
     */
    public static class Conference2 {
        protected String httpCapture;
        protected String sslCapture;
        public Conference2() {
        }
        public Conference2(String httpCapture, String sslCapture) {
            this.httpCapture = httpCapture;
            this.sslCapture = sslCapture;
        }
        public String getHttpCapture() {
            return httpCapture;
        }
        protected void setHttpCapture(String httpCapture) {
            this.httpCapture = httpCapture;
        }
        public String getSslCapture() {
            return sslCapture;
        }
        protected void setSslCapture(String sslCapture) {
            this.sslCapture = sslCapture;
        }
    }

    public static class Company {
        protected String name;
        protected String website;
        public Company() {
        }
        public Company(String name, String website) {
            this.name = name;
            this.website = website;
        }
        public String getName() {
            return name;
        }
        protected void setName(String name) {
            this.name = name;
        }
        public String getWebsite() {
            return website;
        }
        protected void setWebsite(String website) {
            this.website = website;
        }
    }

    /**
     * Licence entries are mapped through valueOf, so each must equal one of these names exactly,
     * including case.
     */
    public static enum Permission {
        MESSAGE,    // 消息
        AUDIO,      // 音频
        VIDEO,      // 视频
        WHITEBOARD, // 白板
        GROUP,      // 群组
        CONFERENCE, // 视频会议
        LIVE // 视频直播
    }

    public static class IceServer {
	    // ICE/STUN/TURN 服务器远程 IP 地址
	    protected String ip;
	    protected String host;
        protected int port;
        protected String username;
        protected String password;
        public IceServer() {
        }
        public IceServer(String ip, String host, int port, String username, String password) {
        	this.ip = ip ;
            this.host = host;
            this.port = port;
            this.username = username;
            this.password = password;
        }

	    public String getIp() {
		    return ip;
	    }

	    public void setIp(String ip) {
		    this.ip = ip;
	    }

	    public String getHost() {
            return host;
        }
        protected void setHost(String host) {
            this.host = host;
        }
        public int getPort() {
            return port;
        }
        protected void setPort(int port) {
            this.port = port;
        }
        public String getUsername() {
            return username;
        }
        protected void setUsername(String username) {
            this.username = username;
        }
        public String getPassword() {
            return password;
        }
        protected void setPassword(String password) {
            this.password = password;
        }
        /**
         * The ip field is left out, while host, port, username and password are printed.
         */
        @Override
        public String toString() {
            return "ICEServer{" +
                    "host='" + host + '\'' +
                    ", port=" + port +
                    ", username='" + username + '\'' +
                    ", password='" + password + '\'' +
                    '}';
        }
    }

    /**
     * Bound to the main looper explicitly, so the instance can be built on any thread while
     * requestLicenseUpdate always runs on the main thread. Only UPDATE_MESSAGE_WHAT messages are
     * acted on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if( msg.what == UPDATE_MESSAGE_WHAT ){
                requestLicenseUpdate();
            }
        }
    };

}
