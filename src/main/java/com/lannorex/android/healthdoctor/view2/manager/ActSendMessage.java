/*
 * The presenter fetches the receivers once into receivers. Opening the picker rebuilds it from
 * that list and from the current chips serialised to JSON; confirming replaces the chips with the
 * picker's selection and hides the picker. Sending packs the trimmed text and the chips into one
 * JSON body, and a successful send clears both the text and the chips.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.news.MsgReceiver;
import com.lannorex.android.healthdoctor.view2.manager.adapter.MsgReceiverAdapter;
import com.lannorex.android.healthdoctor.view2.manager.adapter.OptionReceiverAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.presenter.NewsPresenter;
import app.util.toast.ToastUtil;
import e.h.a.a.json.JsonUtils;

/**
 * 群发消息: picks receivers (patients and groups from the receiver list, under their pinyin
 * initials), shows the chosen ones as chips (a tap removes one), and sends the text to them. The
 * title bar links to the history of sent messages.
 */
public class ActSendMessage extends ActBase {

    public MsgReceiverAdapter receiverAdapter;
    public OptionReceiverAdapter optionAdapter;
    /**
     * Null until the presenter's receiver callback runs, so opening the picker before then passes
     * null to the option adapter.
     */
    public List<MsgReceiver> receivers;
    public EditText edtContent;
    public View layoutOption;
    public NewsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_send_message);
        ((TextView) findViewById(R.id.txv_title)).setText("群发消息");
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.txv_history).setOnClickListener(v -> startModule(ActHistorySendList.class, null, false));
        edtContent = findViewById(R.id.edt_content);
        layoutOption = findViewById(R.id.layout_option);

        // A tap on a chip removes it by its index; the lambda reads receiverAdapter only when
        // tapped, after the field is assigned.
        receiverAdapter = new MsgReceiverAdapter((index, receiver) -> receiverAdapter.removeItem(index));
        RecyclerView recyclerReceiver = findViewById(R.id.recycler_receiver);
        // Flexbox wraps the chips onto as many lines as they need.
        recyclerReceiver.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerReceiver.setAdapter(receiverAdapter);

        optionAdapter = new OptionReceiverAdapter();
        RecyclerView recyclerOption = findViewById(R.id.recycler_option);
        recyclerOption.setLayoutManager(new LinearLayoutManager(this));
        recyclerOption.setAdapter(optionAdapter);

        findViewById(R.id.txv_add_receiver).setOnClickListener(v -> {
            optionAdapter.setItemsFromJson(receivers, JsonUtils.toJson(receiverAdapter.getItems(), false));
            layoutOption.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.btn_option_confirm).setOnClickListener(v -> {
            // The chip list is replaced, not merged, so any chip not selected in the picker is
            // dropped.
            receiverAdapter.setItems(optionAdapter.getSelectedItems());
            layoutOption.setVisibility(View.GONE);
        });
        findViewById(R.id.btn_send).setOnClickListener(v -> send());

        presenter = new NewsPresenter(this);
        presenter.setReceiverCallback(list -> receivers = list);
        // On success the presenter's message is toasted and the form is reset: empty text and no
        // chips.
        presenter.setSendCallback(msg -> {
            ToastUtil.showToast(this, msg);
            edtContent.setText("");
            receiverAdapter.setItems(null);
        });
        presenter.loadReceivers();
    }

    public void send() {
        String content = edtContent.getText().toString().trim();
        // Empty text is reported before missing receivers: with both missing, only the text prompt
        // appears.
        if (TextUtils.isEmpty(content) || receiverAdapter.getItemCount() == 0) {
            ToastUtil.showToast(this, TextUtils.isEmpty(content) ? "请输入消息内容" : "请选择接收人");
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("content", content);
            // The chips are serialised and parsed back into a JSONArray so that they nest as an
            // array, not as a quoted string.
            param.put("receivers", new JSONArray(JsonUtils.toJson(receiverAdapter.getItems(), false)));
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, nothing is sent.
            return;
        }
        presenter.sendMessage(param.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
