/*
 * Performs one HTTP or HTTPS request per call with HttpURLConnection, either on the caller's
 * thread or on a ThreadUtil worker. performRequest opens the connection, applies SSL settings,
 * options and headers, connects, and writes the body when the request has output. It then either
 * hands the live connection to the request or reads the whole body as UTF-8 text into an
 * HttpResponse. onStart, onResponse, onFinish and onError are posted through UIHandler, and each
 * checks for a listener only when it runs. Any exception ends the attempt with onError, and the
 * finally block disconnects the connection on every path out of the try.
 */
package cube.core;

import android.os.Build;

import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpClient {

    static String ACCEPT_ENCODING = "Accept-Encoding";
    static String ENCODING_DEFLATE = "deflate";
    static String ACCEPT_LANGUAGE = "Accept-Language";
    static String CONTENT_TYPE = "Content-Type";
    static String CONTENT_LENGTH = "Content-Length";
    static String CONNECTION = "Connection";
    static String KEEP_ALIVE = "keep-alive";
    static String CLOSE = "close";
    static String USER_AGENT = "User-Agent";


    private static final String LOG_TAG = "fldyhttp";

    /**
     * The result is seen only through the listener, and only if the request asks for response
     * notification.
     */
    public static void sendAsync(final HttpRequest request) {


        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                performRequest(request, false);
            }
        });
    }

    /**
     * Blocks the calling thread; returns null when the request is canceled or fails.
     */
    public static HttpResponse execute(HttpRequest request) {
        return performRequest(request, false);
    }

    /**
     * Like sendAsync, but handleConnection receives the connected connection instead of a body
     * being read.
     */
    public static void connectAsync(final HttpRequest request) {

        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                performRequest(request, true);
            }
        });
    }

    /**
     * Blocking form of connectAsync; it always returns null, since the connection goes to
     * handleConnection.
     */
    public static HttpResponse connect(HttpRequest request) {
        return performRequest(request, true);
    }

    private static HttpResponse performRequest(final HttpRequest request, boolean readTaskFinish) {
        // A request canceled before it starts returns null with no listener call at all.
        if (request.isCanceled())
            return null;

        HttpURLConnection urlConnection = null;
        HttpResponse response = null;
        Exception error = null;

        try {
            URL url = new URL(request.getUrl());

            request.markStarted();


            // onStart is posted before the connection opens, so it fires even when opening fails,
            // followed by onError.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (request.getListener() != null) {
                        request.getListener().onStart(request.id);
                    }
                }
            });
            urlConnection = (HttpURLConnection) url.openConnection();

            configureSsl(request, urlConnection);

            urlConnection.setRequestMethod(request.getMethod());
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);


            urlConnection.setDoOutput(request.isDoOutput());
            urlConnection.setConnectTimeout(request.getConnectTimeout());
            urlConnection.setReadTimeout(request.getReadTimeout());
            // Redirects are not followed, so a 3xx response is returned as it is rather than from
            // its target.
            urlConnection.setInstanceFollowRedirects(false);

            if (null != request.getCookie()) {

                urlConnection.setRequestProperty("Cookie", request.getCookie());
            }
            if (null != request.getAccessToken()) {
                urlConnection.setRequestProperty("ACCESS_TOKEN", request.getAccessToken());

                LogUtil.d(LOG_TAG, "addToken");
            }

            URI u = null;
            try {
                // A URL that cannot become a URI is only logged, and setHeaders, which does not
                // read u, gets null.
                u = url.toURI();
            } catch (URISyntaxException e) {
                LogUtil.e(LOG_TAG, e);
            }

            // Headers must be set before connect, because HttpURLConnection rejects request
            // properties once connected.
            setHeaders(u, urlConnection, request);

            urlConnection.connect();


            if (request.isDoOutput()) {

                BufferedOutputStream output = new BufferedOutputStream(urlConnection.getOutputStream());

                request.writeBody(output);

                output.flush();

                IoUtil.close(output);
            }


            // A cancel that happens during upload returns null without onResponse, onFinish or
            // onError.
            if (request.isCanceled())
                return null;

            int responseCode = urlConnection.getResponseCode();

            request.setResponseCode(responseCode);

            LogUtil.i(LOG_TAG, "responese code=" + urlConnection.getResponseCode() + " url=" + request.getUrl());


            Map<String, List<String>> map = urlConnection.getHeaderFields();

            if (readTaskFinish) {
                // handleConnection must finish with the connection before returning, because the
                // finally block disconnects it as soon as this returns.
                request.handleConnection(urlConnection);
                return null;
            }
            StringBuilder buffer = new StringBuilder();

            {
                // getInputStream throws for status codes of 400 and above, so those responses go
                // to the catch and end in onError, not in an HttpResponse.
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line, the last included, gets \r\n appended, so "a\nb" is stored as
                    // "a\r\nb\r\n".
                    buffer.append(String.format("%s%s", line, "\r\n"));
                }

                reader.close();

                IoUtil.disconnect(urlConnection);
                urlConnection = null;
            }

            if (true) {
                String result = buffer.toString();

                response = new HttpResponse(map, request.getUrl(), request.getResponseCode(), result);
            }

            // onResponse is posted only when the request asks for it; onFinish is posted after
            // every successful read either way.
            if (request.isNotifyResponse()) {

                final HttpResponse finalResponse = response;

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (request.getListener() != null) {
                            request.getListener().onResponse(request.id, finalResponse);
                        }
                    }
                });
            }
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (request.getListener() != null) {
                        request.getListener().onFinish(request.id);
                    }
                }
            });
            return response;
        } catch (Exception e) {
            error = e;

            LogUtil.e(LOG_TAG, "2" + e.getMessage() + request.getUrl());

        } finally {
            IoUtil.disconnect(urlConnection);
            urlConnection = null;
        }

        // Reached only after an exception, whose object is handed to onError.
        final Exception finalError = error;
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (request.getListener() != null) {
                    request.getListener().onError(request.id, request,
                            finalError == null ? new Exception("http response error") : finalError);
                }
            }
        });
        return response;
    }

    /**
     * Acts only on HTTPS connections. A new SSLContext is built on each call and its factory is
     * installed as the static default for all HttpsURLConnection instances, not set on this
     * connection alone.
     */
    private static void configureSsl(HttpRequest request, HttpURLConnection urlConnection) throws Exception {
        if (urlConnection instanceof HttpsURLConnection) {
            LogUtil.i(LOG_TAG, "https ---->: " + request.getUrl());

            SSLContext sslContext = createSslContext();
            if (sslContext != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }
        }
    }

    private static void setHeaders(URI u, HttpURLConnection urlConnection, HttpRequest request) {


        urlConnection.setRequestProperty("Accept-charset", HttpRequest.CHARSET);

        urlConnection.setRequestProperty(ACCEPT_LANGUAGE, "zh-CN");

        // Sends keep-alive above API 19 (KitKat) and close on 19 and older.
        urlConnection.setRequestProperty(CONNECTION, Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? KEEP_ALIVE : CLOSE);

        if (request.isDoOutput()) {

            final long contentLength = request.getContentLength();

            // A length of 2000 uses the int fixed-length mode directly. Larger lengths try the
            // long overload by reflection on KitKat and newer, and fall back to 131072-byte chunks
            // on failure or on older releases. A negative length makes the int overload throw,
            // which ends the request in onError.
            if (contentLength < Integer.MAX_VALUE) {
                int intContentLength = (int) contentLength;
                urlConnection.setFixedLengthStreamingMode(intContentLength);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        Method method = urlConnection.getClass().getMethod("setFixedLengthStreamingMode", long.class);
                        method.invoke(urlConnection, contentLength);
                    } catch (Throwable e) {
                        LogUtil.i(LOG_TAG, "setHeaders:" + e.getMessage());
                        urlConnection.setChunkedStreamingMode(1024 * 128);

                    }
                } else {
                    urlConnection.setChunkedStreamingMode(1024 * 128);
                }


            }

            // The same length is also sent as an explicit Content-Length header.
            urlConnection.setRequestProperty(CONTENT_LENGTH, Long.toString(contentLength));
        }
        // Only a positive start adds an open-ended range: 1024 gives "bytes=1024-".
        if (request.getRangeStart() > 0) {
            urlConnection.setRequestProperty("Range", "bytes=" + request.getRangeStart() + "-");
        }
        urlConnection.setRequestProperty(CONTENT_TYPE, request.getContentType());

        urlConnection.setRequestProperty(USER_AGENT, String.format("Mozilla/5.0 (Linux; U; Android %s;)", Build.VERSION.RELEASE));


        urlConnection.setRequestProperty("Charset", HttpRequest.CHARSET);

    }

    private static SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // null trust managers select the platform's default certificate validation
        sslContext.init(null, null, new SecureRandom());

        return sslContext;
    }

}
