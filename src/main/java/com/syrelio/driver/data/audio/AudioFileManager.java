/*
 * Uploads recorded audio files for orders and deletes each file once the server reports success.
 * audioFileChecking lists a directory through the order repository, takes the order id from each
 * file name and hands the file to upload. upload posts the file as multipart form data on an IO
 * thread and handles the reply on the main thread. Files whose upload fails stay on disk for a
 * later check.
 */
package com.syrelio.driver.data.audio;

import android.media.AudioManager;
import android.util.Log;

import com.syrelio.driver.data.order.OrderRepository;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioFileManager {
    private static final String Tag = AudioManager.class.getSimpleName();

    private OrderRepository mOrderRepository;

    public AudioFileManager(OrderRepository orderRepository){
        mOrderRepository = orderRepository;
    }

    /**
     * 列出目录内的音频文件，判断上传
     */
    public void audioFileChecking(String path){
        mOrderRepository.localFileChecking(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String[] strings) -> {
                    for(String s : strings) {
                        // Names follow the orderId_timestamp.mp3 pattern that
                        // AudioRecordHelp.getPath builds, so the text before the first underscore
                        // is the order id; abc_<timestamp>.mp3 gives abc. An id that itself
                        // contains an underscore is cut at its first underscore.
                        String orderId = s.split("_")[0];
                        upload(orderId,path+ File.separator+s);
                    }
                });
    }

    /**
     * @param oderID 订单ID
     * @param filePath 文件路径
     */
    public void upload(String oderID,String filePath) {
        File file = new File(filePath);
        RequestBody fileRq = RequestBody.create(MediaType.parse("audio/mp3"), file);
        // The server gets two form parts: the audio under "file" and the order id under
        // "orderUuid".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRq);
        MultipartBody.Part part = MultipartBody.Part.createFormData("orderUuid",oderID);
        mOrderRepository.upload(body, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseBody responseBody) -> {
                    try {
                        // 响应体只能读取一次
                        String result = responseBody.string();
                        JSONObject jo = new JSONObject(result);
                        // Only a reply whose success field is true deletes the file. A missing or
                        // non-boolean field throws JSONException, which is caught and printed and
                        // leaves the file in place.
                        if(jo.getBoolean("success")){
                            boolean delete = new File(filePath).delete();
                            Log.i(Tag,delete+"");
                        };
                        Log.i(Tag,result);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }, (Throwable e) -> {
                    Log.i(Tag, "＝＝＝upload error＝＝＝" + e.toString());
                }, () -> {
                    Log.i(Tag, "onCompleted");
                });
    }
}
