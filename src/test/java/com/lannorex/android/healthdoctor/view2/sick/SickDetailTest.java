package com.lannorex.android.healthdoctor.view2.sick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.healthdoctor.MainActivity;

import org.robolectric.Robolectric;

import app.utils.ExtraKeys;
import support.AppTest;

/**
 * The way into the patient detail's screens: log in, then open a screen with the bundle the detail screen
 * (ActSickDetail2, opened from the patients tab with the patient's ids) builds for it.
 */
public abstract class SickDetailTest extends AppTest {

    /**
     * Starts the screen directly with the bundle the detail screen would build, under
     * ExtraKeys.get(0). orgId is always "o1", and setup() runs create, start and resume.
     */
    protected <T extends Activity> T openFromDetail(Class<T> type, String sickId, String sickName) {
        MainActivity main = loginToMain();
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putString("orgId", "o1");
        bundle.putString("sickName", sickName);
        Intent intent = new Intent(main, type).putExtra(ExtraKeys.get(0), bundle);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
