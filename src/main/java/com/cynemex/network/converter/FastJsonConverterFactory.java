/*
 * Plugs FastJsonResponseBodyConverter into Retrofit for response bodies.
 */
package com.cynemex.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory handing every response body to {@link FastJsonResponseBodyConverter}.
 * Request bodies are not converted (all endpoints send form fields).
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so Retrofit uses this factory for all
        // response bodies and never asks factories added after it. The annotations are ignored.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
