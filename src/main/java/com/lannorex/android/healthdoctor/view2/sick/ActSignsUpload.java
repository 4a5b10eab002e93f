/*
 * Lets a user enter one or two vital-sign values for a patient, shows a small chart of that sign's
 * history in a web view, and uploads a confirmed entry. onCreate binds the views, then initData
 * turns the launch bundle into the labels, input types and keys that loadSmallChart and mConfirm
 * read, so it must run before the web view loads. A confirm tap or the keyboard's Send action
 * validates the fields, builds a JSON content string and shows a confirm dialog. On confirmation,
 * uploadRecord wraps that string and hands it to a SickApi helper, whose success callback clears
 * the fields and reloads the chart. The keyboard, focus and editor listeners share focusedView and
 * keyboardVisible to scroll the focused field above the keyboard.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.utils.Logger;
import app.util.toast.ToastUtil;
import app.api.ServerUrls;
import app.presenter.SickApi;
import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSignsUpload extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.txv_upload_name)
    public TextView txvUploadName;

    @BindView(R.id.card_upload)
    public CardView cardUpload;
    @BindView(R.id.txv_key_1)
    public TextView txvKey1;
    @BindView(R.id.edt_value_1)
    public EditText edtValue1;
    @BindView(R.id.txv_key_2)
    public TextView txvKey2;
    @BindView(R.id.edt_value_2)
    public EditText edtValue2;

    @BindView(R.id.keyboard_layout)
    public KeyboardConstraintLayout keyboardLayout;  // 监听键盘
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;  // 布局滚动视图
    @BindView(R.id.scroll_child_layout)
    public ConstraintLayout scrollChildLayout;  // 滚动视图的子布局
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;  // 下拉刷新，上拉加载控件

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.web_frame_layout)
    public FrameLayout webFrameLayout;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    // 是否经输入法“下一项”动作切换焦点
    public boolean keyboardVisible = false;
    // 获得焦点的编辑框视图
    public View focusedView;
    // 是否显示第2项内容
    public boolean hasSecondValue;

    /*========== 入参 ==========*/
    public String sickId;
    public String sickName;
    /**
     * Comma-separated sign keys from the launch bundle, such as "sbp,dbp". When empty,
     * configContent serves as both the label and the sign type.
     */
    public String configKey;
    /**
     * Display name of the sign, used in the upload prompt and the dialog title, and as the label
     * and chart sign type when configKey is empty.
     */
    public String configContent;

    /*========== 参数解析 ==========*/
    /** 第一个参数键 **/
    public String primaryKey;
    /** 第二个参数键 **/
    public String secondaryKey;

    /**
     * Created in initUtils and used only when a confirmed upload is sent.
     */
    public SickApi uploadHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signs_upload);
        // The bind must precede the init methods because they all touch bound views; initData also
        // precedes initWebView because the chart URL is built from the keys it parses.
        ButterKnife.bind(this);
        initView();
        initData();
        initWebView();
        initUtils();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("日常记录");

        // 监听键盘
        keyboardLayout.setKeyboardConstraintLayoutListener(mKeyboardListener);
        refreshLayout.setEnableRefresh(false);
        // 设置获得焦点监听
        edtValue1.setOnFocusChangeListener(mFocusChangeListener);
        edtValue2.setOnFocusChangeListener(mFocusChangeListener);
        // 设置编辑器动作监听
        edtValue1.setOnEditorActionListener(mEditorActLst);
        edtValue2.setOnEditorActionListener(mEditorActLst);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        Bundle bundle = getLaunchBundle();
        // Without a bundle all four inputs stay null; a missing entry in the bundle becomes an
        // empty string.
        if(bundle != null) {
            sickId = bundle.getString("sickId", "");
            configKey = bundle.getString("configKey", "");
            configContent = bundle.getString("configContent", "");
            sickName = bundle.getString("sickName", "");
        }

        // A sign without a key has no mapper label, so configContent is shown directly as the
        // label and hint.
        if(TextUtils.isEmpty(configKey)) {
            txvKey1.setText(configContent);
            edtValue1.setInputType(HealthMapper.inputTypeForItem(primaryKey));
            edtValue1.setHint("请输入" + configContent);
        } else {
            // The first key always fills row one, a second key adds row two, and any further keys
            // are ignored. For "sbp,dbp", primaryKey is sbp, secondaryKey is dbp and row two is
            // shown.
            String[] arr = configKey.split(",");

            primaryKey = arr[0];
            if(arr.length > 1) {
                hasSecondValue = true;
                secondaryKey = arr[1];

                String mKey2 = HealthMapper.indicatorLabel(secondaryKey);
                txvKey2.setText(mKey2);
                edtValue2.setInputType(HealthMapper.inputTypeForItem(secondaryKey));
                edtValue2.setHint("请输入" + mKey2);
                txvKey2.setVisibility(View.VISIBLE);
                edtValue2.setVisibility(View.VISIBLE);
            } else {
                hasSecondValue = false;
                txvKey2.setVisibility(View.GONE);
                edtValue2.setVisibility(View.GONE);
            }

            String mKey1 = HealthMapper.indicatorLabel(primaryKey);
            txvKey1.setText(mKey1);
            edtValue1.setInputType(HealthMapper.inputTypeForItem(primaryKey));
            edtValue1.setHint("请输入" + mKey1);
        }

        // With two rows, the first field's keyboard action moves to the next field. Otherwise, and
        // always for the second field, the action is Send, which the editor listener turns into a
        // confirm.
        edtValue1.setImeOptions(hasSecondValue ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_SEND);
        edtValue2.setImeOptions(EditorInfo.IME_ACTION_SEND);

        txvUploadName.setText("请输入" + configContent);
    }

    /**
     * 初始化Web视图
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        //页面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //支持地理位置导航信息
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        loadSmallChart();
    }

    /**
     * 加载小图表
     */
    public final void loadSmallChart() {
        // Falls back to configContent when there is no key, matching the label choice in initData.
        // The query carries sickId, this sign type and smallChart=true.
        String signType = TextUtils.isEmpty(primaryKey) ? configContent : primaryKey;
        String url = ServerUrls.getFullUrl(75) + "?sickId=" + sickId + "&signType="
                + signType + "&smallChart=true";
        Logger.getInstance().info("http", url);
        webView.loadUrl(url);
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress from 0 to 100 drives the bar that onPageStarted shows and onPageFinished
            // hides.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

            // onDestroy sets webView to null, so a finish callback arriving after it must not post
            // the resize.
            if(webView == null) {
                return;
            }

            // The resize runs one second after load; onDestroy removes it from the web view's
            // queue before destroying the view.
            webView.postDelayed(resizeWebViewRunnable, 1000);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /** Web视图大小重置任务 **/
    public Runnable resizeWebViewRunnable = new Runnable() {
        @Override
        public void run() {
            // 重新设置Web的布局大小
            webView.measure(0, 0);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the page's full
            // content height. The frame takes that height so the outer scroll view, not the web
            // view, scrolls the chart.
            int webViewHeight = webView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webFrameLayout.getLayoutParams();
            layoutParams.height = webViewHeight;
            webFrameLayout.setLayoutParams(layoutParams);
        }
    };

    /**
     * 初始化工具类
     */
    public final void initUtils() {
        uploadHelper = new SickApi(this);
        uploadHelper.setMeasureLabelListener(new SickApi.MeasureLabelListener() {
            @Override
            public void onLoaded(List<MeasureLabel> labels) {

            }

            @Override
            public void onSuccess(String msg) {
                // A successful upload clears both fields and reloads the chart so the new record
                // appears in it.
                ToastUtil.showToast(ActSignsUpload.this, msg);
                edtValue1.setText("");
                edtValue2.setText("");
                loadSmallChart();
            }

            @Override
            public void onSaved(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void mConfirm(View view) {
        // isValidClick with 1000 ms filters repeated taps; the keyboard's Send action also comes
        // through here, with btnConfirm as the view.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        if(hasSecondValue) {
            String tempValue1 = edtValue1.getText().toString();
            String tempValue2 = edtValue2.getText().toString();

            // Blood pressure needs both values as integers; for example, 120 and 80 give
            // {"sbp":120,"dbp":80}.
            if(configKey.equals("sbp,dbp")) {
                if(TextUtils.isEmpty(tempValue1)) {
                    ToastUtil.showToast(this, "收缩压不能为空");
                    return;
                }
                if(TextUtils.isEmpty(tempValue2)) {
                    ToastUtil.showToast(this, "舒张压不能为空");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(primaryKey, Integer.parseInt(tempValue1));
                    jsonObject.put(secondaryKey, Integer.parseInt(tempValue2));

                    showConfirmDialog(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Other two-value signs accept either field alone, as a decimal. With only the
                // first field filled with 5.6 the result is {primaryKey: 5.6}; with both fields
                // empty the method stops with a toast.
                JSONObject jsonObject = new JSONObject();

                if(!TextUtils.isEmpty(tempValue1)) {
                    try {
                        jsonObject.put(primaryKey, Double.parseDouble(tempValue1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(!TextUtils.isEmpty(tempValue2)) {
                    try {
                        jsonObject.put(secondaryKey, Double.parseDouble(tempValue2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(jsonObject.length() == 0) {
                    ToastUtil.showToast(this, "体征记录不能为空");
                    return;
                }

                showConfirmDialog(jsonObject.toString());
            }
        } else {
            String tempValue1 = edtValue1.getText().toString();
            if(TextUtils.isEmpty(tempValue1)) {
                ToastUtil.showToast(this, "体征记录不能为空");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // A sign without a key is sent as listJson, a JSON array of one MeasureLabel
                // holding configContent and the raw entered text.
                if(TextUtils.isEmpty(primaryKey)) {
                    List<MeasureLabel> list = new ArrayList<>();
                    MeasureLabel label = new MeasureLabel();
                    label.setConfigContent(configContent);
                    label.setConfigValue(tempValue1);
                    list.add(label);;
                    jsonObject.put("listJson", JsonUtils.toJson(list, false));
                } else {
                    // Only temp is parsed as a decimal; every other single key is parsed as an
                    // integer.
                    if (TextUtils.equals(primaryKey, "temp")) {
                        jsonObject.put(primaryKey, Double.parseDouble(tempValue1));
                    } else {
                        jsonObject.put(primaryKey, Integer.parseInt(tempValue1));
                    }
                }

                showConfirmDialog(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_reset)
    public void mReset(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // Reset only clears the text; padding, focus and the chart are left as they are.
        edtValue1.setText("");
        edtValue2.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(webView != null) {
            // The pending resize is removed before destroy so it cannot run against a destroyed
            // view; the field is then nulled, which onPageFinished checks.
            webView.removeCallbacks(resizeWebViewRunnable);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * 点击事件
     * @param view 控件视图
     */
    @OnClick({R.id.imv_back})
    public void returnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        onBackPressed();
    }

    // 键盘监听
    public KeyboardConstraintLayout.KeyboardListener mKeyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
        @Override
        public void onKeyboardChanged(View view, boolean isShow, boolean visible, int mHeight, int screenHeight) {
            // Events with isShow false are dropped; only the others reach the scroll adjustment.
            if (!isShow) {
                return;
            }

            adjustScrollForKeyboard(visible, mHeight, screenHeight);
        }
    };

    // 输入框焦点变化监听
    public View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Records the field that gained focus for adjustScrollForKeyboard. When the move came
            // from a Next action, the flag is cleared and the keyboard layout is asked to
            // re-check, so the scroll is recomputed for the new field.
            if(hasFocus) {
                focusedView = v;
                if(keyboardVisible) {
                    // 焦点经“下一项”动作切换而来时，重置标记并通知键盘布局
                    keyboardVisible = false;
                    keyboardLayout.checkKeyboard();
                }
            }
        }
    };

    // 编辑器动作监听
    public TextView.OnEditorActionListener mEditorActLst = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Next only sets the flag and returns false, so the default handling moves the focus.
            // Send hides the keyboard, runs the same validation as the confirm button and returns
            // true to consume the action.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                keyboardVisible = true;
            } else if (actionId == EditorInfo.IME_ACTION_SEND) {
                hideKeyboard();
                mConfirm(btnConfirm);
                return true;
            }
            return false;
        }
    };

    /**
     * 上传记录
     * @param content 上传内容
     */
    public final void uploadRecord(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The sign values travel as a JSON string under content, inside an envelope with the
            // patient id, name, a manual data type, sort 1 and the current time formatted by
            // DateUtil.
            jsonObject.put("sickId", sickId);
            jsonObject.put("username", sickName);
            jsonObject.put("dataType", "manual");
            jsonObject.put("content", content);
            jsonObject.put("sort", 1);
            jsonObject.put("measureTime", DateUtil.formatNow(6));
            uploadHelper.loadWithProgress(jsonObject.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘弹出或收起获取到的高度
     * @param visible 是否弹出
     * @param mHeight 弹出的高度
     * @param screenHeight 屏幕的高度
     */
    public final void adjustScrollForKeyboard(boolean visible, int mHeight, int screenHeight) {
        if (visible) {
            // With no focused field there is nothing to bring into view, so neither padding nor
            // scroll is applied.
            if (focusedView == null) {
                return;
            }
            int[] location = new int[2];
            focusedView.getLocationOnScreen(location);
            int viewY = location[1];

            // 焦点视图底部到屏幕底部的距离
            int distance = screenHeight - (viewY + focusedView.getHeight());

            // 键盘高度
            int keyboardHeight = mHeight;

            // 调整滚动视图的底部padding
            if (keyboardHeight > distance) {
                // maxScrollY is how much further the scroll view can still scroll: the child's
                // height minus the visible height minus the current scroll offset.
                int maxScrollY = scrollChildLayout.getHeight() - refreshLayout.getHeight() - scrollView.getScrollY();
                int overlap = keyboardHeight - distance;
                // For example, a screen of 2000 with a field at 1500 and height 100 gives a
                // distance of 400, so a keyboard of 800 overlaps by 400. With a child of 2400, a
                // refresh layout of 1800 and scrollY 400, only 200 more can be scrolled. Bottom
                // padding then becomes 200 plus the dimen_px_100 offset plus the existing padding.
                if (maxScrollY < overlap) {
                    // 像素计算
                    int bottomPd = overlap - maxScrollY + getResources().getDimensionPixelOffset(R.dimen.dimen_px_100);
                    // 加上原有的底部padding
                    int sysPd = scrollChildLayout.getPaddingBottom();
                    if(bottomPd != 0) {
                        bottomPd = bottomPd + sysPd;
                    }
                    scrollChildLayout.setPadding(0, 0, 0, bottomPd);
                }
            }

            // 滚动至视图到底部
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed by 200 ms so the new padding is laid out before scrolling to the
                    // child layout's bottom.
                    scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());
                }
            }, 200);
        } else {
            // 键盘消失，恢复原始的padding
            scrollChildLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 弹出确认窗口
     * @param jsonObject 上传数据
     */
    public final void showConfirmDialog(String jsonObject) {
        StringBuilder strBuilder = new StringBuilder();
        // The message is built from the current field text and labels, not from the JSON, so it
        // shows what the user typed. The JSON travels in the bundle as data and comes back in
        // onConfirm.
        String value1 = edtValue1.getText().toString();
        // 构建提示文本
        if (TextUtils.isEmpty(primaryKey)) {
            strBuilder.append(configContent);
        } else {
            strBuilder.append(HealthMapper.indicatorLabel(primaryKey));
        }
        strBuilder.append("：").append(value1);
        if (!TextUtils.isEmpty(secondaryKey)) {
            String value2 = edtValue2.getText().toString();
            strBuilder.append("\n");
            strBuilder.append(HealthMapper.indicatorLabel(secondaryKey));
            strBuilder.append("：").append(value2);
        }
        strBuilder.append("\n").append("您确定要上传以上体征数据？");
        Bundle bundle = new Bundle();
        bundle.putString("title", configContent + "上传");
        bundle.putString("msg", strBuilder.toString());
        bundle.putString("data", jsonObject);
        ConfirmDialog.show(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String msg, String data) {
                // The upload starts only from this confirm callback, using the data string passed
                // in the bundle.
                uploadRecord(data);
            }
        }, isResumed());
    }

}
