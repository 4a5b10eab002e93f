/*
 * Screen for unbinding a member record. The user picks one of three reasons; for the third reason
 * they can also add a note and up to three images. After confirming in a dialog, the request goes
 * to SickApi.uploadFiles. onCreate binds the views, reads sickId and sickName from the launch
 * bundle, and sets up the image grid and the SickApi success listener. A keyboard callback pads
 * and scrolls the form so the note field stays above the keyboard. On success the member detail
 * screen and this screen close, and onDestroy clears SickApi's disposables.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.AddImgAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.sick.ActSickDetail2;

import app.im.session.GlideImageEngine;
import app.presenter.SickApi;
import app.util.toast.ToastUtil;
import e.h.a.a.app.ActivityStack;
import app.utils.ClickUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 解绑设置
 */
public class ActUnbind extends ActBase {
	@BindView(R.id.textview_title) public TextView txvTitle;
	@BindView(R.id.imageview_back) public ImageView imvBack;
	@BindView(R.id.radio_un_renew) public RadioButton radioUnRenew;
	@BindView(R.id.radio_un_area) public RadioButton radioUnArea;
	@BindView(R.id.radio_sick_die) public RadioButton radioSickDie;
	@BindView(R.id.radio_group) public RadioGroup radioGroup;
	@BindView(R.id.edittext_msg) public EditText edtMsg;
	@BindView(R.id.recyclerview) public RecyclerView recyclerView;
	@BindView(R.id.framelayout) public FrameLayout frameLayout;
	@BindView(R.id.cardview_msg) public CardView cardViewMsg;
	@BindView(R.id.scroll_child_layout) public ConstraintLayout scrollChildLayout;
	@BindView(R.id.scroll_view) public NestedScrollView scrollView;
	@BindView(R.id.constraint_layout) public KeyboardConstraintLayout keyboardLayout;

	/**
	 * Holds the picked images. Its count limits how many more can be picked, and its list is what
	 * onConfirm turns into files.
	 */
	public AddImgAdapter imgAdapter;

