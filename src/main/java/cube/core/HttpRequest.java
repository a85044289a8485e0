/*
 * Holds the URL, method, parameters, files and options of one request, and builds both the body
 * length and the body bytes from them. Every setter that changes what goes into the body calls
 * invalidateBody, which drops the cached form bytes and the multipart part list. getContentLength
 * and writeBody rebuild and share that cache, so the announced length matches the bytes written as
 * long as nothing changes between the two calls. Cancellation is a single volatile flag that the
 * upload and download copy loops check once per block. A static counter gives each instance a
 * distinct id, and every listener callback carries it.
 */
package cube.core;

import cube.utils.CubePreferences;
import cube.utils.UIHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One HTTP request run by HttpClient.
 *
 * GET sends the parameters in the query string. POST sends them form-encoded, or as
 * multipart/form-data when files are attached (or mode 1 is set). Uploads report progress to the
 * FileTransferListener2. Requests run through HttpClient.connect/connectAsync are downloads:
 * handleConnection saves the body to CubePreferences.getFileYunResourcePath()/NAME.temp (NAME is
 * the last segment of the URL path), resuming at the range start, and renames it to NAME when
 * complete.
 */
public class HttpRequest {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String GET = METHOD_GET;
    public static final String POST = METHOD_POST;
    public static final String CHARSET = "UTF-8";

    /** Mode of a request whose body is multipart/form-data even without files. */
    public static final int MODE_MULTIPART = 1;

    /**
     * Shared by all instances; incrementAndGet makes the first id 1, and concurrent constructions
     * never get the same id.
     */
    private static final AtomicLong ids = new AtomicLong(0);
    private static final Charset UTF8 = Charset.forName(CHARSET);
    /**
     * Used in the Content-Type header and in every part delimiter, so the two places must use the
     * same value.
     */
    private static final String BOUNDARY = "----CubeFormBoundary7MA4YWxkTrZu0gW";
    /**
     * Copy block size; cancellation and progress are both checked per block of up to this many
     * bytes.
     */
    private static final int BUFFER = 8192;

    public final long id = ids.incrementAndGet();

    private final String url;
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private File uploadFile;
    /**
     * Applies only to uploadFile. Other file parameters are always sent whole.
     */
    private long uploadOffset = 0;
    private int mode = 0;

    private HttpRequestListener listener;
    private FileTransferListener2 fileListener;

    private String cookie;
    private String accessToken;
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 30 * 1000;
    private int retryTimes = 0;
    private boolean cacheEnabled = false;
    private boolean notifyResponse = true;
    private long rangeStart = 0;

    /**
     * Volatile so a cancel() from another thread is seen by the thread running a copy loop.
     */
    private volatile boolean canceled = false;
    /**
     * Stays -1 until setResponseCode is called.
     */
    private volatile int responseCode = -1;
    private long startTime = 0;

    /**
     * Cached encoded form body for the non-multipart case; null means rebuild.
     */
    private byte[] formBody;
    /**
     * Cached multipart parts; null means parts() rebuilds them on next use.
     */
    private List<Object> multipartParts;

    /**
     * A GET request.
     */
    public HttpRequest(String url) {
        this(url, METHOD_GET);
    }

    public HttpRequest(String url, String method) {
        this.url = url;
        // A null method falls back to POST. Upper-casing lets "get" or "post" match the constants
        // compared against elsewhere.
        this.method = null == method ? METHOD_POST : method.toUpperCase();
    }

    // ------------------------------------------------------------------ settings

    public void setParams(Map<String, String> params) {
        // Replaces the parameters rather than merging them; a null map leaves none.
        this.params.clear();
        if (null != params) {
            this.params.putAll(params);
        }
        invalidateBody();
    }

