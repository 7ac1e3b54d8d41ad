/*
 * Rewrites each outgoing request body into an encrypted form before passing the request on. A body
 * whose content type is exactly JSON with a UTF-8 charset is read as text. It is encrypted with
 * the embedded key through RsaUtil, Base64-encoded and sent as the single JSON field "encryption".
 * A form body is decoded into a key-sorted map, serialized to JSON by getRSASign, encrypted the
 * same way and sent as the single form field "params". Other bodies, and JSON bodies whose
 * encryption throws, go out unchanged; headers are never altered.
 */
package com.cynemex.network.Interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.utils.RsaUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();

        SortMap params = new SortMap();
        Request.Builder builder = chain.request().newBuilder();
        // MediaType.equals compares the full type text, so "application/json" with no charset, or
        // a charset spelled differently, takes the form branch instead.
        if (request.body() != null && MediaType.parse("application/json; charset=UTF-8").equals(request.body().contentType()))
        {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = request.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            String s = buffer.readString(charset);
            JSONObject jsonObject = new JSONObject();
            try
            {
                String content = RsaUtil.encodeBase64(RsaUtil.encrypt(s, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0bdRCaU0XxwrN8XBRKzSYMDUF\nh1tcB4VdG1eRXhyl+CdJfmQGLqi4/raAK/FgCOxqlVcTX66OugrZbX/Ajz0geupn\n7jasdVhASyLz4OqYo21ZxWSX9lQHj/rIEqpDsfLcNSYm7dyIy6QVaSR0s3I18dG0\ncuc1+nojzOnU7iJxLQIDAQAB"));
                jsonObject.put("encryption",content);
                Log.e("EncryptInterceptor", JSON.toJSONString(jsonObject));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The key is present only when encrypt and encodeBase64 both succeeded; otherwise the
            // builder keeps the original body.
            if (jsonObject.containsKey("encryption"))
            {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
                builder.method(request.method(), body);
            }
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
                    // Pairs with an empty name or an empty value are dropped, so they are neither
                    // encrypted nor sent.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                    {
                        // SortMap orders keys ascending, and a repeated name keeps only its last
                        // value; e.g. b=2&a=1&a=3 becomes the map a→3, b→2 before getRSASign.
                        params.put(URLDecoder.decode(key), URLDecoder.decode(value));
                    }
                }
            }
            try
            {
                String content = RsaUtil.encodeBase64(RsaUtil.encrypt(getRSASign(params), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0bdRCaU0XxwrN8XBRKzSYMDUF\nh1tcB4VdG1eRXhyl+CdJfmQGLqi4/raAK/FgCOxqlVcTX66OugrZbX/Ajz0geupn\n7jasdVhASyLz4OqYo21ZxWSX9lQHj/rIEqpDsfLcNSYm7dyIy6QVaSR0s3I18dG0\ncuc1+nojzOnU7iJxLQIDAQAB"));
                bodyBuilder.add("params",content);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            // Only form requests get the new body; for any other body the request is sent as it
            // was and the "params" field is discarded.
            if (request.body() instanceof FormBody)
            {
                RequestBody body = bodyBuilder.build();
                builder.method(request.method(), body);
            }
        }

        return chain.proceed(builder.build());
    }

    private class SortMap extends TreeMap<String, String>
    {
        SortMap()
        {
            // Negating the reversed comparison gives plain ascending String order: comparing "a"
            // with "b" yields -("b".compareTo("a")) = -1.
            super((arg0, arg1) -> -arg1.compareTo(arg0));

        }
    }

    private static String getRSASign(Map<String, String> params)
    {
        return JSON.toJSONString(params);
    }
}
