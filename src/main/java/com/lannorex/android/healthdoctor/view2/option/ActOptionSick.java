/*
 * Lets the user pick one or several OptionSick entries from a list that the loader fetches in
 * pages and filters by the search box, then returns the choice as JSON. Launch arguments set
 * single or multiple mode and may carry a JSON list of entries to show as already chosen.
 * Pull-to-refresh, load-more and each keystroke all call loader.loadSicks, and the listener tells
 * refresh from load-more by the code it sent, 90 or 91. onConfirmOption puts the selected entry or
 * list under the "data" extra with RESULT_OK and closes the screen.
 */
package com.lannorex.android.healthdoctor.view2.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;
import com.lannorex.android.healthdoctor.view2.option.adapter.OptionSickAdapter;

import app.presenter.OptionPresenter;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;

public class ActOptionSick extends ActBase {

	@BindView(R.id.txvTitle)
	public TextView txvTitle;
	@BindView(R.id.imvBack)
	public ImageView imvBack;

	@BindView(R.id.edtSearch)
	public EditText edtSearch;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;

	/**
	 * True when the launch bundle's "isMultiple" flag allows several entries to be chosen; false
	 * by default or when no bundle is given.
	 */
	public boolean multiple;

	/**
	 * JSON list of entries from the launch bundle, shown as preselected; null when absent.
	 */
	public String data;

	public OptionSickAdapter adapter;

	public OptionPresenter loader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_option_sick);
		ButterKnife.bind(this);

		// Order matters: readArguments must run before initRecycler, which reads multiple and
		// data, and initLoader follows initRecycler because its callbacks use the adapter.
		initView();
		readArguments();
		initRecycler();
		initLoader();
	}

	public final void initView() {
		txvTitle.setText("");

		imvBack.setVisibility(View.VISIBLE);

		edtSearch.addTextChangedListener(searchWatcher);

		refreshLayout.setEnableRefresh(true); //启用下拉刷新
		refreshLayout.setEnableLoadMore(true); //启用上拉加载
		refreshLayout.setOnRefreshListener(refreshListener); //刷新监听
		refreshLayout.setOnLoadMoreListener(loadMoreListener); //加载更多监听
	}

	@Override
	public void clearFirstLoad() {
		super.clearFirstLoad();
		// autoRefresh fires refreshListener, which requests the first page for the current search
		// text.
		refreshLayout.autoRefresh();
	}

	public final void initRecycler() {
		adapter = new OptionSickAdapter();
		adapter.setMultiple(multiple);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// Without preselected data the list stays empty until the first refresh result arrives.
		if (TextUtils.isEmpty(data)) {
			return;
		}
		// The TypeToken keeps the generic List<OptionSick> type, so JsonUtils can build typed
		// elements.
		Type type = new TypeToken<List<OptionSick>>() {}.getType();
		List<OptionSick> optionSicks = JsonUtils.fromJson(data, type, false);

		// appendItems marks every one of these as selected, so refreshItems later keeps them at
		// the top of the list.
		adapter.appendItems(optionSicks);
	}

	public final void readArguments() {
		Bundle bundle = getLaunchBundle();
		// Without a bundle the defaults stay in place: single mode and no preselection.
		if (bundle == null) {
			return;
		}
		multiple = bundle.getBoolean("isMultiple", false);
		data = bundle.getString("data");
	}

	@OnClick({R.id.imvBack})
	public void onReturnPage(View v) {
		if (!ClickUtil.isValidClick(v, 1000)) {
			return;
		}
		onBackPressed();
	}

	@OnClick({R.id.btnConfirm})
	public void onConfirmOption(View v) {
		if (!ClickUtil.isValidClick(v, 1000)) {
			return;
		}
		String json;
		// Multiple mode returns a JSON array and single mode one JSON object, both under the same
		// "data" key. With nothing chosen a toast is shown and the screen stays open.
		if (multiple) {
			List<OptionSick> sicks = adapter.getSelectedItems();
			if (sicks.isEmpty()) {
				ToastUtil.showToast(this, "");
				return;
			}
			json = JsonUtils.toJson(sicks, false);
		} else {
			OptionSick selected = adapter.getSelectedItem();
			if (selected == null) {
				ToastUtil.showToast(this, "");
				return;
			}
			json = JsonUtils.toJson(selected, false);
		}
		Intent intent = new Intent();
		intent.putExtra("data", json);
		setResult(Activity.RESULT_OK, intent);
		onBackPressed();
	}

	public final void initLoader() {
		loader = new OptionPresenter(this);
		loader.setSickListener(new OptionPresenter.SickListener() {
			@Override
			public void onSuccess(int code, List<OptionSick> data) {
				// Code 90 is the refresh path: the new page replaces the list, and load-more,
				// which refreshListener turned off, is turned back on. Code 91 is the load-more
				// path: it appends the page and re-enables refresh.
				if (code == 90) {
					refreshLayout.setEnableLoadMore(true);
					refreshLayout.finishRefresh();
					adapter.setItems(data);
				} else if (code == 91) {
					refreshLayout.setEnableRefresh(true);
					refreshLayout.finishLoadMore();
					adapter.appendSicks(data);
				}
			}

			@Override
			public void onFailure(int code) {
				// Failures only end the spinner and restore the gesture that was disabled, leaving
				// the list unchanged.
				if (code == 90) {
					refreshLayout.setEnableLoadMore(true);
					refreshLayout.finishRefresh();
				} else if (code == 91) {
					refreshLayout.setEnableRefresh(true);
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loader != null) {
			loader.dispose();
		}
	}

	public OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout) {
			// Refresh and load-more never run together. Each one ends itself when the other is in
			// progress, and disables the other while its own request is out.
			if (refreshLayout.isLoading()) {
				refreshLayout.finishRefresh();
				return;
			}
			if (loader == null) {
				return;
			}
			refreshLayout.setEnableLoadMore(false);
			String keyword = edtSearch.getText().toString();
			// Refresh always asks for start value 1 with code 90, so the result replaces the list.
			loader.loadSicks(keyword, 1, 90);
		}
	};

	public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			if (refreshLayout.isRefreshing()) {
				refreshLayout.finishLoadMore();
				return;
			}
			if (loader == null) {
				return;
			}
			refreshLayout.setEnableRefresh(false);
			String keyword = edtSearch.getText().toString();
			// The start value is one past the number of entries already loaded, e.g. 20 loaded
			// gives 21. Only allSicks is counted, so preselected entries from the launch data are
			// not included.
			loader.loadSicks(keyword, adapter.getAllCount() + 1, 91);
		}
	};

	public TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Every keystroke starts a new first-page query with code 90, so the results arrive
			// through the refresh path and replace the list.
			loader.loadSicks(s.toString(), 1, 90);
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
}
