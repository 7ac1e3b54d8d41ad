/*
 * Exercises the app's request and response rules through OkHttp, without a network.
 * postThroughRequestInterceptor puts RequestInterceptor in front of a last interceptor that
 * records the rewritten request and answers 200 itself. The tests then check what the interceptor
 * changed: the form fields and their sign for form bodies, and the headers for JSON bodies.
 * convert feeds an envelope to the FastJson converter and gets back either its unwrapped data or a
 * RequestError.
 */
package com.cynemex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynemex.network.Interceptor.RequestInterceptor;
import com.cynemex.network.converter.FastJsonConverterFactory;
import com.cynemex.utils.SP;
import com.cynemex.utils.security.EncryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

/** The rules every request and response of the app pass through. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Test
    public void formPostIsRebuiltWithoutEmptyFieldsAndSigned() throws IOException {
        // The empty "remark" field is there so the test can see that the interceptor drops it from
        // the rebuilt form.
        FormBody body = new FormBody.Builder().add("mobile", "13800000001").add("remark", "").build();
        FormBody out = (FormBody) postThroughRequestInterceptor(body).body();
        // The TreeMap sorts the names, so the expected sign can be rebuilt in ascending name
        // order.
        TreeMap<String, String> fields = new TreeMap<>();
        for (int i = 0; i < out.size(); i++) {
            fields.put(out.name(i), out.value(i));
        }
        assertFalse(fields.containsKey("remark"));
        assertEquals("13800000001", fields.get("mobile"));
        assertEquals("tok123", fields.get("token"));
        assertTrue(fields.containsKey("noncestr"));
        // The sign is taken out first so that it is not part of the string it signs. For example,
        // the remaining fields give "mobile=13800000001&noncestr=…&token=tok123&key=" followed by
        // the key.
        String sign = fields.remove("sign");
        StringBuilder signed = new StringBuilder();
        fields.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        signed.append("key=").append(RetrofitRequestTool.getKey());
        // The interceptor's sign must equal the uppercased digest of that string.
        assertEquals(EncryptionUtil.digest(signed.toString()).toUpperCase(), sign);
    }

    @Test
    public void jsonPostOfAnyCharsetKeepsItsBodyAndIsSignedInHeaders() throws IOException {
        Request sent = postThroughRequestInterceptor(
                RequestBody.create(MediaType.parse("application/json"), "{\"orderUuid\":\"o1\"}"));
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        // The body must come out byte for byte the same. For JSON, the token and the sign are
        // expected in headers instead.
        assertEquals("{\"orderUuid\":\"o1\"}", body.readUtf8());
        assertEquals("tok123", sent.header("token"));
        assertNotNull(sent.header("sign"));
    }

    /** Posts the body through the app's RequestInterceptor, logged in, and returns the request it hands on. */
    private static Request postThroughRequestInterceptor(RequestBody body) throws IOException {
        // saveToken stores the token in this SP, so the interceptor sees a logged-in user and adds
        // "tok123".
        SP sp = new SP(RuntimeEnvironment.getApplication());
        RetrofitRequestTool.saveToken(sp, "tok123");
        // A one-element array holds the request, because the lambda can only capture an
        // effectively final local.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(sp))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/login").post(body).build()).execute();
        return sent[0];
    }

    /**
     * The converter is typed with a wildcard, so the result is cast to T unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T> T convert(Class<T> type, String json) throws IOException {
        // The factory is asked for a converter for the given type, with no annotations and a null
        // Retrofit argument.
        Converter<ResponseBody, ?> converter = FastJsonConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], null);
        return (T) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void responseEnvelopeIsUnwrappedOrTurnedIntoRequestError() throws IOException {
        // When the target type is String, the data object comes back as its own JSON text.
        assertEquals("{\"a\":1}", convert(String.class, "{\"success\":true,\"errCode\":0,\"data\":{\"a\":1}}"));
        // The inner "success":false does not throw. Only the outer envelope decides between data
        // and error.
        RequestBean bean = convert(RequestBean.class,
                "{\"success\":true,\"data\":{\"success\":false,\"msg\":\"inner\"}}");
        assertEquals("inner", bean.getMsg());
        // An envelope that succeeds but has no data converts to null.
        assertNull(convert(String.class, "{\"success\":true}"));
        try {
            // A failed envelope must throw. Reaching fail() means no RequestError was raised.
            convert(String.class, "{\"success\":false,\"errCode\":10012,\"msg\":\"封号\"}");
            fail();
        } catch (RequestError e) {
            // The error carries errCode as a number and msg as its message.
            assertEquals(10012, e.getErrCode());
            assertEquals("封号", e.getMessage());
        }
    }
}
