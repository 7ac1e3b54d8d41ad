/*
 * Extends the ongoing order presenter with audio recording. startRecording initialises the
 * recorder, starts it for an order and keeps the path it reports. stopRecordingAndUpload stops the
 * recorder and passes that path with the order uuid to AudioFileManager, which is built on the
 * same order repository. The two calls are meant to run in that order, since audioPath stays null
 * until startRecording has set it.
 */
package com.syrelio.driver.module.order.ongoing;

import android.content.Context;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.audio.AudioFileManager;
import com.syrelio.driver.data.audio.AudioRecordHelp;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class AudioRecordOrderOngoingPresenter extends OrderOngoingPresenter{

    private AudioFileManager audioFileManager;
    private AudioRecordHelp audioRecordHelp;
    /**
     * Written by startRecording and read by stopRecordingAndUpload; a second startRecording
     * overwrites it.
     */
    private String audioPath;

    OrderRepository orderRepository2;

    @Inject
    public AudioRecordOrderOngoingPresenter(OrderOngoingContract.View view, AMapManager mapManager,
                                            OrderRepository orderRepository,
                                            UserRepository userRepository, ConfigRepository configRepository) {
        super(view, mapManager, orderRepository, userRepository, configRepository);
        orderRepository2 = orderRepository;
        // Both are created here, once per presenter, rather than injected.
        audioFileManager = new AudioFileManager(orderRepository);
        audioRecordHelp = new AudioRecordHelp();
    }

    public void startRecording(Context context, String orderUuid) {
        if(audioRecordHelp != null) {
            // init runs before every startRecord, so each recording starts from a freshly
            // initialised recorder.
            audioRecordHelp.init();
            audioRecordHelp.startRecord(context, orderUuid);
            // The path is taken from the recorder, so that stopRecordingAndUpload uploads the same
            // file that startRecording writes for this orderUuid.
            audioPath = audioRecordHelp.getRecordPath();
        }
    }

    /**
     * The upload runs outside the null check, so it is attempted even when no recorder exists,
     * with whatever audioPath holds.
     */
    public void stopRecordingAndUpload(String orderUuid) {
        if(audioRecordHelp != null) {
            audioRecordHelp.stopRecord();
        }
        audioFileManager.upload(orderUuid, audioPath);
    }
}
