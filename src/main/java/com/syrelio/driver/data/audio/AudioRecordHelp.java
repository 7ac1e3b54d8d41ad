/*
 * Records microphone audio as 16-bit stereo PCM at 44100 Hz on a background thread and encodes it
 * to an MP3 file with LAME as it reads. Callers first call init to create the AudioRecord, then
 * startRecord to pick the output path and start the thread, and finally stopRecord to end the loop
 * and release the recorder. run depends on the recorder and buffer size that init sets.
 */
package com.syrelio.driver.data.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.github.axet.lamejni.Lame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecordHelp implements Runnable {

    private int audioSource = MediaRecorder.AudioSource.MIC;
    //录音的采样频率
    private int sampleRateInHz = 44100;
    //编码比特率
    private int brate = 16;
    private int quality = 10;

    //录制通道
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    //输出的通道数
    private int outChanel = 2;
    //录制编码格式
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //音频录制实例
    private AudioRecord mAudioRecord;
    //录音的缓冲
    private int bufferSizeInBytes = 0;
    //录制状态
    private boolean isRecording = false;

    private Thread       mThread;
    private String       mPath;

    //音频路径
    public static String getCachePath(Context context){
        String path;
        // Uses the external cache when external storage is mounted and the internal cache
        // otherwise, both under a record subfolder.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            path = context.getExternalCacheDir().getAbsolutePath() + File.separator + "record";
        }else{
            path = context.getCacheDir().getAbsolutePath() + File.separator + "record";
        }
        return path;
    }

    public static String getPath(Context context,String oderID){
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        File dirFile = new File(getCachePath(context));
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        // The file name is orderId_yyyyMMddHHmmss.mp3; the part before the underscore is what
        // AudioFileManager reads back as the order id.
        return dirFile.getAbsolutePath()+File.separator+ oderID +"_"+format.format(date)+".mp3";
    }

    private short[] toShortArray(byte[] bt) {
        // Two bytes make one sample, assembled little-endian: bytes 0x34, 0x12 become 0x1234. An
        // odd trailing byte is dropped.
        int samples = bt.length >> 1;
        short[] out = new short[samples];
        for (int i = 0; i < samples; i++)
            out[i] = (short) ((bt[i * 2] & 0xff) | ((bt[i * 2 + 1] & 0xff) << 8));
        return out;
    }

    //初始化录音配置
    public void init(){
        //录制的最小缓存大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes);
    }

    /**
     * 录制子线程，用于数据读取
     */
    @Override
    public void run() {
        isRecording = true;
        // startRecording sits outside the try, so a recorder that init never created throws here
        // instead of being logged.
        mAudioRecord.startRecording();

        Lame lame = new Lame();
        lame.open(outChanel, sampleRateInHz, brate, quality);

        FileOutputStream fos = null;
        try {
            fos =new FileOutputStream(mPath);
            byte[] data = new byte[bufferSizeInBytes];
            // The loop ends when stopRecord clears isRecording or the recorder leaves the
            // recording state. Reads that return zero or a negative error code are skipped.
            while (isRecording && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                if(mAudioRecord.read(data, 0, bufferSizeInBytes) > 0) {
                    short[] buffer = toShortArray(data);
                    byte[] mp3buf = lame.encode(buffer, 0, buffer.length);
                    fos.write(mp3buf);
                }
            }
            lame.close();
        } catch (Throwable t) {
            Log.e(AudioRecordHelp.class.getSimpleName(),  "Recording Failed");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public void startRecord(Context context,String oderID){
        String path = getPath(context,oderID);
        this.mPath = path;
        // If a thread already exists, only the path changes and no new thread starts.
        if(mThread==null){
            mThread = new Thread(this);
            mThread.start();
        }
    }


    /**
     * The file the running recording is written to, null before startRecord.
     */
    public String getRecordPath() {
        return mPath;
    }

    public void stopRecord(){
        // Clearing the flag lets the loop in run exit. stop is called only on a recorder that
        // initialized, and the recorder is then released.
        this.isRecording = false;
        if(mAudioRecord != null){
            if(mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED){//初始化成功
                mAudioRecord.stop();//停止录音
            }
            if(mAudioRecord != null){
                mAudioRecord.release();//释放资源
            }
        }
    }
}
