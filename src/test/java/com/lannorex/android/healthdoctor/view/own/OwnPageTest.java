/*
 * Tests for the "mine" tab: the doctor's name, profile editing in ActUserEdit, avatar upload, the
 * ranking list and the three About links. Each profile entry opens an EditDialog found by its
 * class-name tag. Saving writes both the local session and the test server, and the test checks
 * both.
 */
package com.lannorex.android.healthdoctor.view.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.system.ActAbout;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.api.ServerUrls;
import app.im.session.UserSession;
import app.utils.ExtraKeys;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class OwnPageTest extends AppTest {

    /** Logs in and opens the "mine" tab. */
    static FrgOwn openOwn(MainActivity main) {
        main.tabLayout.getTabAt(5).select();
        idle();
        // The idle above lets the tab switch commit the fragment tagged by the matching TABS
        // entry.
        return (FrgOwn) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[5]);
    }

    /**
     * Taps an entry, types into its dialog and confirms; the idleFor calls space each click two
     * seconds apart on the looper clock.
     */
    static void editIn(ActUserEdit edit, int entry, String text) {
        idleFor(2000);
        edit.findViewById(entry).performClick();
        idle();
        EditDialog dialog = (EditDialog) edit.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        dialog.edtText.setText(text);
        idleFor(2000);
        dialog.btnConfirm.performClick();
        idle();
    }

    @Test
    public void ownPageShowsTheDoctorAndEditsTheProfile() throws Exception {
        MainActivity main = loginToMain();
        FrgOwn own = openOwn(main);
        assertEquals("张明", own.txvName.getText().toString());

        own.getView().findViewById(R.id.txv_own_edit).performClick();
        ActUserEdit edit = follow(main, ActUserEdit.class);
        assertEquals("13800001001", edit.txvPhone.getText().toString());
        editIn(edit, R.id.txvModifyNickName, "张明明");
        // A seven-digit number is refused: a toast tells why and the shown phone stays unchanged.
        editIn(edit, R.id.txvModifyPhone, "1380000");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("13800001001", edit.txvPhone.getText().toString());
        editIn(edit, R.id.txvModifyPhone, "13912345678");

        idleFor(2000);
        edit.findViewById(R.id.txvModifyHead).performClick();
        idle();
        // No real gallery runs, so the result is handed straight to the page's picture listener
        // below.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // the gallery hands back the picked, cropped image
        File picked = File.createTempFile("avatar", ".png");
        // Three bytes are enough; only the upload path is checked, not the image.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        edit.pictureResultListener.onResult(List.of(media));
        // After the upload the session's avatar points at the uploaded file for d1001.
        assertTrue(UserSession.getUserInfo(edit).getAvatar().contains("/web/upload/file/avatar-d1001"));

        idleFor(2000);
        // The header's right action saves the profile and closes the page.
        edit.txvHeadRight.performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals("张明明", UserSession.getUserInfo(edit).getUserName());
        assertEquals("13912345678", server.doctor("d1001").get("mobile").getAsString());
        // onResume is called by hand so the fragment rereads the session.
        own.onResume();
        assertEquals("张明明", own.txvName.getText().toString());
    }

    @Test
    public void rankingListsTheDoctorsByScore() {
        FrgOwn own = openOwn(loginToMain());
        own.getView().findViewById(R.id.txv_own_rank).performClick();
        ActMyRank rank = follow(own.getActivity(), ActMyRank.class);
        idleFor(2000);
        RecyclerView list = rank.recyclerView;
        // Two doctors are ranked; the first row is the top score.
        assertEquals(2, list.getAdapter().getItemCount());
        // An unspecified measure and a fixed layout create the child rows, so getChildAt(0) is the
        // first one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = list.getChildAt(0).findViewById(R.id.txvName);
        assertEquals("张明", first.getText().toString());
    }

    @Test
    public void aboutOpensItsThreePages() {
        FrgOwn own = openOwn(loginToMain());
        own.getView().findViewById(R.id.txv_own_about).performClick();
        ActAbout about = follow(own.getActivity(), ActAbout.class);
        int[] links = {R.id.txvUserDisclaimer, R.id.txvUserAgreement, R.id.txvPrivacyPolicy};
        // Page ids paired by index with the links above, each passed to ServerUrls.getServerUrl
        // for the expected address.
        int[] pages = {95, 94, 96};
        for (int i = 0; i < links.length; i++) {
            idleFor(2000);
            about.findViewById(links[i]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent.
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(ActWebView.class.getName(), web.getComponent().getClassName());
            assertEquals(ServerUrls.getServerUrl(pages[i]), web.getBundleExtra(ExtraKeys.get(0)).getString("url"));
        }
        assertEquals(View.VISIBLE, about.imvBack.getVisibility());
    }
}
