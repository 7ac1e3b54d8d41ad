/*
 * Carries one pushed message for the driver app, including its target, its send and read state and
 * a link to open. Each field names its JSON key explicitly, matching the field name, and
 * createFrom copies an entity into it by a fastjson round trip. It is Serializable, so a message
 * can be written out whole with Java serialization.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.MessageEntity;

import java.io.Serializable;

/**
 * All numeric fields are primitives, so any key missing from the JSON, such as a readTime that was
 * never set, reads as 0 rather than null.
 */
public class MessageVO implements Serializable {
    //uuid
    @JSONField(name = "uuid")
    public String uuid;
    //    代理Uuid
    @JSONField(name = "agentUuid")
    public String agentUuid;
    //    绑定该终端应用程序ID
    @JSONField(name = "appid")
    public String appid;
    //    公司Uuid
    @JSONField(name = "companyUuid")
    public String companyUuid;
    //    创建时间
    @JSONField(name = "createTime")
    public long createTime;
    // 创建人Uuid
    @JSONField(name = "creator")
    public String creator;
    //    业务类型数据id
    @JSONField(name = "objectUuid")
    public String objectUuid;
    //    描述图片
    @JSONField(name = "pic")
    public String pic;
    //    说明
    @JSONField(name = "push")
    public String push;
    @JSONField(name = "title")
    public String title;
    //    业务类型
    @JSONField(name = "businessType")
    public int businessType;
    //    发送类型
    @JSONField(name = "sendType")
    public int sendType;
    //    请求状态 0待发送 1已发送 2发送延迟 3发送失败
    @JSONField(name = "status")
    public int status;
    //    目标姓名
    @JSONField(name = "targetName")
    public String targetName;
    //    目标手机号
    @JSONField(name = "targetDriverMobile")
    public String targetDriverMobile;
    //    类型
    @JSONField(name = "type")
    public int type;
    //    更新时间
    @JSONField(name = "updateTime")
    public long updateTime;
    //    更新人Uuid
    @JSONField(name = "updater")
    public String updater;
    //    阅读时间
    @JSONField(name = "readTime")
    public long readTime;
    //    长文本
    @JSONField(name = "content")
    public String content;
    //    发送时间
    @JSONField(name = "sendTime")
    public long sendTime;
    //    跳转链接
    @JSONField(name = "linkUrl")
    public String linkUrl;
    //    发送对象 0 乘客app 1司机app
    @JSONField(name = "sendObject")
    public int sendObject;

    /**
     * A null entity gives an empty message whose numeric fields are 0 and whose strings are null.
     */
    public static MessageVO createFrom(MessageEntity messageEntity) {
        if (messageEntity == null) {
            return new MessageVO();
        }
        String jsonString = JSON.toJSONString(messageEntity);
        return JSON.parseObject(jsonString, MessageVO.class);
    }
}
