package com.lannorex.android.healthdoctor.view2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoAssist;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoSite;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitAppt;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class TodoApptTest extends AppTest {

    /** Lays the list out and returns the view of one row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view as a user would: after the click throttles have let go. */
    static void click(View view) {
        idleFor(1100);
        view.performClick();
        idle();
    }

    static FrgTodo todo(MainActivity main) {
        return (FrgTodo) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[0]);
    }

    @Test
    public void todoTabListsServicesAndRequestsWithCounts() {
        MainActivity main = loginToMain();
        idle();
        FrgTodo todo = todo(main);
        assertEquals(2, todo.tabLayout.getTabAt(0).getBadge().getNumber());
        assertEquals(1, todo.tabLayout.getTabAt(1).getBadge().getNumber());

        FrgTodoSite site = (FrgTodoSite) todo.currentChild();
        assertEquals(2, site.adapter.getItemCount());
        click(row(site.recyclerView, 0).findViewById(R.id.card_view));
        ActVisitRecord record = follow(main, ActVisitRecord.class);

        todo.tabLayout.getTabAt(1).select();
        FrgTodoAssist assist = (FrgTodoAssist) todo.currentChild();
        assertEquals(1, assist.adapter.getItemCount());
        click(row(assist.recyclerView, 0).findViewById(R.id.cardView));
        follow(main, ActWaitAppt.class);
    }
}
