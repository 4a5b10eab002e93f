/*
 * Binds an AddSignsAdapter.ViewHolder by finding the sign name TextView and the card_type CardView
 * in the item view and storing them in the holder. It sets a debounced click listener on the card
 * that calls mAddRecord. unbind, allowed once, nulls the holder fields and removes that listener.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AddSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AddSignsAdapter.ViewHolder target;

    public View cardTypeView;

    @UiThread
    public AddSignsAdapter$ViewHolder_ViewBinding(final AddSignsAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_sign_name, "field 'txvName'", TextView.class);
        // The card is looked up once and used both as the cardType field and as the view whose
        // taps reach mAddRecord, which is why it is also kept in cardTypeView.
        view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'mAddRecord'");
        target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", CardView.class);
        cardTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mAddRecord(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSignsAdapter.ViewHolder target = this.target;
        // Target was cleared on the first unbind, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvName = null;
        target.cardType = null;

        cardTypeView.setOnClickListener(null);
        cardTypeView = null;
    }
}
