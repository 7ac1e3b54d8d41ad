/*
 * A thin repository that forwards the two face-check calls to RecognitionRemoteSource and returns
 * the server's JSON text unparsed, so callers parse it and handle errors. The calls must run in
 * order: getBizToken first, then the SDK run, then verify with the biz_token and faceSign from the
 * first reply plus the SDK result.
 */
package com.syrelio.driver.data.recognition;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.recognition.remote.RecognitionRemoteSource;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Face (liveness) check before going on duty: get a biz token, run the SDK, then have the server
 * verify the SDK's result. Nothing is cached; every call goes to the server.
 */
@Singleton
public class RecognitionRepository {

    /**
     * The only collaborator the two methods use.
     */
    private RecognitionRemoteSource mRemoteSource;

    private SP mSP;

    @Inject
    public RecognitionRepository(RecognitionRemoteSource remoteSource, SP sp) {
        mRemoteSource = remoteSource;
        mSP = sp;
    }

    /**
     * @param bizType        liveness type, "meglive"
     * @param comparisonType 0 liveness only, 1 compared with the driver's photo
     * @return JSON text with biz_token and faceSign
     */
    public Observable<String> getBizToken(String bizType, int comparisonType) {
        // Returns the remote Observable unchanged, so nothing happens until it is subscribed.
        return mRemoteSource.getBizToken(bizType, comparisonType);
    }

    /**
     * @param bizToken the token from getBizToken
     * @param deltaHex the SDK's result, hex-encoded
     * @param faceSign the faceSign from getBizToken
     * @return JSON text with result_code (1000 = passed)
     */
    public Observable<String> verify(String bizToken, String deltaHex, String faceSign) {
        // Arguments are passed straight on; deltaHex reaches the remote source as megLiveData.
        return mRemoteSource.verify(bizToken, deltaHex, faceSign);
    }
}
