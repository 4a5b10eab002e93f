/*
 * Robolectric tests that each start from a signed-in main screen. The privacy test taps disagree
 * on one run and accept on the next, destroying the screen between runs. It then checks that a
 * third start shows no notice, because acceptance is saved in UserSession. The update test drives
 * showUpdate with version beans and reopens the check from tab 5. The sign-out test swaps in a bad
 * token and expects the login screen.
 */
package com.lannorex.android.healthdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.lannorex.android.healthdoctor.basic.update.ApkUpdateDialog;
import com.lannorex.android.healthdoctor.model.bean.VersionBean;
import com.lannorex.android.healthdoctor.view2.dialog.PrivacyPolicyDialog;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.im.session.UserSession;
import support.AppTest;

/** The rules the own page and start-up rest on: privacy gate, version comparison, 401 sign-out. */
@RunWith(RobolectricTestRunner.class)
public class OwnRulesTest extends AppTest {

    /**
     * Runs pending work first, then finds the notice by its class-name tag; returns null when no
     * notice is showing.
     */
    static PrivacyPolicyDialog privacy(MainActivity main) {
        idle();
        return (PrivacyPolicyDialog) main.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
    }

    @Test
    public void privacyNoticeGatesTheStart() {
        MainActivity refused = loginToMain();
        // Advances the clock 2000 ms so delayed start-up work, including the notice, has run
        // before the lookup.
        idleFor(2000);
        privacy(refused).getView().findViewById(R.id.disagree).performClick();
        idle();
        assertTrue(refused.isFinishing());
        // Tears the screen down so the next loginToMain starts a fresh activity.
        mainScreen.pause().stop().destroy();

        MainActivity accepted = loginToMain();
        idleFor(2000);
        privacy(accepted).getView().findViewById(R.id.buttonConfirm).performClick();
        idle();
        assertFalse(accepted.isFinishing());
        assertTrue(UserSession.isPrivacyRead(accepted));
        mainScreen.pause().stop().destroy();
        // After acceptance, a new start finds no notice.
        assertNull(privacy(loginToMain()));
    }

    @Test
    public void onlyANewerVersionIsOffered() {
        MainActivity main = loginToMain();
        idle();
        FragmentManager fm = main.getSupportFragmentManager();
        // The start-up version check has already offered version 1.1.0, which is dismissed before
        // the manual cases.
        ApkUpdateDialog atStart = (ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName());
        assertEquals("1.1.0", atStart.versionName);
        atStart.btnCancel.performClick();
        idle();

        VersionBean same = new VersionBean();
        same.versionCode = "1";
        // A version code of "1" opens no dialog, while "10" opens one whose versionCode is the
        // parsed integer 10.
        main.showUpdate(same);
        idle();
        assertNull(fm.findFragmentByTag(ApkUpdateDialog.class.getName()));
        VersionBean newer = new VersionBean();
        newer.versionCode = "10";
        newer.versionName = "2.0.0";
        main.showUpdate(newer);
        idle();
        ApkUpdateDialog offered = (ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName());
        assertEquals(10, offered.versionCode);
        offered.btnCancel.performClick();
        idle();

        // on request, from the own page
        main.tabLayout.getTabAt(5).select();
        idle();
        // Tab 5 is the own page; tapping its version text runs the check again, and the same 1.1.0
        // offer comes back.
        fm.findFragmentByTag(MainActivity.TABS[5]).getView().findViewById(R.id.txv_own_version).performClick();
        idle();
        assertEquals("1.1.0", ((ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName())).versionName);
    }

    @Test
    public void unauthorizedAnswerSignsOut() {
        MainActivity main = loginToMain();
        // Replaces the stored token with an invalid one, so the request made when the own page
        // opens is answered as unauthorized.
        UserSession.saveUserToken(main, "expired");
        main.tabLayout.getTabAt(5).select();
        idle();
        // Signing out finishes the main screen and starts ActLogin as the next activity.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
    }
}
