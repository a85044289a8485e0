/*
 * Stores an Android app's settings and per-user state in one private SharedPreferences file, and
 * builds the app's cache directory tree. init must run first: it stores the Context and the
 * preferences handle, and each method checks isInit() and returns a fixed fallback (empty string,
 * null, false, 0 or a default value) until then. Many keys have the current Cube ID appended, so
 * license data, sync markers and receipts are kept apart per user. That ID comes from getCubeId,
 * which lazily loads the stored credentials into the shared userInfo array. ICE server lists are
 * parsed from JSON into static in-memory lists, and the cache helpers clean or measure the
 * subdirectories under the resource root.
 */
package cube.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import cube.core.CubeLicense;
import cube.service.CacheType;
import cube.service.CubeEngine;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preferences Utils
 */
public class CubePreferences {

    /**
     * Key
     */
    private static String preferences_name = "Cube" ;
    /**
     * Each key below names an entry in the preferences file. Renaming one leaves values already
     * stored under the old name unreachable by these getters.
     */
    private static String LICENCE = "cube.license" ;
    private static String SERVER_ICE = "ice_server" ;
    private static String LICENSE_SERVER = "license_server" ;
    private static String VIDEO_CODEC= "video_codec" ;
    private static String AUDIO_CODEC = "audio_codec" ;
    private static String VIDEO_ID = "video_id" ;

    /**
     * Parsed form of the JSON stored under SERVER_ICE. Only initICEServer fills it, so after a
     * process restart it stays empty until setICEServer runs again, even though the JSON text is
     * still in the preferences.
     */
    private static ArrayList<CubeLicense.IceServer> mIceServers = new ArrayList<>() ;


    /**
     * 备用的ICE-Server
     */
    private static ArrayList<CubeLicense.IceServer> mOtherIceServers = new ArrayList<>() ;

    /**
     * 应用目录定义
     */
    // 根路径名
    private static String PATH_DIR_DEF = "cube" ;
    // 音频目录
    private static String PATH_VOICE_DEF = "voice" ;
    // 视频目录
    private static String PATH_VIDEO_DEF = "video" ;
    // 文件目录
    private static String PATH_FILE_DEF = "file" ;
    // 图像目录
    private static String PATH_IMAGE_DEF = "image" ;
    // Cube超级群的文件目录
    private static String PATH_FILE_YUN_DEF = "fileyun" ;
    // 打包压缩文件目录
    private static String PATH_FILE_ZIP = "zip" ;
    // WB聊天目录
    private static String PATH_FILE_WB_DEF = "wb" ;
    // 日志文件目录
    private static String PATH_LOG_DEF = "clog" ;
    // 临时文件目录
    private static String PATH_TMP_DEF = ".tmp";
    // 缩略图目录
    private static String PATH_THUMB_DEF = ".thumb";

    /**
     * Cached credentials in the order Cube ID, password, display name. Null means not loaded yet;
     * initUserInfoArr fills it from the preferences on first access.
     */
    private static String[] userInfo = null ;

    private static String USERNAME = "username" ;
    private static String PASSWORD = "password" ;
    private static String NICKNAME = "nickname" ;

    /**
     * initUser sets this when both credential writes commit, and removeUser clears it. It lets
     * isInitUser answer true without checking the stored keys.
     */
    private static boolean isExistUser = false ;

    /**
     * Key under which the resource root path is stored; it is public, unlike the other keys.
     */
    public static String PATH_RESOURCE = "resource_path" ;

    private static String WB_VERSION = "wb_version" ;

    private static String TRANSPORT_PROTOCOL = "transport_protocol" ;

    private static String SUPPORT_SIP = "is_support_sip" ;

    private static String CRT_PATH = "crtPath" ;
    private static String KEY_PATH = "keyPath" ;

    /**
     * Set only by init. isInit treats a non-null value as proof that init has run.
     */
    private static SharedPreferences preferences ;

