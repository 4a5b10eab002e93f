package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import java.util.ArrayList;
import java.util.List;

import support.AppTest;

/** The way into the daily-signs screens: log in, then open the patient's screens as the patient detail does. */
public abstract class SignsAppTest extends AppTest {
    /**
     * Set by openHub. openFromDetail starts its page from this screen, so openHub must run first
     * in the same test.
     */
    protected MainActivity main;

    /** Logs in and opens the daily record hub of a patient, as the patient detail's floating button does. */
    protected ActAddSigns openHub(String sickId, String sickName) {
        main = loginToMain();
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putString("sickName", sickName);
        main.startModule(ActAddSigns.class, bundle, false);
        ActAddSigns hub = follow(main, ActAddSigns.class);
        // Runs the looper tasks the hub queued while it was created, so the returned page is ready
        // to read.
        idle();
        return hub;
    }

    /** Opens one of the patient detail's record lists (ActSignsRecord, ActSignsExRecord) for sickId. */
    protected <T extends Activity> T openFromDetail(Class<T> type, String sickId) {
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        main.startModule(type, bundle, false);
        T page = follow(main, type);
        // Lets 1.5 s of looper time pass, not just the tasks due now, so the page's delayed work
        // has run before the test reads it.
        idleFor(1500);
        return page;
    }

    /** Clicks a view and lets the click's follow-ups run (ButterKnife re-enables clicks from the looper). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A row's view of a laid-out list. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only during a layout pass, so without this the holder below is
        // null. The exact 1080×4000 px size means rows below 4000 px get no holder and fail the
        // assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The dialog of the given class the page shows. */
    protected static <T> T dialog(FragmentActivity page, Class<T> type) {
        // The lookup is by tag, and the tag is the class's full name. A dialog shown under any
        // other tag fails the assert.
        T d = type.cast(page.getSupportFragmentManager().findFragmentByTag(type.getName()));
        assertNotNull(type.getSimpleName() + " not shown", d);
        return d;
    }

    /** Picks year and month (1-12) in the date picker a date text opens, keeping the day, and confirms. */
    protected static void pickDate(FragmentActivity page, View dateText, int year, int month) {
        click(dateText);
        YMDTimerDialog picker = dialog(page, YMDTimerDialog.class);
        // Wheel items are year strings with a "年" suffix. The year must be one of the wheel's
        // items.
        int y = picker.yearList.indexOf(year + "年");
        picker.wheelYear.setCurrentItem(y);
        picker.yearChangeListener.onItemSelected(y);
        // The month wheel is 0-based: month 3 selects item 2.
        picker.wheelMonth.setCurrentItem(month - 1);
        picker.monthChangeListener.onItemSelected(month - 1);
        click(picker.getView().findViewById(R.id.tv_finish));
        idleFor(1500);
    }

    /** The stand-in server's records of a patient. */
    protected List<JsonObject> serverRecords(String sickId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("uploadRecords")) {
            // Every record in uploadRecords must carry a sickId, or getAsString fails. Records of
            // other patients are skipped.
            if (e.getAsJsonObject().get("sickId").getAsString().equals(sickId)) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
