/*
 * Exercises ActImCall through RongCallClient's simulate methods. One test answers an incoming
 * audio call from s1, mutes it and hangs up. The other places an outgoing call from a Bundle
 * passed under ExtraKeys.get(0), lets the remote side answer and hang up, then checks that leaving
 * a still-ringing call ends its session. Both grant audio, camera and storage permissions first,
 * and each click follows a 1000 ms idle.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannorex.android.healthdoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.utils.ExtraKeys;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ActImCallTest extends AppTest {

    @Test
    public void anIncomingCallIsAnsweredMutedAndHungUp() {
        loginToMain();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The incoming call makes the app start ActImCall. The test builds it from that intent,
        // and the screen shows the caller's name, the invitation text and the answer button.
        RongCallClient.getInstance().simulateIncomingCall("s1", RongCallCommon.CallMediaType.AUDIO, false);
        Intent opened = shadowOf(application).getNextStartedActivity();
        ActImCall call = Robolectric.buildActivity(ActImCall.class, opened).setup().get();
        assertEquals("陈静", call.txvName.getText().toString());
        assertEquals("邀请您进行语音通话...", call.txvState.getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.imvAnswer).getVisibility());

        idleFor(1000);
        call.findViewById(R.id.imvAnswer).performClick();
        idle();
        // Answering sets connected, shows the mute control and hides the answer button; a later
        // click on mute toggles its selected state.
        assertTrue(call.connected);
        assertEquals(View.VISIBLE, call.txvMute.getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.imvAnswer).getVisibility());

        idleFor(1000);
        call.txvMute.performClick();
        assertTrue(call.txvMute.isSelected());

        idleFor(1000);
        // Hanging up clears connected and the client's call session, shows the hang-up toast and
        // finishes the screen.
        call.findViewById(R.id.imvHangUp).performClick();
        idle();
        assertFalse(call.connected);
        assertNull(RongCallClient.getInstance().getCallSession());
        assertEquals("已挂断...", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void anOutgoingVoiceCallRingsBackThenEndsWhenThePatientHangsUp() {
        loginToMain();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle bundle = new Bundle();
        bundle.putString("targetId", "s2");
        // callType 2 is expected to start an audio session with s2, as the media type assert
        // checks.
        bundle.putInt("callType", 2);
        ActImCall call = Robolectric.buildActivity(ActImCall.class,
                new Intent(application, ActImCall.class).putExtra(ExtraKeys.get(0), bundle)).setup().get();
        idle();
        assertEquals("刘洋", call.txvName.getText().toString());
        assertEquals("正在等待对方接受邀请...", call.txvState.getText().toString());
        assertEquals(RongCallCommon.CallMediaType.AUDIO, RongCallClient.getInstance().getCallSession().getMediaType());

        // Remote answer and then remote hang-up: connected turns true, then the remote hang-up
        // toast shows and the screen finishes.
        RongCallClient.getInstance().simulateRemoteAnswer();
        idle();
        assertTrue(call.connected);
        RongCallClient.getInstance().simulateRemoteHangUp();
        idle();
        assertEquals("远程已挂断...", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());

        // A second call is left unanswered. A back press followed by pause must end its session,
        // so getCallSession returns null.
        ActivityController<ActImCall> ringing = Robolectric.buildActivity(ActImCall.class,
                new Intent(application, ActImCall.class).putExtra(ExtraKeys.get(0), bundle)).setup();
        idle();
        assertFalse(ringing.get().connected);
        ringing.get().onBackPressed();
        ringing.pause();
        idle();
        assertNull(RongCallClient.getInstance().getCallSession());
    }
}
