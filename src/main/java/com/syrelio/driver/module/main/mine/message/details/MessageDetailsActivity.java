/*
 * Single-message detail screen. start puts the MessageVO into the intent under one key, and
 * onCreate reads it back with getSerializableExtra. When the message is missing, the screen
 * closes; otherwise bindMessage fills the title, time and body views.
 */
package com.syrelio.driver.module.main.mine.message.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.util.TimeUtils;

/**
 * 消息详情: shows one system message in full (title, send time and text). The message travels in
 * the "MESSAGE_DETAILS" extra, the key SocketService also uses for its notifications.
 */
public class MessageDetailsActivity extends BaseActivity {

    /**
     * Used by both start and onCreate, so writer and reader always agree on the key.
     */
    private static final String KEY_MESSAGE = "MESSAGE_DETAILS";

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_message_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message_time)
    TextView mTvTime;
    @BindView(R.id.tv_message_content)
    TextView mTvContent;

    public static void start(Context context, MessageVO message) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        mHeadView.setTitle("消息详情");

        MessageVO message = (MessageVO) getIntent().getSerializableExtra(KEY_MESSAGE);
        // Without a message there is nothing to show, so the screen closes at once.
        if (message == null) {
            finish();
            return;
        }
        bindMessage(message);
    }

    /**
     * The send time is preferred; a message that has none falls back to its creation time.
     */
    private void bindMessage(MessageVO message) {
        // A null or empty title falls back to the generic 系统消息 heading.
        mTvTitle.setText(TextUtils.isEmpty(message.title) ? "系统消息" : message.title);
        long time = message.sendTime != 0 ? message.sendTime : message.createTime;
        // Worked case: with sendTime and createTime both 0 the time line stays blank; any nonzero
        // value is formatted by TimeUtils.
        mTvTime.setText(time == 0 ? "" : TimeUtils.formatDateTime(time));
        mTvContent.setText(message.content);
    }
}
