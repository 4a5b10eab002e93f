/*
 * Binds one OptionSickAdapter row. The constructor assigns the head image, name, sex, age, phone
 * and check-mark views to the ViewHolder's fields. Clicks on the select layout go to
 * onSelectedSick through ButterKnife's debouncing listener. unbind reverses all of this and may be
 * called only once per binding.
 */
package com.lannorex.android.healthdoctor.view2.option.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionSickAdapter$ViewHolder_ViewBinding implements Unbinder {
	public OptionSickAdapter.ViewHolder target;

	public View viewSelect;

	@UiThread
	public OptionSickAdapter$ViewHolder_ViewBinding(final OptionSickAdapter.ViewHolder target, View source) {
		this.target = target;

		View view;
		target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
		target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
		target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "", TextView.class);
		target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
		target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
		target.imvSelected = Utils.findRequiredViewAsType(source, R.id.imvSelected, "field 'imvSelected'", ImageView.class);
		// Only selectLayout receives clicks. It is kept in viewSelect so unbind can remove its
		// listener later.
		view = Utils.findRequiredView(source, R.id.selectLayout, "method 'onSelectedSick'");
		viewSelect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSelectedSick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OptionSickAdapter.ViewHolder target = this.target;
		// Clearing target first makes any later unbind call fail with IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imvHead = null;
		target.txvName = null;
		target.txvSex = null;
		target.txvAge = null;
		target.txvPhone = null;
		target.imvSelected = null;

		viewSelect.setOnClickListener(null);
		viewSelect = null;
	}
}
