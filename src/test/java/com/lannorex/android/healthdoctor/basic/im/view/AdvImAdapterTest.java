/*
 * Checks that the chat adapter picks a different row holder by message kind and side, and that
 * each holder binds the message's text, call result or voice length. Rows are made through the
 * adapter's own onCreateViewHolder and onBindViewHolder, with no RecyclerView. Only the adapter's
 * type mapping and binding are under test.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.message.MessageItem;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AdvImAdapterTest extends AppTest {

    /**
     * Wraps the content in a private message from s1 with the given object name. The type argument
     * goes into seqNo, which the cases below show deciding the holder class, and the sender's
     * display name goes into content.
     */
    static MessageItem item(int type, String objectName, MessageContent content, String name) {
        Message message = Message.obtain("s1", Conversation.ConversationType.PRIVATE, content);
        message.setObjectName(objectName);
        MessageItem item = new MessageItem();
        item.setSeqNo(type);
        item.setContent(name);
        item.setMessage(message);
        return item;
    }

    /**
     * Inflates into a detached FrameLayout so the row gets layout params, then binds the position,
     * as a RecyclerView would for one row.
     */
    RecyclerView.ViewHolder row(AdvImAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void ownAndOtherRowsTakeTheirOwnHolders() {
        AdvImAdapter adapter = new AdvImAdapter(null);
        // Per the casts below, types 0 and 3 give own-side holders and 10 and 11 give
        // answering-side ones; text, call and voice each get their own holder.
        adapter.appendItem(item(0, "RC:TxtMsg", TextMessage.obtain("按时服药"), "张明"), false);
        adapter.appendItem(item(10, "RC:TxtMsg", TextMessage.obtain("好的"), "陈静"), false);
        adapter.appendItem(item(3, "RC:VCHangup", new CallHangupMessage(RongCallCommon.CallDisconnectedReason.HANGUP), "张明"), false);
        adapter.appendItem(item(11, "RC:HQVCMsg", HQVoiceMessage.obtain(Uri.parse("file:///v.m4a"), 5), "陈静"), false);

        AdvImAdapter.OwnTextViewHolder own = (AdvImAdapter.OwnTextViewHolder) row(adapter, 0);
        // The name label shows only the last character of the two-character sender name.
        assertEquals("明", own.txvName.getText().toString());
        assertEquals("按时服药", own.txvContent.getText().toString());
        AdvImAdapter.AnswerTextViewHolder other = (AdvImAdapter.AnswerTextViewHolder) row(adapter, 1);
        assertEquals("静", other.txvName.getText().toString());
        AdvImAdapter.OwnCallViewHolder call = (AdvImAdapter.OwnCallViewHolder) row(adapter, 2);
        // The HANGUP reason on the own side is bound as a fixed label, not as the enum's name.
        assertEquals("己方挂断", call.txvContent.getText().toString());
        AdvImAdapter.AnswerVoiceViewHolder voice = (AdvImAdapter.AnswerVoiceViewHolder) row(adapter, 3);
        // Only the prefix is checked: the 5-second duration comes first and any unit text may
        // follow.
        assertTrue(voice.txvVoice.getText().toString().startsWith("5"));
    }
}
