package com.syrelio.driver.constant;

/**
 * Face ID
 */
public class FaceId {
    /**
     * 旷视FaceId地址
     */
    public static final String BASE_URL = "https://api.megvii.com";
    /**
     * 获取BIZ TOEKN 接口地址
     */
    public static final String BIZ_TOKEN_URL = BASE_URL + "/faceid/v3/sdk/get_biz_token";
    /**
     * 提交验证结果地址
     */
    public static final String VERIFY_URL = BASE_URL + "/faceid/v3/sdk/verify";
    /**
     * 签名的算法
     */
    public static final String SIGN_ALGORITHM = "hmac_sha1";
}
