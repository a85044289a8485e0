// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the common part of a request
// (url, tag, headers, parameters, converter), turned into a real okhttp request.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> implements Serializable {
    private static final long serialVersionUID = -7174118653689916252L;

    protected String url;
    protected String baseUrl;
    protected transient Object tag;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    protected transient Converter<T> converter;

    /**
     * Unlike OkGo's Request constructor, this one takes no common headers or parameters from OkGo,
     * no User-Agent or Accept-Language header, and no retry or cache settings.
     */
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() { return url; }
    public String getBaseUrl() { return baseUrl; }
    public Object getTag() { return tag; }
    public HttpHeaders getHeaders() { return headers; }
    public HttpParams getParams() { return params; }
    public Converter<T> getConverter() { return converter; }

    /** The HTTP method name. */
    public abstract String getMethod();

    /** The request body, or null for methods without one. */
    protected abstract RequestBody generateRequestBody();

    /** The okhttp request, with the body passed through wrap (e.g. to count uploaded bytes). */
    public okhttp3.Request generateRequest(BodyWrapper wrap) {
        HttpUrl parsed = HttpUrl.get(url);
        RequestBody body = generateRequestBody();
        if (body == null) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            parsed = urlBuilder.build();
        } else if (wrap != null) {
            body = wrap.wrap(body);
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(parsed);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.method(getMethod(), body);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /** A call of this request on OkGo's client, with extra headers (e.g. Range). */
    public Call getRawCall(Map<String, String> extraHeaders, BodyWrapper wrap) {
        okhttp3.Request request = generateRequest(wrap);
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            okhttp3.Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        }
        // The call always runs on OkGo's shared client; this stub has no per-request client as
        // OkGo's client() setter gives.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        return client.newCall(request);
    }

    /** Wraps a request body. */
    public interface BodyWrapper {
        RequestBody wrap(RequestBody body);
    }
}
