package com.lannorex.android.healthdoctor.view.own;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.login.UserInfo;
import com.lannorex.android.healthdoctor.view2.system.ActAbout;
import com.lannorex.android.healthdoctor.view2.system.ActNewsCenter;
import com.quararo.androidx.basicframe.act.ModuleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.health.doctor.main.event.SystemMessageEvent;
import app.im.session.UserSession;
import app.presenter.ServicePresenter;

/**
 * 我的: the main screen's own tab. Shows the logged-in doctor and opens the profile, ranking,
 * message centre (badged with the unread count), version check and about pages.
 */
public class FrgOwn extends ModuleFragment {

    public ImageView imvHead;
    public TextView txvName;
    public TextView txvDept;
    public TextView txvUnread;
    public ServicePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_own, container, false);
        imvHead = view.findViewById(R.id.imv_own_head);
        txvName = view.findViewById(R.id.txv_own_name);
        txvDept = view.findViewById(R.id.txv_own_dept);
        txvUnread = view.findViewById(R.id.txv_own_unread);
        view.findViewById(R.id.txv_own_edit).setOnClickListener(v -> startModule(ActUserEdit.class, null, false));
        view.findViewById(R.id.txv_own_rank).setOnClickListener(v -> startModule(ActMyRank.class, null, false));
        view.findViewById(R.id.layout_own_news).setOnClickListener(v -> startModule(ActNewsCenter.class, null, false));
        view.findViewById(R.id.txv_own_about).setOnClickListener(v -> startModule(ActAbout.class, null, false));
        view.findViewById(R.id.txv_own_version).setOnClickListener(v ->
                ((MainActivity) getHostContext()).versionPresenter.loadVersion(requireContext().getPackageName()));
        presenter = new ServicePresenter(getHostContext());
        // A count of zero or less hides the badge.
        presenter.setCountListener(count -> {
            txvUnread.setText(String.valueOf(count));
            txvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
        // Registered per view and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Name, department and avatar are read again on each resume, so changes made on another
        // page show on return.
        UserInfo user = UserSession.getUserInfo(requireContext());
        txvName.setText(user.getUserName());
        txvDept.setText(user.getDeptName());
        // Placeholder and error share the default avatar, so a missing or failing image still
        // shows it.
        Glide.with(this).load(user.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.im_default_doctor_avatar)
                .error(R.mipmap.im_default_doctor_avatar)
                .into(imvHead);
        presenter.loadCount();
    }

    /** A pushed system message: the message centre has one more to read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessage(SystemMessageEvent event) {
        // The count is reloaded, not incremented.
        presenter.loadCount();
    }

    @Override
    public void onDestroyView() {
        // Unregister before disposing, so no event reaches a disposed presenter.
        EventBus.getDefault().unregister(this);
        presenter.dispose();
        super.onDestroyView();
    }
}
