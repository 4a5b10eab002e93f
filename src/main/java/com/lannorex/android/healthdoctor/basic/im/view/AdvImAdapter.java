/*
 * Feeds a RecyclerView chat list from the items list: getItemViewType returns each MessageItem's
 * getSeqNo, onCreateViewHolder turns that number into one of eight holder classes, and
 * onBindViewHolder dispatches by holder class to a bind method that fills the name initial, the
 * time header and the text, voice, image or call content cast from the item's message. Rows arrive
 * through prependItems and appendItem, which update items before notifying the adapter and the
 * ItemListener, optionally through messageHandler. All voice rows share one voicePlayer, image
 * taps go to the listener, and release drops pending handler messages and frees the player.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;

import app.media.audio.AnimSoundPlayer;
import app.chat.message.MessageItem;
import app.utils.ClickUtil;
import app.utils.DateUtil;

import com.bumptech.glide.Glide;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话-适配器
 *
 */

public class AdvImAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor; appendItem with flag true posts what=1 here so the insert notice
     * runs on this handler's thread.
     */
    public Handler messageHandler;
    /**
     * One player shared by every voice row of this adapter; both voice holders call play on it.
     */
    public AnimSoundPlayer voicePlayer;
    /**
     * May be null; every use of it is null-checked.
     */
    public ItemListener listener;
    /**
     * Backing list in display order; an index equals the adapter position, so getItem,
     * bindDatetime and the click handlers all read it by position.
     */
    public ArrayList<MessageItem> items = new ArrayList<>();

    /**
     * Stores the listener, then builds the handler and the voice player; the handler takes
     * Looper.myLooper(), so its messages run on whichever thread calls this constructor.
     */
    public AdvImAdapter(ItemListener listener) {
        this.listener = listener;
        initMessageHandler();
        initVoicePlayer();
    }

    public final void initVoicePlayer() {
        voicePlayer = new AnimSoundPlayer();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items and returns null only if a
     * null was stored.
     */
    public MessageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's getSeqNo as the view type, which onCreateViewHolder maps to a layout and
     * holder. A null item falls back to the base value 0, which lands in the default text layout,
     * and onBindViewHolder then skips it.
     */
    @Override
    public int getItemViewType(int position) {
        MessageItem item = getItem(position);
        if (item != null)
            return item.getSeqNo();
        else
            return super.getItemViewType(position);
    }

    /**
     * Dispatches on the holder's class, not on the item; each bind method casts the message
     * content to the type its holder expects, so an item whose seqNo points at the wrong layout
     * fails with ClassCastException there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MessageItem item = getItem(position);
        if (item == null) return;

        if (holder instanceof AdvImAdapter.OwnTextViewHolder) {
            bindOwnText((AdvImAdapter.OwnTextViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.OwnVoiceViewHolder) {
            bindOwnVoice((AdvImAdapter.OwnVoiceViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.OwnPhotoViewHolder) {
            bindOwnPhoto((AdvImAdapter.OwnPhotoViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.OwnCallViewHolder) {
            bindOwnCall((AdvImAdapter.OwnCallViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.AnswerTextViewHolder) {
            bindAnswerText((AdvImAdapter.AnswerTextViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.AnswerVoiceViewHolder) {
            bindAnswerVoice((AdvImAdapter.AnswerVoiceViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.AnswerPhotoViewHolder) {
            bindAnswerPhoto((AdvImAdapter.AnswerPhotoViewHolder) holder, item, position);
        } else if (holder instanceof AdvImAdapter.AnswerCallViewHolder) {
            bindAnswerCall((AdvImAdapter.AnswerCallViewHolder) holder, item, position);
        }


    }

    /**
     * View types 1, 2 and 3 give the own voice, photo and call rows, 10 to 13 the answer text,
     * voice, photo and call rows, and any other number, including 0, the own text row; layouts are
     * inflated without attaching to parent, as RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493069, parent, false);
                return new AdvImAdapter.OwnVoiceViewHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493067, parent, false);
                return new AdvImAdapter.OwnPhotoViewHolder(itemView);
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493066, parent, false);
                return new AdvImAdapter.OwnCallViewHolder(itemView);
            case 10:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493064, parent, false);
                return new AdvImAdapter.AnswerTextViewHolder(itemView);
            case 11:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493065, parent, false);
                return new AdvImAdapter.AnswerVoiceViewHolder(itemView);
            case 12:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493063, parent, false);
                return new AdvImAdapter.AnswerPhotoViewHolder(itemView);
            case 13:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493062, parent, false);
                return new AdvImAdapter.AnswerCallViewHolder(itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131493068, parent, false);
                return new AdvImAdapter.OwnTextViewHolder(itemView);
        }

    }


    /**
     * Shows the time header on the first row and on any row sent more than ten minutes (600000 ms)
     * after the row before it. For example, a previous sentTime of 1000000 and a current one of
     * 1700000 differ by 700000, so the header shows; a gap of exactly 600000 hides it because the
     * test is strictly greater.
     */
    public final void bindDatetime(TextView txvDatetime, MessageItem item, int position) {
        boolean isShowTime = position == 0;
        if (!isShowTime) {
            // Reads position - 1, so for every position above 0 the earlier item must exist and be
            // non-null.
            MessageItem itemD = getItem(position - 1);
            if ((item.getMessage().getSentTime() - itemD.getMessage().getSentTime()) > 10*60*1000L) {
                isShowTime = true;
            }
        }
        // Both branches set visibility so a recycled row never keeps the state of the message it
        // showed before; GONE lets a hidden header take no space.
        if (isShowTime) {
            txvDatetime.setText(DateUtil.format(DateUtil.toDate(item.getMessage().getSentTime()), 6));
            txvDatetime.setVisibility(View.VISIBLE);
        }else {
            txvDatetime.setVisibility(View.GONE);
        }
    }

    /**
     * what 0 refreshes the whole list; what 1 announces one insertion at arg1 and reports that
     * position to the listener; other codes are ignored.
     */
    public final void initMessageHandler() {
        messageHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        notifyDataSetChanged();
                        break;
                    case 1:
                        int pos = msg.arg1;
                        notifyItemInserted(pos);
                        if (listener != null) listener.onPositionChanged(pos);
                        break;
                    default:
                }
            }
        };
    }


    /**
     * Shows only the last character of content, so "abc" becomes "c"; on null or empty content the
     * view keeps whatever text it already has.
     */
    public final void bindNameInitial(TextView txvName, String content) {
        if (!TextUtils.isEmpty(content)) {
            int len = content.length();
            txvName.setText(content.substring(len - 1, len));
        }
    }

    /**
     * The name initial comes from the item's getContent string, while the body comes from the
     * TextMessage inside the message.
     */
    public final void bindOwnText(AdvImAdapter.OwnTextViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        TextMessage textMesage = (TextMessage) item.getMessage().getContent();
        holder.txvContent.setText(textMesage.getContent());
        bindDatetime(holder.txvDatetime, item, position);
    }

    public final void bindOwnVoice(AdvImAdapter.OwnVoiceViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        HQVoiceMessage message = (HQVoiceMessage) item.getMessage().getContent();
        // The duration is turned into a decimal string and passed as the format argument of a
        // string resource, so a duration of 7 is inserted as "7".
        holder.txvVoice.setText(holder.txvVoice.getContext().getString(2131820584, String.valueOf(message.getDuration())));
        bindDatetime(holder.txvDatetime, item, position);
    }

    public final void bindOwnPhoto(AdvImAdapter.OwnPhotoViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        bindDatetime(holder.txvDatetime, item, position);
        ImageMessage message = (ImageMessage) item.getMessage().getContent();
        // Picks the image source in order: local URI, then thumbnail URI, then the remote URI
        // whenever the chosen one is null, has no path or names a file that does not exist on
        // disk.
        Uri imgUri = message.getLocalUri();
        if (imgUri == null) imgUri = message.getThumUri();
        if (imgUri == null || imgUri.getPath() == null || !new File(imgUri.getPath()).exists()) {
            imgUri = message.getRemoteUri();
        }
        // Glide shows the placeholder while loading, the error drawable if loading fails and the
        // fallback drawable when imgUri is still null.
        Glide.with(holder.imvImage.getContext())
                .load(imgUri)
                .placeholder(2131230931)
                .error(2131230930)
                .fallback(2131230929)
                .into(holder.imvImage);
    }

    /**
     * Chooses the call text from the message's object name: RC:VSTMsg, RC:VCHangup and
     * RC:VCSummary go through getReasonText with the reason each carries, RC:VCInvite and
     * RC:VCRinging get fixed labels, and any other object name leaves name empty so the content
     * view is blanked.
     */
    public final void bindOwnCall(AdvImAdapter.OwnCallViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        bindDatetime(holder.txvDatetime, item, position);
        String objName = item.getMessage().getObjectName();
        String name = "";
        // A switch on a String throws NullPointerException if getObjectName returns null.
        switch (objName) {
            case "RC:VSTMsg":
                holder.txvContent.setText("语音服务功能未开启");
                name = getReasonText(((CallSTerminateMessage) item.getMessage().getContent()).getReason());
                break;
            case "RC:VCHangup":
                CallHangupMessage callHangupMessage = ((CallHangupMessage) item.getMessage().getContent());
                name = getReasonText(callHangupMessage.getHangupReason());
                break;
            case "RC:VCInvite":
                name = "VCInvite-事件";
                break;
            case "RC:VCRinging":
                name = "VCRinging-事件";
                break;
            case "RC:VCSummary":
                CallSummaryMessage summaryMessage = ((CallSummaryMessage) item.getMessage().getContent());
                name = getReasonText(summaryMessage.getReason());
                break;
        }
        holder.txvContent.setText(name);
    }

    /**
     * Maps each listed disconnect reason to a fixed label; any reason not listed falls through to
     * the closing label, and a null reason throws NullPointerException at the switch.
     */
    public final String getReasonText(RongCallCommon.CallDisconnectedReason reason) {
        switch (reason) {
            case NETWORK_ERROR:
                return "己方网络错误";
            case BUSY_LINE:
                return "己方忙碌";
            case HANGUP:
                return "己方挂断";
            case NO_RESPONSE:
                return "己方未接听";
            case REJECT:
                return "己方拒绝收到的通话请";
            case CANCEL:
                return "己方取消已发出的通话请求";
            case REMOTE_NETWORK_ERROR:
                return "对方网络错误";
            case REMOTE_BUSY_LINE:
                return "对方忙碌";
            case REMOTE_HANGUP:
                return "对方挂断";
            case REMOTE_NO_RESPONSE:
                return "对方未接听";
            case REMOTE_REJECT:
                return "对方拒绝收到的通话请求";
            case REMOTE_CANCEL:
                return "对方取消已发出的通话请求";
            case ENGINE_UNSUPPORTED:
                return "己方不支持当前引擎";
            case REMOTE_ENGINE_UNSUPPORTED:
                return "对方不支持当前引擎";
            case INIT_VIDEO_ERROR:
                return "初始化音视频错误";
            case JOIN_ROOM_ERROR:
                return "加入房间错误";
            case SERVICE_DISCONNECTED:
                return "CallLib 不可用";
            case SERVICE_NOT_OPENED:
                return "服务未开启";
        }
        return "其他原因挂断";
    }

    /**
     * Same steps as bindOwnText; the two differ only in the holder type and so in the layout
     * filled.
     */
    public final void bindAnswerText(AdvImAdapter.AnswerTextViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        TextMessage textMesage = (TextMessage) item.getMessage().getContent();
        holder.txvContent.setText(textMesage.getContent());
        bindDatetime(holder.txvDatetime, item, position);
    }

    /**
     * Mirrors bindOwnVoice, using the same string resource for the duration.
     */
    public final void bindAnswerVoice(AdvImAdapter.AnswerVoiceViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        HQVoiceMessage message = (HQVoiceMessage) item.getMessage().getContent();
        holder.txvVoice.setText(holder.txvVoice.getContext().getString(2131820584, String.valueOf(message.getDuration())));
        bindDatetime(holder.txvDatetime, item, position);
    }

    /**
     * Unlike bindOwnPhoto this never tries the local URI: it uses the thumbnail if that file
     * exists and otherwise the remote URI.
     */
    public final void bindAnswerPhoto(AdvImAdapter.AnswerPhotoViewHolder holder, MessageItem item, int position) {

        bindNameInitial(holder.txvName, item.getContent());
        bindDatetime(holder.txvDatetime, item, position);
        ImageMessage message = (ImageMessage) item.getMessage().getContent();
        Uri imgUri = message.getThumUri();
        if (imgUri == null || imgUri.getPath() == null || !new File(imgUri.getPath()).exists()) {
            imgUri = message.getRemoteUri();
        }
        Glide.with(holder.imvImage.getContext())
                .load(imgUri)
                .placeholder(2131230931)
                .error(2131230930)
                .fallback(2131230929)
                .into(holder.imvImage);
    }

    /**
     * Same logic as bindOwnCall, applied to the answer call layout.
     */
    public final void bindAnswerCall(AdvImAdapter.AnswerCallViewHolder holder, MessageItem item, int position) {
        bindNameInitial(holder.txvName, item.getContent());
        bindDatetime(holder.txvDatetime, item, position);
        String objName = item.getMessage().getObjectName();
        String name = "";
        switch (objName) {
            case "RC:VSTMsg":
                holder.txvContent.setText("语音服务功能未开启");
                name = getReasonText(((CallSTerminateMessage) item.getMessage().getContent()).getReason());
                break;
            case "RC:VCHangup":
                CallHangupMessage callHangupMessage = ((CallHangupMessage) item.getMessage().getContent());
                name = getReasonText(callHangupMessage.getHangupReason());
                break;
            case "RC:VCInvite":
                name = "VCInvite-事件";
                break;
            case "RC:VCRinging":
                name = "VCRinging-事件";
                break;
            case "RC:VCSummary":
                CallSummaryMessage summaryMessage = ((CallSummaryMessage) item.getMessage().getContent());
                name = getReasonText(summaryMessage.getReason());
                break;
        }
        holder.txvContent.setText(name);
    }

    /**
     * 在  Recyclerview 头部插入新消息
     *
     * @param items 消息列表
     */
    public void prependItems(List<MessageItem> items) {
        // Null or empty input changes nothing and sends no callbacks.
        if (items == null || items.isEmpty()) return;
        // Read before addAll, because afterwards the count always includes the new rows.
        boolean hasData = getItemCount() > 0;
        // Inserting at index 0 shifts every existing row down by items.size(), and a full refresh
        // follows.
        this.items.addAll(0, items);
        notifyDataSetChanged();
        if (this.listener != null) {
            // With existing rows the listener gets 0, the top of the list; into an empty list it
            // gets the last new index, so 5 prepended items report 4.
            if (hasData) {
                listener.onPositionChanged(0);
            } else {
                int position = items.size() - 1;
                listener.onPositionChanged(position);
            }
        }
    }

    /**
     * 在  Recyclerview 底部插入新消息
     *
     * @param item 消息
     * @param flag true:通过 Handler 发送插入通知;false:直接通知插入
     */
    public void appendItem(MessageItem item, boolean flag) {
        if (item == null) return;
        // The count before adding is the index the new item will occupy, so 3 existing rows give
        // pos 3.
        int pos = getItemCount();
        this.items.add(item);
        // With flag true the insert notice and listener call are queued on messageHandler and run
        // later on its thread; with flag false they run at once on the caller's thread.
        if (flag) {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = pos;
            messageHandler.sendMessage(message);
        } else {
            notifyItemInserted(pos);
            if (listener != null) listener.onPositionChanged(pos);
        }
    }

    public void release() {
        // A null token removes every pending message and callback, so a queued insert notice
        // cannot reach the adapter after release.
        messageHandler.removeCallbacksAndMessages(null);
        voicePlayer.release();
    }

    /**
     * Inner class so openVoice can reach the adapter's getItem and shared voicePlayer;
     * ButterKnife.bind in the constructor fills the annotated fields and wires lil_voice to
     * openVoice.
     */
    public class OwnVoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_voice)
        public TextView txvVoice;
        @BindView(R.id.imv_voice)
        public ImageView imvVoice;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.lil_voice)
        public LinearLayout lilVoice;

        public OwnVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.lil_voice)
        public void openVoice(View view) {
            //防重复点击
            if (!ClickUtil.isValidClick(view, 300L)) {
                return;
            }
            // NO_POSITION is returned when the holder's place in the adapter is not known, for
            // instance while a full refresh awaits layout; the tap is then dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            MessageItem item = getItem(position);
            // The content is cast to HQVoiceMessage, so a non-voice message here throws
            // ClassCastException; the local path is preferred over the media URL, and nothing
            // plays if both are null.
            MediaMessageContent mMessage = (HQVoiceMessage) item.getMessage().getContent();
            Uri vuri = mMessage.getLocalPath();
            if (vuri == null) vuri = mMessage.getMediaUrl();
            if (vuri == null) return;
            // Passes the URI, the message id and received time, the icon view and two drawable
            // ids; AnswerVoiceViewHolder passes a different pair of drawables.
            voicePlayer.play(vuri, item.getMessage().getMessageId(), item.getMessage().getReceivedTime(),
                    imvVoice, 2131230821, 2131230955);
        }
    }

    /**
     * Same fields and click path as OwnVoiceViewHolder, used for view type 11.
     */
    public class AnswerVoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_voice)
        public TextView txvVoice;
        @BindView(R.id.imv_voice)
        public ImageView imvVoice;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.lil_voice)
        public LinearLayout lilVoice;

        public AnswerVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.lil_voice)
        public void openVoice(View view) {

            //防重复点击
            if (!ClickUtil.isValidClick(view, 300L)) {
                return;
            }
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            MessageItem item = getItem(position);
            MediaMessageContent mMessage = (HQVoiceMessage) item.getMessage().getContent();
            Uri vuri = mMessage.getLocalPath();
            if (vuri == null) vuri = mMessage.getMediaUrl();
            if (vuri == null) return;
            voicePlayer.play(vuri, item.getMessage().getMessageId(), item.getMessage().getReceivedTime(),
                    imvVoice, 2131230820, 2131230946);
        }

    }

    /**
     * Used for view type 2; taps on the image are reported through the listener.
     */
    public class OwnPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.img_image)
        public ImageView imvImage;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public OwnPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.img_image)
        public void openBigImg(View view) {

            //防多次弹出
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }
            // Needs both a listener and a known position; otherwise the tap is ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                MessageItem item = getItem(position);
                ImageMessage message = (ImageMessage) item.getMessage().getContent();
                // Prefers the local URI and falls back to the remote one, so the listener can
                // receive null if both are missing; unlike bindOwnPhoto it does not try the
                // thumbnail.
                Uri imgUri = message.getLocalUri();
                if (imgUri == null) imgUri = message.getRemoteUri();
                listener.onImageClick(imgUri);
            }
        }

    }

    /**
     * Used for view type 12; mirrors OwnPhotoViewHolder except for the URI it reports.
     */
    public class AnswerPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.img_image)
        public ImageView imvImage;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public AnswerPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.img_image)
        public void openBigImg(View view) {

            //防多次弹出
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                MessageItem item = getItem(position);
                ImageMessage message = (ImageMessage) item.getMessage().getContent();
                // Always reports the remote URI, even when a local thumbnail was shown in the row.
                listener.onImageClick(message.getRemoteUri());
            }
        }
    }

    /**
     * Default holder for any view type other than 1, 2, 3 and 10 to 13; it has no click handling.
     */
    public class OwnTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public OwnTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View type 3; its text is filled by bindOwnCall.
     */
    public class OwnCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public OwnCallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View type 10; filled by bindAnswerText.
     */
    public class AnswerTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public AnswerTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View type 13; filled by bindAnswerCall.
     */
    public class AnswerCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public AnswerCallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 条目监听接口
     */
    public interface ItemListener {
        /**
         * 当条目的位置发生变化时的时候调用
         *
         * @param position 条目所在位置
         */
        void onPositionChanged(int position);

        /**
         * Called by both photo holders with the URI each one chooses; the value can be null.
         */
        void onImageClick(Uri imgUri);
    }

}
