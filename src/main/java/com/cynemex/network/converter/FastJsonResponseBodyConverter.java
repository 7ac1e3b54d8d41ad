/*
 * Turns a Retrofit response body into the requested type with fastjson, unwrapping the RequestBean
 * envelope first. Responses for ApiEntity are parsed straight to that type. For any other type, a
 * body that does not parse as a RequestBean is treated as Base64 text, decrypted with the embedded
 * key through RsaUtil, and then parsed as the envelope. A true success flag yields the data field,
 * returned raw for String and parsed otherwise. A false flag throws RequestError, and a missing
 * flag returns the whole text for String or parses it as the target type.
 */
package com.cynemex.network.converter;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.ApiEntity;
import com.cynemex.network.RequestBean;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RsaUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert a ResponseBody to T using fastjson.
 */
public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    FastJsonResponseBodyConverter(Type type){
        this.type = type;
    }

    @Override public T convert(ResponseBody value) throws IOException {

        // string() consumes the whole body, so it can be read only once.
        String json = value.string();
        if (type!=ApiEntity.class) {
            //试着解析为RequestBean对象
            RequestBean baseBean = null;
            try {
                baseBean = JSON.parseObject(json, RequestBean.class);
            } catch (Exception e) {
                // Strips every double quote so the remaining text can be Base64-decoded below;
                // baseBean stays null.
                json = json.replace("\"", "");
            }
            //null 说明是加密数据返回的非json格式，需要手动解密
            if (baseBean == null) {
                // The literal text error, like a failed decrypt below, yields null instead of an
                // exception.
                if ("error".equals(json)){
                    return null;
                }

                String content = null;
                try {
                    content = RsaUtil.decrypt(RsaUtil.decodeBase64(json), "RSA_PRIVATE_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (content == null){
                    return null;
                }

                baseBean = JSON.parseObject(content, RequestBean.class);
                json = content;
            }

            //解析为RequestBean后、如果成功字段为null，目标类型为String时直接返回原文
            if (baseBean.getSuccess() == null) {
                if (type==String.class){
                    return (T) json;
                }
            } else {
                if (baseBean != null && baseBean.getSuccess()) {
                    if (type == String.class){
                        return (T) baseBean.getData();
                    } else {

                        json = baseBean.getData();

                    }
                } else {
                    throw new RequestError(baseBean);
                }
            }
        }

        // Reached for ApiEntity, for a missing success flag with a non-String type, or with the
        // data field after a true flag.
        return JSON.parseObject(json,type);
    }
}
