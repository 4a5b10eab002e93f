/*
 * Shows one message passed in the launch Bundle: title, send time and body. In the body, text
 * between textColor tags is drawn in a highlight color and the tags are removed. The message id is
 * kept in newsId and passed to ServicePresenter.submitRecord when clearFirstLoad runs, and the
 * presenter is disposed in onDestroy.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;

import app.presenter.ServicePresenter;

import app.utils.ClickUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息中心：消息详情
 */
public class ActNewsDetail extends ActBase {

    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvNewsTitle)
    public TextView txvNewsTitle;
    @BindView(R.id.txvMsg)
    public TextView txvMsg;
    @BindView(R.id.txvDatetime)
    public TextView txvDatetime;
    public ServicePresenter presenter;
    //消息id
    public String newsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_detail);

        ButterKnife.bind(this);
        initView();
        // bindNewsData sets newsId before initPresenter creates the presenter. A clearFirstLoad
        // call made before initPresenter finds the presenter null and submits nothing.
        bindNewsData();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    public final void initView() {
        txvTitle.setText("消息详情");
        imvBack.setVisibility(View.VISIBLE);
    }

    /**
     * Calls the base method first, then submits newsId if the presenter exists; newsId may be
     * null.
     */
    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        if (presenter != null) {
            presenter.submitRecord(newsId);
        }
    }

    /**
     * 绑定消息数据
     */
    public final void bindNewsData() {
        Bundle bd = getLaunchBundle();
        // Without a launch Bundle, the views keep their layout text and newsId stays null.
        if (bd != null) {
            String title = bd.getString("title");
            String msg = bd.getString("content");
            String sendTime = bd.getString("sendTime");
            newsId = bd.getString("id");

            txvNewsTitle.setText(title);
            txvDatetime.setText(sendTime);
            setColoredText(txvMsg, msg);
        }
    }

    /**
     * 特殊文字：显示逻辑
     */
    public final void setColoredText(TextView targetTextView, String originalText) {
        // 定义正则表达式，匹配<textColor>标签内的内容
        Pattern pattern = Pattern.compile("<textColor>(.*?)</textColor>");
        // The loop below only appends, so without this reset a second call would add to the old
        // text.
        targetTextView.setText("");
        if (TextUtils.isEmpty(originalText)) {
            return;
        }

        Matcher matcher = pattern.matcher(originalText);
        int lastEndIndex = 0; // 记录上一个匹配项的结束位置
        int textColor = 0;
        // The non-greedy .*? makes each tag pair its own match, and because . skips line breaks, a
        // pair spanning lines stays as raw text. Example: for "ab<textColor>cd</textColor>ef",
        // "ab" is appended, then "cd" in color. The match starts at 2 and is 25 characters long,
        // so lastEndIndex becomes 27 and "ef" is appended after the loop.
        while (matcher.find()) {
            String group = matcher.group(0);
            if (group == null) {
                continue;
            }
            // 获取匹配的起始位置
            int start = matcher.start();

            // 如果当前匹配项之前还有非高亮文本，则追加到TextView
            if (start > lastEndIndex) {
                CharSequence append = originalText.subSequence(lastEndIndex, start);
                targetTextView.append(append);
            }
            // Advanced before the emptiness check, so an empty tag pair is dropped from the output
            // entirely.
            lastEndIndex = start + group.length();

            String sp = matcher.group(1);
            if (TextUtils.isEmpty(sp)) {
                continue;
            }
            // 创建一个新的SpannableString来设置颜色
            SpannableString spannableString = new SpannableString(sp);
            // 设置前景色
            if (textColor == 0) {
                // The color is resolved on the first non-empty match and reused for the rest.
                textColor = ContextCompat.getColor(targetTextView.getContext(), R.color.lib_color_primary_2);
            }
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 追加到TextView
            targetTextView.append(spannableString);
        }

        // 如果最后一个高亮文字之后还有非高亮文本
        if (lastEndIndex < originalText.length()) {
            // lastEndIndex is still 0 only when nothing matched, because any match is at least 23
            // characters long; in that case the whole text is set at once.
            if (lastEndIndex == 0) {
                targetTextView.setText(originalText);
            } else {
                targetTextView.append(originalText.substring(lastEndIndex));
            }
        }
    }

    public final void initPresenter() {
        presenter = new ServicePresenter(this);
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        onBackPressed();
    }

}
