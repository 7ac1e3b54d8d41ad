/*
 * Wraps one help question with its title and link so it can be handed between Android components
 * as a Parcelable. It is filled from a problem entity by a fastjson round trip that reads the
 * linkUrl key into link_url.
 */
package com.syrelio.driver.module.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.ProblemEntity;

public class FaqVO implements Parcelable {
    // 问题名字
    @JSONField(name = "title")
    public String title;
    // 问题链接
    @JSONField(name = "linkUrl")
    public String link_url;

    public FaqVO() {
    }

    /**
     * Must read the strings in the same order writeToParcel writes them, title then link, or the
     * two values swap.
     */
    protected FaqVO(Parcel in) {
        title = in.readString();
        link_url = in.readString();
    }

    public static FaqVO createFrom(ProblemEntity problemEntity) {
        if (problemEntity == null) {
            return new FaqVO();
        }
        String jsonString = JSON.toJSONString(problemEntity);
        return JSON.parseObject(jsonString, FaqVO.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link_url);
    }

    public static final Creator<FaqVO> CREATOR = new Creator<FaqVO>() {
        @Override
        public FaqVO createFromParcel(Parcel in) {
            return new FaqVO(in);
        }

        @Override
        public FaqVO[] newArray(int size) {
            return new FaqVO[size];
        }
    };
}