    public void addParam(String name, String value) {
        params.put(name, value);
        invalidateBody();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addFileParam(String name, File file) {
        fileParams.put(name, file);
        invalidateBody();
    }

    /**
     * The file to upload under the field "file"; its progress is reported.
     */
    public void setFile(File file) {
        setUploadFile(file);
    }

    /**
     * Uploads the file from offset on (resumed upload).
     */
    public void addFile(File file, long offset) {
        // A negative offset is clamped to 0. It is stored before setUploadFile so the rebuilt body
        // uses it.
        this.uploadOffset = Math.max(0, offset);
        setUploadFile(file);
    }

    /**
     * The file whose upload progress is reported; added as field "file" unless it is already a
     * file parameter.
     */
    public void setUploadFile(File file) {
        this.uploadFile = file;
        invalidateBody();
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidateBody();
    }

    public int getMode() {
        return mode;
    }

    /**
     * For downloads: bytes already present, so the transfer resumes there.
     */
    public void setFileSize(long size) {
        // A negative size is clamped to 0. handleConnection only resumes when this is above 0.
        this.rangeStart = Math.max(0, size);
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setListener(HttpRequestListener listener) {
        this.listener = listener;
    }

    public HttpRequestListener getListener() {
        return listener;
    }

    public void setFileListener(FileTransferListener2 listener) {
        this.fileListener = listener;
    }

    public void setFileTransferListener(FileTransferListener2 listener) {
        this.fileListener = listener;
    }

    public FileTransferListener2 getFileListener() {
        return fileListener;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setToken(String token) {
        this.accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setConnectTimeout(int ms) {
        this.connectTimeout = ms;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int ms) {
        this.readTimeout = ms;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setRetryTimes(int times) {
        this.retryTimes = times;
    }

    public void setRetryCount(int count) {
        this.retryTimes = count;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setNotifyResponse(boolean notify) {
        this.notifyResponse = notify;
    }

    public boolean isNotifyResponse() {
        return notifyResponse;
    }

    // ------------------------------------------------------------------ state

    public String getMethod() {
        return method;
    }

    /**
     * The URL, with the parameters as query string for GET.
     */
    public String getUrl() {
        if (!METHOD_GET.equals(method) || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encodeParams();
    }

    public void markStarted() {
        startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setResponseCode(int code) {
        this.responseCode = code;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getCode() {
        return responseCode;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Stops the request; a running download stops at its next block (listeners of type
     * FileDownloadListener hear onCancel).
     */
    public void cancel() {
        canceled = true;
    }

    // ------------------------------------------------------------------ body

    private void invalidateBody() {
        formBody = null;
        multipartParts = null;
    }

    private boolean isMultipart() {
        // Multipart when mode is MODE_MULTIPART, when an upload file is set, or when any file
        // parameter exists.
        return mode == MODE_MULTIPART || null != uploadFile || !fileParams.isEmpty();
    }

    public boolean isDoOutput() {
        // Only POST sends a body, and only if it has parameters or is multipart. Multipart mode
        // with nothing else still sends just the closing delimiter.
        return METHOD_POST.equals(method) && (isMultipart() || !params.isEmpty());
    }

    public String getContentType() {
        if (isMultipart()) {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    private String encodeParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as an empty string, giving "k=".
                sb.append(URLEncoder.encode(e.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(null == e.getValue() ? "" : e.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Parts of a multipart body: byte[] for headers and fields, File[]{file} for file contents.
     */
    private List<Object> parts() {
        // Returning the cached list lets getContentLength and writeBody walk exactly the same
        // parts.
        if (null != multipartParts) {
            return multipartParts;
        }
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Each field part is a delimiter line, a Content-Disposition header, a blank line, the
            // value and CRLF.
            list.add(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (null == e.getValue() ? "" : e.getValue()) + "\r\n").getBytes(UTF8));
        }
        // Copied so that adding the upload file below does not change fileParams.
        Map<String, File> files = new LinkedHashMap<String, File>(fileParams);
        // containsValue uses File.equals, so an upload file already added under another name is
        // not sent twice. Otherwise it goes under "file", replacing any file parameter with that
        // name in this copy.
        if (null != uploadFile && !files.containsValue(uploadFile)) {
            files.put("file", uploadFile);
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            list.add(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
            // The file is wrapped in a one-element array so that writeBody and getContentLength
            // can tell its contents apart from the byte[] header parts in the same list.
            list.add(new File[] { e.getValue() });
            list.add("\r\n".getBytes(UTF8));
        }
        // Closing delimiter, with the trailing "--" that ends the body.
        list.add(("--" + BOUNDARY + "--\r\n").getBytes(UTF8));
        multipartParts = list;
        return list;
    }

    private long fileBytes(File file) {
        long len = file.length();
        // Only the upload file is shortened by the offset. A 1000-byte file with offset 300 counts
        // 700, and an offset past the end counts 0.
        return file.equals(uploadFile) ? Math.max(0, len - uploadOffset) : len;
    }

    /**
     * Returns 0 when there is no body. Otherwise it returns the form bytes, or the sum of all
     * header parts plus the file sizes from fileBytes.
     */
    public long getContentLength() {
        if (!isDoOutput()) {
            return 0;
        }
        if (!isMultipart()) {
            if (null == formBody) {
                formBody = encodeParams().getBytes(UTF8);
            }
            return formBody.length;
        }
        long len = 0;
        for (Object p : parts()) {
            len += p instanceof byte[] ? ((byte[]) p).length : fileBytes(((File[]) p)[0]);
        }
        return len;
    }

    /**
     * Writes the body; upload progress of the upload file goes to the file listener.
     */
    public void writeBody(BufferedOutputStream out) throws IOException {
        if (!isMultipart()) {
            if (null == formBody) {
                formBody = encodeParams().getBytes(UTF8);
            }
            out.write(formBody);
            return;
        }
        // An upload's file listener hears no onStart here: UploadManager takes its onStart for a cancel.
        final FileTransferListener2 fl = fileListener;
        for (Object p : parts()) {
            // Cancellation is checked before each part and before each block. It surfaces as an
            // IOException, so the caller sees the request fail.
            if (canceled) {
                throw new IOException("canceled");
            }
            if (p instanceof byte[]) {
                out.write((byte[]) p);
                continue;
            }
            File file = ((File[]) p)[0];
            boolean tracked = file.equals(uploadFile);
            long total = fileBytes(file);
            long sent = 0;
            InputStream in = new FileInputStream(file);
            try {
                // skip may move fewer bytes than asked, so it loops until the offset is reached or
                // a skip makes no progress.
                if (tracked && uploadOffset > 0) {
                    long skipped = 0;
                    while (skipped < uploadOffset) {
                        long n = in.skip(uploadOffset - skipped);
                        if (n <= 0) {
                            break;
                        }
                        skipped += n;
                    }
                }
                byte[] buf = new byte[BUFFER];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (canceled) {
                        throw new IOException("canceled");
                    }
                    out.write(buf, 0, n);
                    sent += n;
                    // Only the upload file reports progress. sent counts from the offset and total
                    // is the remaining bytes, so a 1000-byte file at offset 300 ends at 700 of
                    // 700.
                    if (tracked && null != fl) {
                        fl.onProgress(id, sent, total);
                    }
                }
            } finally {
                in.close();
            }
            if (tracked && null != fl) {
                // Called once the file's bytes are copied, before its trailing CRLF and the
                // closing delimiter are written.
                fl.onComplete(id, file);
            }
        }
    }

    // ------------------------------------------------------------------ download

    private String downloadName() {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0 || name.equals(".") || name.equals("..")) {
            name = "download_" + id;
        }
        return name;
    }

    /**
     * Saves the response body of a download (see the class comment).
     */
    public void handleConnection(HttpURLConnection connection) throws IOException {
        final FileTransferListener2 fl = fileListener;
        final String name = downloadName();
        File dir = new File(CubePreferences.getFileYunResourcePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File temp = new File(dir, name + ".temp");
        final File target = new File(dir, name);
        // Only 200 and 206 are accepted. Any other code throws before the listener hears onStart.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        // Resumes only if the server answered 206, a range start was set, and the temp file
        // exists; otherwise the temp file is rewritten from the start.
        boolean resume = code == HttpURLConnection.HTTP_PARTIAL && rangeStart > 0 && temp.exists();
        // Resumption counts the bytes on disk, not rangeStart. With a 4000-byte temp file and a
        // Content-Length of 6000, total is 10000.
        long done = resume ? temp.length() : 0;
        long length = connection.getContentLength();
        // Unknown length gives -1 here, and progress then reports the bytes done as the total.
        final long total = length < 0 ? -1 : done + length;
        if (null != fl) {
            if (fl instanceof FileDownloadListener) {
                ((FileDownloadListener) fl).onStart(id, name);
            } else {
                fl.onStart(id);
            }
        }
        InputStream in = connection.getInputStream();
        // Appends when resuming and truncates otherwise.
        OutputStream out = new FileOutputStream(temp, resume);
        try {
            byte[] buf = new byte[BUFFER];
            int n;
            while ((n = in.read(buf)) > 0) {
                // On cancel it returns normally, with no rename and no onComplete. The temp file
                // keeps the bytes written so far, and the finally block still closes both streams.
                // Other listener types hear nothing.
                if (canceled) {
                    if (fl instanceof FileDownloadListener) {
                        ((FileDownloadListener) fl).onCancel(id);
                    }
                    return;
                }
                out.write(buf, 0, n);
                done += n;
                if (null != fl) {
                    fl.onProgress(id, done, total < 0 ? done : total);
                }
            }
        } catch (IOException e) {
            // Only IO errors during the copy reach onError, and they are rethrown after it.
            if (null != fl) {
                fl.onError(id, e);
            }
            throw e;
        } finally {
            out.close();
            in.close();
        }
        // An existing target is deleted first so the rename can take its name.
        if (target.exists()) {
            target.delete();
        }
        // If the rename fails, the temp file is what the listener and the response receive.
        final File result = temp.renameTo(target) ? target : temp;
        if (null != fl) {
            fl.onComplete(id, result);
        }
        if (notifyResponse && null != listener) {
            final HttpResponse response = new HttpResponse(connection.getHeaderFields(), url, code,
                    result.getAbsolutePath());
            // The response goes through UIHandler.run, and the listener is checked again there in
            // case it was cleared before the task ran.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onResponse(id, response);
                        listener.onFinish(id);
                    }
                }
            });
        }
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
