/*
 * Inflates fragment_linctop_bg without attaching it to the container, so the fragment manager adds
 * it. It holds no state, listeners or device logic.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannorex.android.healthdoctor.R;

public class FrgLinctopBG extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_linctop_bg, container, false);
    }
}
