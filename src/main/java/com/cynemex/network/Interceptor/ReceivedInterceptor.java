/*
 * Watches every response for a Set-Cookie header. When one is present, its name=value part is
 * stored as the "Cookie" header through RetrofitRequestTool.addHeader with the shared SP. The
 * response itself is returned untouched.
 */
package com.cynemex.network.Interceptor;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;

public class ReceivedInterceptor implements Interceptor
{

    private final SP mSP;

    public ReceivedInterceptor(SP sp)
    {
        mSP = sp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Response response = chain.proceed(chain.request());

        // 拦截Header中的数据
        if (response.header("Set-Cookie") != null && !response.header("Set-Cookie").isEmpty())
        {
            StringBuffer sb = new StringBuffer();
            // response.header returns the last Set-Cookie value, and split keeps the text before
            // the first ';', e.g. "sid=abc; Path=/" gives "sid=abc".
            Observable.just(response.header("Set-Cookie"))
                    .map(cookie -> cookie.split(";")[0])
                    .subscribe(cookie ->
                    {
                        RetrofitRequestTool.addHeader(mSP, "Cookie", cookie);
                    });
        }

        return response;
    }
}