    private static Context mContext ;

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        // The Context is kept for the later getFilesDir calls in getAppFilesDir and
        // getLicenseFile. MODE_PRIVATE limits the file to this app.
        mContext = context ;
        preferences = context.getSharedPreferences(preferences_name,
                Context.MODE_PRIVATE) ;
    }

    /**
     * 是否已经初始化了。
     * @return
     */
    public static boolean isInit() {
        return (preferences != null) ;
    }

    /**
     * Creates nine subdirectories under the given root if they are absent: image, voice, video,
     * file, fileyun, wb, .tmp, .thumb and zip. getResourcePath calls this, so every path getter
     * re-runs these existence checks.
     */
    private static void initFileDir(File rootFile){
        if(!isInit()) {
            return;
        }
        File file = new File(rootFile , PATH_IMAGE_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile , PATH_VOICE_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile , PATH_VIDEO_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile , PATH_FILE_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile , PATH_FILE_YUN_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile , PATH_FILE_WB_DEF) ;
        if(!file.exists()) {
            file.mkdirs() ;
        }
        file = new File(rootFile,PATH_TMP_DEF);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(rootFile,PATH_THUMB_DEF);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(rootFile,PATH_FILE_ZIP);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * 清理缓存
     @param type
     @return
     */
    public static boolean cleanCache(CacheType type){
        // Returns false for any type without a case here. ALL empties the whole resource root,
        // which covers every subdirectory below it.
        boolean ret = false;
        switch (type){
            case ALL:
                ret = FileUtil.deleteAllInDir(getResourcePath());
                break;
            case IMAGE:
                ret = FileUtil.deleteAllInDir(getImageResourcePath());
                break;
            case WB:
                ret = FileUtil.deleteAllInDir(getWBResourcePath());
                break;
            case VOICE:
                ret = FileUtil.deleteAllInDir(getVoiceResourcePath());
                break;
            case VIDEO:
                ret = FileUtil.deleteAllInDir(getVideoResourcePath());
                break;
            case FILE:
                boolean retFIle,retFileYun,retFileZip,retFileThumb,retFileTmp;
                // Each delete result goes into its own variable, so all five deletes always run
                // even when an earlier one fails.
                retFIle = FileUtil.deleteAllInDir(getFileResourcePath());
                retFileYun = FileUtil.deleteAllInDir(getFileYunResourcePath());
                retFileZip = FileUtil.deleteAllInDir(getFileZIPResourcePath());
                retFileThumb = FileUtil.deleteAllInDir(getThumbResourcePath());
                retFileTmp = FileUtil.deleteAllInDir(getTmpFileResourcePath());
                // Reports success only when all five directories were emptied; a single false
                // makes the whole result false.
                ret = retFIle && retFileYun && retFileZip && retFileThumb && retFileTmp ? true:false;
                break;
            case LOG:
                ret = FileUtil.deleteAllInDir(getLogResourcePath());
                break;
        }
        return ret;
    }

    /**
     * 获取目录下的简单的文件大小信息
     * @param type
     * @return
     */
    public static String getCacheSize(CacheType type) {
        // A type without a case yields an empty string. Each single-directory case takes its
        // already formatted text from FileUtil.getDirSize.
        String ret = "";
        switch (type) {
            case ALL:
                ret = FileUtil.getDirSize(getResourcePath());
                break;
            case IMAGE:
                ret = FileUtil.getDirSize(getImageResourcePath());
                break;
            case VOICE:
                ret = FileUtil.getDirSize(getVoiceResourcePath());
                break;
            case VIDEO:
                ret = FileUtil.getDirSize(getVideoResourcePath());
                break;
            case FILE:
                // The five file-related directories are summed as raw byte counts and formatted
                // once at the end, because formatted size strings cannot be added together.
                long length=0;
                length += FileUtil.getDirLength(getFileResourcePath());
                length += FileUtil.getDirLength(getFileYunResourcePath());
                length += FileUtil.getDirLength(getFileZIPResourcePath());
                length += FileUtil.getDirLength(getThumbResourcePath());
                length += FileUtil.getDirLength(getTmpFileResourcePath());
                ret =  FileUtil.byte2FitMemorySize(length);
                break;
            case LOG:
                ret = FileUtil.getDirSize(getLogResourcePath());
                break;
            case WB:
                ret = FileUtil.getDirSize(getWBResourcePath());
                break;
        }
        return ret;
    }

    /**
     * 设置资源路径
     * @param path
     * @return
     */
    public static boolean setResourcePath(String path) {
        if(isInit()) {
            // commit writes synchronously and returns whether the value reached storage. The
            // result is also false when init has not run.
            return preferences.edit().putString(PATH_RESOURCE , path).commit() ;
        }

        return false ;
    }

    /**
     * 获取资源路径（包括了文件、语音、视频、图片）
     * @return
     */
    public static String getResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        // On first use the default root (<filesDir>/cube) is stored, so later calls keep that path
        // even if setResourcePath is never called.
        if(preferences.getString(PATH_RESOURCE , null) == null){
            preferences.edit().putString(PATH_RESOURCE , getAppFilesDir()).commit() ;
        }

        // The value is read again after the possible write, so both the stored and the freshly
        // defaulted path come back the same way.
        String resource_path = preferences.getString(PATH_RESOURCE , null);

        // Makes sure the subdirectories exist before any caller builds a path into them.
        initFileDir(new File(resource_path));
        return resource_path ;
    }

    /**
     * 获取App目录绝对路径
     * @return
     */
    public static String getAppFilesDir(){
        if(!isInit()){
            return "";
        }
        // The root is the app's internal files directory plus PATH_DIR_DEF; for a files directory
        // F the result is F/cube, created if absent.
        File rootFile = new File(mContext.getFilesDir().getAbsolutePath()+File.separator + PATH_DIR_DEF);
        if(!rootFile.exists()) {
            rootFile.mkdirs() ;
        }


        return rootFile.getAbsolutePath();
    }

    /**
     * 获取当前应用的语音资源的存放路径
     */
    public static String getVoiceResourcePath() {
        if(!isInit()) {
            return "" ;
        }


        // Each subdirectory getter goes through getResourcePath, so calling it also creates the
        // directory tree. The result is the root, a separator and the subdirectory name; for
        // example, root R gives R/voice.
        return getResourcePath() + File.separator + PATH_VOICE_DEF ;
    }

    public static String getVideoResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_VIDEO_DEF ;
    }

    public static String getFileResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_FILE_DEF ;
    }

    public static String getImageResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_IMAGE_DEF ;
    }

    public static String getFileYunResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_FILE_YUN_DEF ;
    }

    public static String getFileZIPResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_FILE_ZIP ;
    }

    public static String getWBResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        return getResourcePath() + File.separator + PATH_FILE_WB_DEF ;
    }

    public static String getTmpFileResourcePath(){
        if(!isInit()) {
            return "" ;
        }
        return getResourcePath() + File.separator + PATH_TMP_DEF ;
    }

    public static String getThumbResourcePath(){
        if(!isInit()){
            return "";
        }

        return getResourcePath() + File.separator + PATH_THUMB_DEF;
    }

    public static String getLogResourcePath() {
        if(!isInit()) {
            return "" ;
        }

        // Built the same way as the other paths, but initFileDir does not create this directory,
        // so a caller cannot assume it exists.
        return getResourcePath() + File.separator + PATH_LOG_DEF ;
    }

    /**
     * 设置是否已经登录。
     * @param login
     * @return
     */
    public static boolean setLogin(boolean login) {
        if(!isInit()) {
            return false ;
        }
        // The key is "login" followed by the Cube ID, so ID u1 gives loginu1. With no stored user,
        // getCubeId yields an empty string after init, and the flag lands under plain "login".
        return preferences.edit().putBoolean("login" + getCubeId() , login).commit() ;
    }

    /**
     * 是否已经登录。
     * @return
     */
    public static boolean isLogin() {
        if(!isInit()) {
            return false ;
        }
        // Without stored credentials the flag is never read, so a flag written under an empty ID
        // is never reported as logged in.
        if(!isInitUser()){
            return false;
        }
        return preferences.getBoolean("login" + getCubeId() , false) ;
    }

    /**
     * 是否初始化用户。
     * @return
     */
    public static boolean isInitUser() {
        if(!isInit()) {
            return false ;
        }
        // True from the in-memory flag, or when all three credential keys exist in the file. The
        // second test covers a fresh process in which initUser was never called.
        return (isExistUser || (preferences.contains(USERNAME) && preferences.contains(PASSWORD) && preferences.contains(NICKNAME))) ;
    }

    /**
     * 初始化用户信息。
     * @param cubeId
     * @param password
     * @param displayName
     * @return
     */
    public static synchronized  boolean initUser(String cubeId , String password , String displayName) {
        if(!isInit()) {
            return false ;
        }

        // With a missing ID or password nothing is written, and the previous state is returned
        // unchanged.
        if(cubeId == null || password == null) {
            return isExistUser ;
        }

        // These are two separate commits; && skips the password write if the ID write fails. The
        // display name defaults to the Cube ID when empty, and it is written only when both
        // commits succeeded.
        isExistUser = (preferences.edit().putString(USERNAME , cubeId).commit()
                && preferences.edit().putString(PASSWORD , password).commit()) ;
        if(isExistUser){
            if(TextUtils.isEmpty(displayName)) {
                displayName = cubeId ;
            }
            preferences.edit().putString(NICKNAME , displayName).commit() ;
        }
        // The cache is replaced even when the writes failed, so the getters then return the values
        // passed in rather than what is on disk.
        userInfo = new String[3] ;
        userInfo[0] = cubeId ;
        userInfo[1] = password ;
        userInfo[2] = displayName ;
        return isExistUser ;
    }

    /**
     * 删除用户信息。
     */
    public static synchronized  void removeUser() {
        if(!isInit()) {
            return ;
        }
        // The in-memory state is cleared before the stored keys, so the next getCubeId reloads
        // from the file and yields an empty string. Per-user entries such as license or sync keys
        // stay in the file.
        isExistUser = false ;
        userInfo = null ;
        preferences.edit().remove(USERNAME).commit() ;
        preferences.edit().remove(PASSWORD).commit() ;
        preferences.edit().remove(NICKNAME).commit() ;
    }

    /**
     * 获取当前用户的 Cube ID ，如果未初始化则返回 <code>null</code>。
     * @return
     */
    public static String getCubeId() {
        if(!isInit()) {
            return null ;
        }
        // Loads the cache on first access. After loading, the stored ID is returned, or an empty
        // string when none is stored.
        if(userInfo == null) {
            initUserInfoArr();
        }
        return (userInfo != null) ? userInfo[0] : null ;
    }

    /**
     * 获取当前用户的密码，如果未初始化则返回 <code>null</code>。
     * @return
     */
    public static String getPassword() {
        if(!isInit()) {
            return null ;
        }
        if(userInfo == null) {
            initUserInfoArr();
        }
        return (userInfo != null) ? userInfo[1] : null ;
    }

    /**
     * 获取当前用户的显示名，如果未初始化则返回 <code>null</code>。
     * @return
     */
    public static String getDisplayName() {
        if(!isInit()) {
            return null ;
        }
        if(userInfo == null) {
            initUserInfoArr();
        }
        return (userInfo != null) ? userInfo[2] : null ;
    }

    private static synchronized void initUserInfoArr(){
        // Reloads when the cache is absent or has an empty ID or password. Missing keys read as
        // empty strings, so userInfo is never null after this call.
        if(userInfo == null || TextUtils.isEmpty(userInfo[0]) || TextUtils.isEmpty(userInfo[1])) {
            userInfo = new String[3] ;
            // 获取本地的用户凭证信息
            userInfo[0] = preferences.getString(USERNAME , "") ;
            userInfo[1] = preferences.getString(PASSWORD , "") ;
            userInfo[2] = preferences.getString(NICKNAME , "") ;
        }
    }

    /**
     * 更新显示名。
     * @param nickname
     */
    public static void updateDisplay(String nickname) {
        // Null or empty names are ignored. The cache is patched only if it is already loaded;
        // otherwise the next load reads the new name from the file.
        if(isInit() && !TextUtils.isEmpty(nickname)) {
            preferences.edit().putString(NICKNAME , nickname).commit() ;
            if(userInfo != null) {
                userInfo[2] = nickname ;
            }
        }
    }

    /**
     * 获取本地的 WhiteBoard CubePage 版本编号。
     * @return
     */
    public static int getVersionWB() {
        if(!isInit()) {
            return 0 ;
        }
        // Returns 0 both before init and when no version was ever stored.
        return preferences.getInt(WB_VERSION , 0) ;
    }

    /**
     * 设置本地的 WhiteBoard CubePage 版本编号。
     * @param version
     * @return
     */
    public static boolean setVersionWB(int version) {
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putInt(WB_VERSION , version).commit() ;
    }

    /**
     * 获取传输层上使用的协议。
     * @return
     */
    public static int getTransportProtocol() {
        if(!isInit()) {
            return 1 ;
        }
        // Returns 1 both before init and when no value was ever stored.
        return preferences.getInt(TRANSPORT_PROTOCOL , 1) ;
    }

    /**
     * 设置传输层上使用的协议。
     * @param mode
     * @return
     */
    public static boolean setTransportProtocol(int mode) {
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putInt(TRANSPORT_PROTOCOL , mode).commit() ;
    }

    public static boolean isSupportSip() {
        if(!isInit()) {
            return false ;
        }
        return preferences.getBoolean(SUPPORT_SIP , false) ;
    }

    public static boolean setSupportSip(boolean support) {
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putBoolean(SUPPORT_SIP , support).commit() ;
    }

    /**
     * getKey and setKey use the key exactly as given, with no Cube ID suffix. clearKey appends the
     * ID, so it does not remove entries written here.
     */
    public static boolean getKey(String key){
        if(!isInit()) {
            return false ;
        }
        return preferences.getBoolean(key,false);
    }

    public static boolean setKey(String key,boolean enable){
        if(!isInit()){
            return false;
        }
        return preferences.edit().putBoolean(key,enable).commit();
    }

    /**
     * If a String is stored here under a key that getKey later reads as a boolean,
     * SharedPreferences.getBoolean throws ClassCastException.
     */
    public static boolean setKey(String key,String value){
        if(!isInit()){
            return false;
        }
        return preferences.edit().putString(key,value).commit();
    }

    private static boolean isSDCardExist() {
        // True only when the external storage state equals MEDIA_MOUNTED; a read-only mount
        // reports a different state and gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static File getLicenseFile() {
        if(!isInit()) {
            // Before init this returns a File with an empty path. After init the license file sits
            // directly in the internal files directory, not under the cube root.
            return new File("") ;
        }

        File internalRuntime = new File(mContext.getFilesDir() + File.separator + LICENCE) ;


        return internalRuntime ;
    }

    /**
     * 音频编码
     * @return
     */
    public static String getAudioCodec( ) {
        if(!isInit()) {
            return "opus" ;
        }
        // The same codec name is the fallback both before init and when nothing is stored.
        return preferences.getString(AUDIO_CODEC,"opus");
    }


    public static void setAudioCodec(String codecType) {
        if(!isInit()) {
            return ;
        }
        preferences.edit().putString(AUDIO_CODEC,codecType).commit();
    }

    public static String getVideoCodec( ) {
        if(!isInit()) {
            return "VP8" ;
        }
        return preferences.getString(VIDEO_CODEC,"VP8");
    }

    public static void setVideoCodec(String codecType) {
        if(!isInit()) {
            return ;
        }
        preferences.edit().putString(VIDEO_CODEC,codecType).commit();
    }

    public static int getVideoId( ) {
        if(!isInit()) {
            return 0 ;
        }
        return preferences.getInt(VIDEO_ID,0);
    }

    public static void setVideoId(int id) {
        if(!isInit()) {
            return ;
        }
        preferences.edit().putInt(VIDEO_ID,id).commit();
    }

    /**
     * 设置license server
     * @param host
     */
    public static void setLicenseServer(String host){
        if(!isInit()){
            return;
        }
        preferences.edit().putString(LICENSE_SERVER,host).commit();
    }

    /**
     * 获取license server
     * @return
     */
    public static String getLicenseServer(){
        if(!isInit()){
            return "http://license.service.example/auth/license/get";
        }
         // The built-in server is returned both before init and when nothing is stored. Calling
         // removeLicenseServer makes later reads fall back to it again.
         return preferences.getString(LICENSE_SERVER,"http://license.service.example/auth/license/get");
    }

    /**
     * 删除license server
     */
    public static void removeLicenseServer(){
        if(!isInit()){
            return;
        }
        preferences.edit().remove(LICENSE_SERVER).commit();
    }

    /**
     * 设置证书crt的路径
     * @param crtPath
     */
    public static void setCertCrtPath(String crtPath){
        if(!isInit()){
            return ;
        }
        preferences.edit().putString(CRT_PATH,crtPath).commit();
    }

    /**
     * 获取证书crt的路径
     * @return
     */
    public static String getCertCrtPath(){
        if(!isInit()){
            return "";
        }
        return preferences.getString(CRT_PATH,"");
    }

    /**
     * 设置证书key的路径
     * @param keyPath
     */
    public static void setCertKeyPath(String keyPath){
        if(!isInit()){
            return;
        }
        preferences.edit().putString(KEY_PATH,keyPath).commit();
    }

    /**
     * 获取证书key的路径
     * @return
     */
    public static String getCertKeyPath(){
        if(!isInit()){
            return "";
        }

        return preferences.getString(KEY_PATH,"");
    }

    /**
     * 是否具有证书
     * @return
     */
    public static boolean hasCert(){
        if(!isInit()){
            return false;
        }
        // Both paths must be stored and both files must exist. A path stored as an empty string
        // becomes File(""), which does not exist, so the result is false.
        if(preferences.getString(CRT_PATH,null) == null
                || preferences.getString(KEY_PATH,null) == null){
            return false;
        }

        File crtFile = new File(preferences.getString(CRT_PATH,null));
        File keyFile = new File(preferences.getString(KEY_PATH,null));
        if(crtFile.exists() && keyFile.exists()){
            return true;
        }
        return false;
    }

    /**
     * 存储最新的地址位置信息
     * @param loc
     * @return
     */
    public static boolean saveLocation(String loc) {
        if(!isInit()){
            return false;
        }
        return preferences.edit().putString("location",loc).commit();
    }

    /**
     * 获取最新的地址位置信息
     * @return
     */
    public static String getLocation() {
        if(!isInit()){
          return "{}";
        }
        // Defaults to the text of an empty JSON object, so callers can parse the result without a
        // null check.
        return preferences.getString("location","{}");

    }

    public static boolean setToken(String token){
        if(!isInit()){
            return false;
        }
        return preferences.edit().putString("token",token).commit();
    }

    public static String getToken() {
        if(!isInit()){
            return "100001";
        }
        // The same fixed token is the fallback both before init and when nothing is stored.
        return preferences.getString("token","100001");
    }

    public static boolean setLicenseToken(String licenseToken) {
        // Null or empty tokens are rejected. The key gets the Cube ID appended, so user u1 stores
        // under license_tokenu1.
        if(isInit() &&!TextUtils.isEmpty(licenseToken)){
            return preferences.edit().putString("license_token"+getCubeId(),licenseToken).commit();
        }
        return false;
    }

    public static String getLicenseToken() {
        if(!isInit()){
            return null;
        }
        return preferences.getString("license_token"+getCubeId(),null);
    }

    public static boolean setLicenseTokenTime(long tokenTime){
        if(!isInit()){
            return false;
        }
        // Kept per user like the token itself; an unset time reads as 0.
        return preferences.edit().putLong("license_token_time"+getCubeId(),tokenTime).commit();
    }

    public static long getLicenseTokenTime(){
        if(!isInit()){
            return 0L;
        }
        return preferences.getLong("license_token_time"+getCubeId(),0L);
    }

    public static boolean setLicense(String license) {
        if(!isInit()){
            return false;
        }
        return preferences.edit().putString("license"+getCubeId(),license).commit();
    }

    public static String getLicense() {
        if(!isInit()){
            return "";
        }
        return preferences.getString("license"+getCubeId(),"");
    }


    public static boolean setLicenseChange(boolean isChange) {
        if(!isInit()){
            return false;
        }
        return preferences.edit().putBoolean("is_license_change"+getCubeId(),isChange).commit();
    }

    public static boolean isLicenseChange(){

        if(!isInit()){
            return true;
        }
        // Defaults to true, so a user with no stored flag reads as changed; it is also true before
        // init.
        return preferences.getBoolean("is_license_change"+getCubeId(),true);
    }

    public static boolean setDeviceId(String deviceId) {
        if(!isInit()){
            return false;
        }
        // Per-user value; after removeUser the suffix becomes empty, so a later write lands under
        // plain device_id.
        return preferences.edit().putString("device_id"+getCubeId(), deviceId).commit();
    }

    public static String getDeviceId() {
        if(!isInit()){
            return "";
        }
        return preferences.getString("device_id"+getCubeId(),"");
    }
    
    public static boolean setDBName(String name){
        if(!isInit()){
            return false;
        }
        // Normalises the name before storing: "chat" becomes "chat.db", "chat.db" stays as it is,
        // and null becomes "cube.db".
        name =  name != null ? (name.endsWith(".db")?name :name+".db") : "cube.db";
        return preferences.edit().putString("db",name).commit();
    }

    public static String getDBName(){
        if(!isInit()){
            return "cube";
        }
        return preferences.getString("db","cube.db");
    }

    public static boolean isDBChanged(String name){
        if(!isInit()){
            return true;
        }
        // Uses the same normalisation as setDBName before comparing, so "chat" against a stored
        // "chat.db" counts as unchanged. Any difference returns true, and so does a call before
        // init.
        name =  name != null ? (name.endsWith(".db")?name :name+".db") : "cube.db";

        String current = preferences.getString("db","cube.db");
        return current.equals(name) ? false:true;
    }

    public static boolean setLicenseUpdateTime(long time){
        if(!isInit()){
            return false;
        }
        return preferences.edit().putLong("license_update_time",time).commit();
    }

    public static long getLicenseUpdateTime(){
        if(!isInit()){
            return 0L;
        }
        return preferences.getLong("license_update_time",0L);
    }


    public static void setICEServer(String iceServers) {
        if(!isInit()){
            return;
        }

        // The raw JSON is stored before parsing, so it is kept even when it does not parse.
        preferences.edit().putString(SERVER_ICE,iceServers).commit();

        initICEServer(iceServers);
    }

    /**
     * Expects a JSON array of objects with optional IP, Host, Password, Port and Username fields.
     * A missing string field becomes null and a missing port becomes 0; for example,
     * [{"Host":"h","Port":3478}] gives one server with host h, port 3478 and the other fields
     * null. The list is cleared only after the array parses, so unparseable text keeps the old
     * entries. A failure on a later element leaves the entries added before it. Exceptions are
     * swallowed.
     */
    private static void initICEServer(String iceServers) {
        if( iceServers != null) {
            try {
                JSONArray array = new JSONArray(iceServers);
                mIceServers.clear();
                for(int i=0 ; i<array.length() ; i++) {
                    JSONObject iceObj = array.getJSONObject(i) ;
                    if(iceObj != null) {
                        // 获取服务IP地址
                        String ip = iceObj.has("IP") ? iceObj.getString("IP") : null ;
                        // 获取 Host
                        String host = iceObj.has("Host") ? iceObj.getString("Host") : null ;
                        // 获取服务密码
                        String password = iceObj.has("Password") ? iceObj.getString("Password") : null ;
                        // 获取端口
                        int port = iceObj.has("Port") ? iceObj.getInt("Port") : 0 ;
                        // 获取服务用户名
                        String username = iceObj.has("Username") ? iceObj.getString("Username") : null ;

                        mIceServers.add(new CubeLicense.IceServer(ip, host,  port,  username,  password)) ;
                    }
                }

            } catch (JSONException e) {

            }
        }
    }

    public static ArrayList<CubeLicense.IceServer> getICEServer() {
        if(!isInit()){
            return new ArrayList<>();
        }
        // Returns the shared static list itself, not a copy, so callers see later reparses, and
        // any change a caller makes affects everyone.
        return mIceServers;
    }

    public static String getICEServerString() {
        if(!isInit()) {
            return "" ;
        }
        return preferences.getString(SERVER_ICE,"");
    }



    /**
     * Parses the same format into the backup list but, unlike setICEServer, keeps the result only
     * in memory, so it is lost on restart.
     */
    public static void setOtherICEServer(String iceServers) {
        if(!isInit()){
            return;
        }

        if( iceServers != null) {
            try {
                JSONArray array = new JSONArray(iceServers);
                mOtherIceServers.clear();
                for(int i=0 ; i<array.length() ; i++) {
                    JSONObject iceObj = array.getJSONObject(i) ;
                    if(iceObj != null) {
                        // 获取服务IP地址
                        String ip = iceObj.has("IP") ? iceObj.getString("IP") : null ;
                        // 获取 Host
                        String host = iceObj.has("Host") ? iceObj.getString("Host") : null ;
                        // 获取服务密码
                        String password = iceObj.has("Password") ? iceObj.getString("Password") : null ;
                        // 获取端口
                        int port = iceObj.has("Port") ? iceObj.getInt("Port") : 0 ;
                        // 获取服务用户名
                        String username = iceObj.has("Username") ? iceObj.getString("Username") : null ;

                        mOtherIceServers.add(new CubeLicense.IceServer(ip, host,  port,  username,  password)) ;
                    }
                }

            } catch (JSONException e) {

            }
        }
    }

    public static ArrayList<CubeLicense.IceServer> getOtherICEServer() {
        // Works even before init, unlike getICEServer.
        return mOtherIceServers;
    }

    public static void clearOtherICEServer() {
        mOtherIceServers.clear();
    }

    public static boolean setTag(String tag) {
        if(!isInit()) {
            return false ;
        }

        // Null tags are rejected; an empty string is stored as given.
        if(tag == null) {
            return false ;
        }

        return preferences.edit().putString("tag",tag).commit();
    }

    public static String getTag(){
        if(!isInit()){
            return "";
        }
        return preferences.getString("tag","");
    }

    public static boolean isIPChanged(String newIp) {
        if(!isInit()) {
            return true ;
        }

        // Compares against the last stored value and saves the new one when it differs. If A is
        // stored and newIp is B, the call returns true and stores B, so a second call with B
        // returns false. With nothing stored the comparison is against "", so the first non-empty
        // IP counts as changed.
        String lastIp = preferences.getString("ip","") ;

        boolean same = lastIp.equals(newIp) ;
        if(!same) {
            preferences.edit().putString("ip",newIp).commit() ;
        }
        return !same ;
    }


    public static boolean saveSync(String key,String s) {
        if(!isInit()){
            return false;
        }
        // Generic per-user string store: the key gets the Cube ID appended, so loadSync(key) and
        // clearKey(key) must receive the same key to find the entry.
        return preferences.edit().putString(key+getCubeId(),s).commit();
    }

    public static String loadSync(String key) {
        if(!isInit()){
            return "";
        }
        return preferences.getString(key+getCubeId(),"");
    }

    public static boolean saveSync(String s) {
        if(!isInit()){
            return false;
        }
        // This variant writes under the fixed key "sync" plus the Cube ID; null input is rejected
        // without writing.
        if(s == null) {
            return false ;
        }
        return preferences.edit().putString("sync"+getCubeId(),s).commit();
    }

    public static String loadSync() {
        if(!isInit()){
            return "";
        }
        return preferences.getString("sync"+getCubeId(),"");
    }

    public static void clearSync() {
        if(!isInit()) {
            return ;
        }
        preferences.edit().remove("sync"+getCubeId()).commit() ;
    }

    public static void clearKey(String key) {
        if(!isInit()) {
            return ;
        }
        // Removes key plus the Cube ID, which matches entries written by saveSync(key, s), not by
        // setKey.
        preferences.edit().remove(key+getCubeId()).commit() ;
    }

    public static boolean setSyncTimestamp(long timestamp) {
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putLong("SyncTimestamp"+getCubeId(),timestamp).commit() ;
    }

    public static long getSyncTimestamp() {
        if(!isInit()) {
            return 0 ;
        }
        // With no stored value, the default depends on the engine config: the current time when
        // automatic message sync is off, and 0 when it is on. Java evaluates the default before
        // getLong runs, so the engine singleton is consulted on every call, even when a value is
        // stored.
        return preferences.getLong("SyncTimestamp"+getCubeId(),
                !CubeEngine.getInstance().getCubeConfig()
                        .isAutoSyncMsg() ? System.currentTimeMillis():0);
    }

    public static boolean setLastLoginTimestamp(long timeMilli) {
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putLong("LastLoginTimestamp"+getCubeId(),timeMilli).commit() ;
    }

    public static long getLastLoginTimestamp(){
        if(!isInit()) {
            return 0 ;
        }
        // An unset timestamp reads as the current time rather than 0; getLastMessageTime below
        // works the same way.
        return preferences.getLong("LastLoginTimestamp"+getCubeId(),System.currentTimeMillis());
    }

    public static boolean setLastMessageTime(long time){
        if(!isInit()) {
            return false ;
        }
        return preferences.edit().putLong("LastMessageTime"+getCubeId(),time).commit() ;
    }

    public static long getLastMessageTime(){
        if(!isInit()) {
            return 0 ;
        }
        return preferences.getLong("LastMessageTime"+getCubeId(),System.currentTimeMillis());
    }

    public static void setAllSyncTime(String s) {
        if(!isInit()) {
            return ;
        }
        if(s == null) {
            return ;
        }
        // apply updates the in-memory values at once and writes to disk in the background. It
        // returns no success result, unlike the commit-based setters.
        preferences.edit().putString("all_sync_time"+getCubeId(),s).apply();
    }

    public static String getAllSyncTime() {
        if(!isInit()) {
            return "{}";
        }
        return preferences.getString("all_sync_time"+getCubeId(),"{}");
    }

    public static void setLatestReceiptTime(long timestamp){
        if(!isInit()){
            return ;
        }
        // Written asynchronously with apply; an unset value reads as 0.
        preferences.edit().putLong("latest_receipt_time"+getCubeId(),timestamp).apply();
    }


    public static long getLatestReceiptTime(){
        if(!isInit()){
            return 0;
        }
        return preferences.getLong("latest_receipt_time"+getCubeId(),0);
    }

    public static void setAllReceipt(Map<String,Long> receipt) {
        if(!isInit()) {
            return ;
        }
        if(receipt == null) {
            return ;
        }
        // Serialises the map as a JSON object of key to number, so {t1=5} is stored as {"t1":5}.
        // Null maps are ignored.
        preferences.edit().putString("receipt_all_message"+getCubeId(),new JSONObject(receipt).toString()).apply();
    }

    public static Map<String,Long> getAllReceipt() {
        if(!isInit()) {
            return new ConcurrentHashMap<>();
        }
        Map<String, Long> map = new ConcurrentHashMap<>();
        String json = preferences.getString("receipt_all_message"+getCubeId(),"{}");
        try {
            // Each value is read with getLong. On a JSON error the error is logged and the entries
            // read so far are returned, which is an empty map when the stored text itself is
            // malformed.
            JSONObject receiptJson = new JSONObject(json);
            Iterator iterator = receiptJson.keys();
            while (iterator.hasNext()) {
               String talker = (String) iterator.next();
                 map.put(talker,receiptJson.getLong(talker));
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage(),e);
        }
        return map;
    }

    public static void saveSyncMessageReceipt(Map<String,Long> receiptMap) {
        if(!isInit()) {
            return ;
        }
        if(receiptMap == null) {
            return ;
        }

        preferences.edit().putString("sync_message_receipt"+getCubeId(),new JSONObject(receiptMap).toString()).apply();
    }

    public static Map<String,Long> getSyncMessageReceipt() {
        if(!isInit()) {
            return new ConcurrentHashMap<>();
        }
        Map<String, Long> map = new ConcurrentHashMap<>();
        try {
            // Same parsing and error handling as getAllReceipt, but under the sync_message_receipt
            // key.
            String json = preferences.getString("sync_message_receipt"+getCubeId(),"{}");
            JSONObject receiptJson = new JSONObject(json);
            Iterator iterator = receiptJson.keys();
            while (iterator.hasNext()) {
                String talker = (String) iterator.next();
                map.put(talker,receiptJson.getLong(talker));
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage(),e);
        }
        return map;
    }



    public static long getOffsetTime() {
        if(!isInit()){
            return 0;
        }
        // Stored globally, without the Cube ID suffix, so it is shared by all users.
        return preferences.getLong("offsetTime",0);
    }

    public static boolean setOffsetTime(long millis){
        if(!isInit()){
            return false;
        }
        return preferences.edit().putLong("offsetTime",millis).commit();
    }

    public static boolean clearOffsetTime(){
        if(!isInit()){
            return false;
        }
        return preferences.edit().remove("offsetTime").commit();
    }

    public static void setDebug(boolean on){
        if(isInit()){
            // The commit result is discarded, so the caller cannot tell whether the flag was
            // saved.
            preferences.edit().putBoolean("debug",on).commit();
        }
    }

    public static boolean isDebug(){
        if(isInit()) {
            return preferences.getBoolean("debug", false);
        }
        return false;
    }

    /**
     * 设置FSServer的地址
     * @param fsserver
     * @return
     */
    public static boolean setFSServer(String fsserver ){
        if( !isInit()){
            return false;
        }

        return preferences.edit().putString("fsserver",fsserver).commit();
    }

    /**
     * 获取FSServer的地址
     * @return
     */
    public static String getFSServer(){
        if(!isInit()){
            return null;
        }
        // Returns null both before init and when no address is stored, so callers must check for
        // null.
        return preferences.getString("fsserver",null);
    }

    /**
     * 设置 Cisco 前缀
     * @param prefix
     * @return
     */
    public static boolean setCiscoPrefix(String prefix){
        if(!isInit()) {
            return false;
        }
        return preferences.edit().putString("prefix",prefix).commit();
    }

    /**获取Cisco前缀
     *
     * @return
     */
    public static String getCiscoPrefix(){
        if(!isInit()) {
            return "6666";
        }
        // The same fixed prefix is the fallback both before init and when nothing is stored.
        return preferences.getString("prefix","6666");
    }
}