	/**
	 * Created in initPresenter and null-checked in both onConfirm and onDestroy.
	 */
	public SickApi unbindPresenter;
    /**
     * Filled from the launch bundle: sickName goes into the confirm message, and sickId goes into
     * the dialog bundle and returns as data for uploadFiles.
     */
    public String sickId, sickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_unbind);
        // Binding must come before initView and the other setup calls, because every @BindView
        // field is null until it runs.
        ButterKnife.bind(this);
		initView();
		loadArguments();
		initImageList();
		initPresenter();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbindPresenter != null) {
			unbindPresenter.clearDisposables();
		}
	}

	public final void initView() {
    	txvTitle.setText("解除绑定");
    	imvBack.setVisibility(View.VISIBLE);

		keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);

		// The default is checked before the listener is attached, so radioCheckListener does not
		// fire for it and the note card keeps the visibility set in the layout.
		radioGroup.check(R.id.radio_un_renew);
		radioGroup.setOnCheckedChangeListener(radioCheckListener);
	}

	public final void loadArguments() {
    	Bundle bundle = getLaunchBundle();
    	if (bundle != null) {
    		// Missing keys give empty strings; with no bundle at all, both fields stay null.
    		sickId = bundle.getString("sickId", "");
    		sickName = bundle.getString("sickName", "");
		}
	}

	public final void initImageList() {
		imgAdapter = new AddImgAdapter(this, new AddImgAdapter.ImgAdapterListener() {
			@Override
			public void onAddClick() {
				PictureSelector.create(ActUnbind.this)
						.openGallery(PictureMimeType.ofImage())
						.imageEngine(GlideImageEngine.getInstance())
						.maxSelectNum(3 - imgAdapter.getImageCount())
						.isAndroidQTransform(true)
						.isCompress(true)
						.forResult(pictureResultListener);
			}

			@Override
			public void onImgClick(String imgPath) {
				if (TextUtils.isEmpty(imgPath)) {
					return;
				}
				BigImgDialog.show(ActUnbind.this, getSupportFragmentManager(), imgPath, null, isPageResumed());
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(imgAdapter);
	}

	public KeyboardConstraintLayout.KeyboardListener keyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
		@Override
		public void onKeyboardChanged(View v, boolean hasFocus, boolean keyboardVisible, int keyboardHeight, int totalHeight) {
			// Events from a view that lost focus are ignored.
			if (!hasFocus) {
				return;
			}
			if (keyboardVisible) {
				int[] location = new int[2];
				edtMsg.getLocationOnScreen(location);
				// viewStartY is the bottom edge of the note field on screen, so keyboardStartY is
				// the space below it. Example: totalHeight 2000 and field bottom 1500 leave 500; a
				// keyboard of 800 gives diff 300 pixels of overlap.
				int viewStartY = location[1] + edtMsg.getHeight();
				int keyboardStartY = totalHeight - viewStartY;
				int diff = keyboardHeight - keyboardStartY;
				if (diff > 0) {
					// scrollH is the child's height minus frameLayout's height minus the current
					// scroll offset. Example: 1800 - 1000 - 700 = 100, which is less than a diff
					// of 300.
					int scrollH = scrollChildLayout.getHeight() - frameLayout.getHeight() - scrollView.getScrollY();
					if (scrollH < diff) {
						// Adds only the missing distance plus a dp_20 margin. Example: 300 - 100 =
						// 200 pixels plus dp_20 of bottom padding.
						int padding = diff - scrollH + getResources().getDimensionPixelOffset(R.dimen.dp_20);
						scrollChildLayout.setPadding(0, 0, 0, padding);
					}
				}
				// The delay lets the new padding be laid out before scrolling to the child's
				// bottom.
				scrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());
					}
				}, 200);
			}
			else {
				// When the keyboard hides, the dp_80 bottom padding is restored, replacing any
				// larger padding added while it was visible.
				scrollChildLayout.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_80));
			}
		}
	};

	@OnClick(R.id.imageview_back)
	public void onReturnPage(View view) {
		// The click is dropped when ClickUtil.isValidClick rejects it for the 1000 ms window.
		if (!ClickUtil.isValidClick(view, 1000))
			return;
		onBackPressed();
	}

	@OnClick(R.id.button_confirm)
	public void onUnBing(View view) {
		if (!ClickUtil.isValidClick(view, 1000))
			return;
		String text = getString(R.string.sick_confirm_unbind_hint, sickName);
		Bundle bundle = new Bundle();
		bundle.putString("title", "解除成员绑定");
		bundle.putString("msg", text);
		// sickId travels through the dialog and comes back as data in onConfirm.
		bundle.putString("data", sickId);
		ConfirmDialog.show(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
			@Override
			public void onConfirm(String title, String msg, String data) {
				if (unbindPresenter != null) {
					// Maps the checked reason to the type code: 1, 2 or 3. Type stays 0 if no
					// button is checked.
					int type = 0;
					int id = radioGroup.getCheckedRadioButtonId();
					if (id == R.id.radio_un_renew) {
						type = 1;
					}
					else if (id == R.id.radio_un_area) {
						type = 2;
					}
					else if (id == R.id.radio_sick_die) {
						type = 3;
					}
					List<File> images = new ArrayList<>();
					String msg2 = "";
					// Only reason 3 sends the note and images; the other reasons send an empty
					// message and an empty list.
					if (type == 3) {
						msg2 = edtMsg.getText().toString();
						List<LocalMedia> medias = imgAdapter.getImages();
						for (LocalMedia localMedia : medias) {
							// Uses the path rewritten by pictureResultListener.
							images.add(new File(localMedia.getPath()));
						}
					}
					unbindPresenter.uploadFiles(data, type, msg2, images);
				}
			}
		}, isPageResumed());
	}

	public RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int id = group.getCheckedRadioButtonId();
			// The note and image card is shown only for the third reason.
			cardViewMsg.setVisibility(id == R.id.radio_sick_die ? View.VISIBLE : View.GONE);
		}
	};

	public OnResultCallbackListener<LocalMedia> pictureResultListener = new OnResultCallbackListener<LocalMedia>() {
		@Override
		public void onResult(List<LocalMedia> medias) {
			// 图片选择结果回调
			for (LocalMedia localMedia : medias) {
				String path;
				// On Android Q and later, the path produced by the Q transform requested in
				// onAddClick replaces the original. Writing it back means onConfirm can read
				// getPath on every version.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					path = localMedia.getAndroidQToPath();
				} else {
					path = localMedia.getPath();
				}
				localMedia.setPath(path);
			}
			imgAdapter.addImages(medias);
		}

		@Override
		public void onCancel() {
		}
	};

	public final void initPresenter() {
		// The listener is set right after creation, so a successful upload always reaches
		// onSuccess.
		unbindPresenter = new SickApi(this);
		unbindPresenter.setArchiveListener(new SickApi.ArchiveListener() {
			@Override
			public void onSuccess(String msg) {
				// After the toast, every open detail screen is closed and then this screen is
				// left.
				ToastUtil.showToast(ActUnbind.this, msg);
				ActivityStack.getInstance().finishByClass(ActSickDetail2.class);  // 解绑成功，关闭成员详情页
				onBackPressed();
			}
		});
	}

}
