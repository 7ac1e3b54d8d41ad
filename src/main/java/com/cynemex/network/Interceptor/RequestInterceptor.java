/*
 * Adds signing data to every POST request before it is sent; other methods pass through unchanged.
 * JSON bodies keep their content and gain appid, noncestr, token and sign headers. Their sign
 * hashes an ordered JSON of appid, noncestr and the shared key, followed by the raw body text.
 * Form and multipart bodies are rebuilt with appid, noncestr, token and sign added as fields, and
 * that sign hashes every field gathered in a key-sorted SortMap plus the key. appid and key come
 * from RetrofitRequestTool, and the token is read through the SP given to the constructor.
 */
package com.cynemex.network.Interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.RefInvokeUtil;
import com.cynemex.utils.SP;
import com.cynemex.utils.security.EncryptionUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class RequestInterceptor implements Interceptor
{
    private static final String KEY_APPID = "appid";
    private static final String KEY_NONCESTR = "noncestr";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SIGN = "sign";

    private final SP mSP;

    public RequestInterceptor(SP sp)
    {
        mSP = sp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();

        SortMap params = new SortMap();

        Request.Builder builder = chain.request().newBuilder();

        // OkHttp requires a POST to carry a body, so request.body() is non-null below.
        if (request.method().equals("POST"))
        {
            // Any JSON body, whatever charset its type names (MediaType.equals compares the whole text).
            MediaType bodyType = request.body().contentType();
            if (bodyType != null && "json".equals(bodyType.subtype()))
            {
                String appid = RetrofitRequestTool.getAppid();
                if (appid != null)
                    builder.header(KEY_APPID, appid);

                // Millisecond clock value as decimal text; the same value goes into the header and
                // into the signed JSON.
                String noncestr = "" + System.currentTimeMillis();
                builder.header(KEY_NONCESTR, noncestr);

                String token = RetrofitRequestTool.getToken(mSP);
                if (token != null)
                    builder.header(KEY_TOKEN, token);

                // The ordered JSONObject keeps the insertion order appid, noncestr, key, which
                // fixes the hashed text; with fastjson's default settings a null appid is left out
                // of that text.
                JSONObject jsonObject = new JSONObject(true);
                jsonObject.put(KEY_APPID, appid);
                jsonObject.put(KEY_NONCESTR, noncestr);
                jsonObject.put("key", RetrofitRequestTool.getKey());


                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);

                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = request.body().contentType();
                if (contentType != null)
                    charset = contentType.charset(charset);

                String s = buffer.readString(charset);

                // The original body is not replaced; its bytes are only read here so they can be
                // appended to the signed text.
                builder.header(KEY_SIGN, getNewSign(jsonObject.toString(),s));
                KLog.e(s);

            }
            else
            {
                FormBody.Builder bodyBuilder = new FormBody.Builder();

                if (request.body() instanceof FormBody)
                {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++)
                    {
                        String key = formBody.encodedName(i);
                        String value = formBody.encodedValue(i);
                        // Empty names or values are dropped from both the rebuilt body and the
                        // signature.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                        {
                            bodyBuilder.addEncoded(key, value);
                            // The body keeps the encoded forms while the signature uses decoded
                            // values; a repeated name is sent twice but signed with its last value
                            // only.
                            params.put(URLDecoder.decode(key), URLDecoder.decode(value));
                        }
                    }
                }

                // Stays null unless the body is multipart, and that decides below whether the
                // added fields go to the multipart builder or the form builder.
                MultipartBody.Builder multipartBuilder = null;

                if (request.body() instanceof MultipartBody)
                {
                    MultipartBody multipartBody = (MultipartBody) request.body();
                    // Rebuilt with the body's own type (form-data), or it would go out as multipart/mixed.
                    multipartBuilder = new MultipartBody.Builder().setType(multipartBody.type());

                    for (int i = 0; i < multipartBody.size(); i++)
                    {
                        MultipartBody.Part part = multipartBody.parts().get(i);
                        multipartBuilder.addPart(part);

                        // The part's headers are read reflectively through RefInvokeUtil from its
                        // field named "headers".
                        Headers headers = (Headers) RefInvokeUtil.getField(MultipartBody.Part.class.getName(), part, "headers");

                        String h = headers.get("Content-Disposition");
                        String key;
                        String value;
                        int start = 0, end = 0;

                        // Only parts whose Content-Disposition contains both name= and the exact
                        // text fileName= are signed, as name mapped to file name; other parts are
                        // copied but left out of the signature.
                        if ((start = h.indexOf("name=")) != -1 && (end = h.indexOf("fileName=")) != -1)
                        {
                            // Skips past the opening quote: in form-data; name="img";
                            // fileName="a.png", "name=" sits at 11, start becomes 17, and key runs
                            // up to the next quote, giving "img".
                            start += "name=\"".length();
                            end += "fileName=\"".length();

                            key = h.substring(start, h.indexOf("\"", start));
                            value = h.substring(end, (h.indexOf("\"", end)));

                            params.put(URLDecoder.decode(key), URLDecoder.decode(value));
                        }
                    }
                }

                // From here both body kinds get the same fields; a POST body that is neither form
                // nor multipart is replaced by a form body holding only these added fields.
                String appid = RetrofitRequestTool.getAppid();
                if (appid != null)
                {
                    params.put(KEY_APPID, appid);
                    if (multipartBuilder != null)
                        multipartBuilder.addFormDataPart(KEY_APPID, appid);
                    else
                        bodyBuilder.addEncoded(KEY_APPID, appid);
                }

                String noncestr = "" + System.currentTimeMillis();
                params.put(KEY_NONCESTR, noncestr);
                if (multipartBuilder != null)
                    multipartBuilder.addFormDataPart(KEY_NONCESTR, noncestr);
                else
                    bodyBuilder.addEncoded(KEY_NONCESTR, noncestr);

                String token = RetrofitRequestTool.getToken(mSP);
                if (token != null)
                {
                    params.put(KEY_TOKEN, token);
                    if (multipartBuilder != null)
                        multipartBuilder.addFormDataPart(KEY_TOKEN, token);
                    else
                        bodyBuilder.addEncoded(KEY_TOKEN, token);
                }

                // sign is computed after appid, noncestr and token are in params, so it covers
                // them but not itself.
                if (multipartBuilder != null)
                    multipartBuilder.addFormDataPart(KEY_SIGN, getClientSign(params));
                else
                    bodyBuilder.addEncoded(KEY_SIGN, getClientSign(params));

                if (multipartBuilder != null)
                    builder.method(request.method(), multipartBuilder.build());
                else
                    builder.method(request.method(), bodyBuilder.build());

                // Logs the form fields only; for a multipart body bodyBuilder is empty and nothing
                // is printed.
                for (int i = 0; i < bodyBuilder.build().size(); i++)
                {
                    String name = bodyBuilder.build().encodedName(i);
                    // the auth token is not written to the log
                    String shown = KEY_TOKEN.equals(name) ? "***" : URLDecoder.decode(bodyBuilder.build().encodedValue(i), "utf-8");
                    KLog.e(name + " = " + shown);
                }

            }

            KLog.e(URLDecoder.decode(request.url().toString(), "utf-8"));
        }

        return chain.proceed(builder.build());
    }

    /**
     * Joins the entries in SortMap order as key=value& and then appends key=<shared key>; e.g.
     * {appid=a, noncestr=n, page=1} gives "appid=a&noncestr=n&page=1&key=K" before the digest and
     * upper-casing.
     */
    private static String getClientSign(Map<String, String> params)
    {
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet())
        {
            String value = params.get(key);
            sb.append(key);
            sb.append('=');
            sb.append(value);
            sb.append('&');
        }
        sb.append("key=");
        sb.append(RetrofitRequestTool.getKey());
        return EncryptionUtil.digest(sb.toString()).toUpperCase();
    }

    private class SortMap extends TreeMap<String, String>
    {
        public SortMap()
        {
            // Same ascending String order as in EncryptInterceptor's SortMap, so the signed text
            // is independent of field order in the request.
            super((arg0, arg1) -> -arg1.compareTo(arg0));

        }
    }

    /**
     * Hashes the JSON prefix and the raw body joined with no separator, upper-cased like
     * getClientSign.
     */
    private static String getNewSign(String s1,String s2)
    {

        return EncryptionUtil.digest(s1+s2).toUpperCase();
    }


}
