/*
 * Forwards the face-check calls to RecognitionApi and returns its Observables unchanged, so the
 * JSON stays unparsed and network errors reach the caller as Observable errors.
 */
package com.syrelio.driver.data.recognition.remote;

import android.content.Context;

import com.syrelio.driver.api.RecognitionApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * Network side of the face check: both calls go to RecognitionApi and return the server's JSON
 * text.
 */
public class RecognitionRemoteSource {

    private Context mContext;

    /**
     * Set once in the constructor and used by both calls.
     */
    private RecognitionApi mRecognitionApi;

    @Inject
    public RecognitionRemoteSource(Context context, RecognitionApi recognitionApi) {
        mContext = context;
        mRecognitionApi = recognitionApi;
    }

    /**
     * JSON text {"biz_token":..,"faceSign":..} for the liveness SDK.
     */
    public Observable<String> getBizToken(String livenessType, int comparisonType) {
        // The parameter order matches the repository's: the type, then the comparison mode, 0 or
        // 1.
        return mRecognitionApi.getBizToken(livenessType, comparisonType);
    }

    /**
     * JSON text with result_code (1000 = passed).
     */
    public Observable<String> verify(String bizToken, String megLiveData, String faceSign) {
        // megLiveData is the hex-encoded SDK result that the repository calls deltaHex.
        return mRecognitionApi.verifyLiveness(bizToken, megLiveData, faceSign);
    }
}
