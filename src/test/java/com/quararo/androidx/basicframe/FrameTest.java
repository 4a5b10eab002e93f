/*
 * Robolectric tests for ModuleFragmentActivity's opening and back handling, a prompt dialog's
 * result delivery, the USB permission and accessory receivers, and CommonItemDecoration's vertical
 * offsets. HoldingFragment is the shared fixture: what its check() returns decides whether back is
 * held, and it records the codes a dialog passes to onResult. Each test builds its objects
 * directly, drives them through receivers, clicks and looper idles in order, then asserts on what
 * was recorded.
 */
package com.quararo.androidx.basicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.quararo.androidx.basicframe.act.ModuleFragmentActivity;
import com.quararo.androidx.basicframe.act.dialog.TextPromptDialog;
import com.quararo.androidx.basicframe.usb.USBAccessory;
import com.quararo.androidx.basicframe.usb.USBHost;
import com.quararo.androidx.basicframe.view.recycler.CommonItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callback.Condition;
import app.utils.ExtraKeys;

import static org.robolectric.Shadows.shadowOf;

/** The frame's parts that carry rules: the fragment host's back handling, the USB receivers, list offsets. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Fixture fragment: check returns hold, and results collects each code passed to onResult in
     * arrival order; onCreateView returns a plain View so the fragment has a view to show.
     */
    public static class HoldingFragment extends Fragment implements Condition, ModuleDialog.OnResultListener {
        /**
         * Starts true, so the host's first back press is held.
         */
        boolean hold = true;
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onResult(int code, Object data) {
            results.add(code);
        }

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            return new android.view.View(inflater.getContext());
        }

        @Override
        public boolean check() {
            return hold;
        }
    }

    @Test
    public void fragmentHostOpensByNameAndAsksTheFragmentOnBack() {
        // The host reads the fragment's class name from the extra under ExtraKeys.get(1); setup
        // runs the activity through to resumed, so the fragment is already visible.
        Intent intent = new Intent().putExtra(ExtraKeys.get(1), HoldingFragment.class.getName());
        ModuleFragmentActivity activity = Robolectric.buildActivity(ModuleFragmentActivity.class, intent).setup().get();
        HoldingFragment shown = (HoldingFragment) activity.getVisibleFragment();

        // While check returns true, back leaves the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // opening the shown fragment again on the back stack shows the same instance instead of adding it twice
        activity.openFragment(HoldingFragment.class.getName(), new Bundle(), true, false);
        // Idling runs the fragment transaction before the visible fragment is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, activity.getVisibleFragment());

        // Once hold is false, back is pressed twice, with an idle between so the first press's
        // fragment change runs, and the activity must then be finishing.
        shown.hold = false;
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promptAnswersTheFragmentThatShowedItWithItsCode() {
        Intent intent = new Intent().putExtra(ExtraKeys.get(1), HoldingFragment.class.getName());
        ModuleFragmentActivity activity = Robolectric.buildActivity(ModuleFragmentActivity.class, intent).setup().get();
        HoldingFragment shown = (HoldingFragment) activity.getVisibleFragment();
        Bundle args = new Bundle();
        args.putInt("code", 7);
        args.putString("msg", "删除？");
        // The prompt lives in the fragment's child fragment manager under its class name as tag,
        // which is how it is found after the idle; its arguments carry code 7 and the message.
        ModuleDialog.getOrCreate(activity, shown.getChildFragmentManager(), TextPromptDialog.class, args, true)
                .showDialog(shown.getChildFragmentManager(), TextPromptDialog.class.getName(), true);
        shadowOf(Looper.getMainLooper()).idle();
        TextPromptDialog prompt = (TextPromptDialog) shown.getChildFragmentManager()
                .findFragmentByTag(TextPromptDialog.class.getName());

        assertEquals("删除？", prompt.messageView.getText().toString());
        // Confirming must deliver code 7 once to the fragment that showed the prompt and remove
        // the prompt.
        prompt.confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), shown.results);
        assertFalse(prompt.isAdded());
    }

    @Test
    public void usbReceiversReportDenialAndIgnoreOtherAccessories() {
        // Both receivers write to this one list, so the final assertion also checks the order and
        // that only two events arrived.
        List<String> results = new ArrayList<>();
        USBHost host = new USBHost();
        host.action = "test.USB_PERMISSION";
        host.callback = (result, e) -> results.add("host " + result);
        // The receivers are inner instances, and their host and accessory fields are set by hand
        // before onReceive is called.
        USBHost.UsbPermissionReceiver permission = host.new UsbPermissionReceiver();
        permission.host = host;
        // An intent with another action adds nothing; the permission action with
        // EXTRA_PERMISSION_GRANTED false reports false to the host's callback.
        permission.onReceive(RuntimeEnvironment.getApplication(), new Intent("other.ACTION"));
        permission.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("test.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));

        USBAccessory accessory = new USBAccessory();
        accessory.callback = new USBAccessory.UsbAccessoryCallback() {
            @Override
            public void onResult(boolean result, Exception e) {
                results.add("accessory " + result);
            }

            @Override
            public void onDisconnect() {
                results.add("accessory disconnect");
            }
        };
        USBAccessory.UsbSwapReceiver swap = accessory.new UsbSwapReceiver();
        swap.accessory = accessory;
        // Detach reports a disconnect; the attach that follows carries no accessory, adds no
        // result and leaves descriptor null.
        swap.onReceive(RuntimeEnvironment.getApplication(), new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED));
        swap.onReceive(RuntimeEnvironment.getApplication(), new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED));

        assertEquals(List.of("host false", "accessory disconnect"), results);
        assertNull(accessory.descriptor);
    }

    @Test
    public void verticalListSpacingGoesBetweenRowsAndPaddingAtTheEnds() {
        // Worked offsets for three rows with spacing 10 and paddings left 1, top 3, right 2,
        // bottom 4: every row gets the side paddings, the first row's top is the top padding,
        // later rows' top is the spacing, and only the last row gets the bottom padding.
        CommonItemDecoration decoration = new CommonItemDecoration();
        decoration.rowSpacing = 10;
        decoration.leftPadding = 1;
        decoration.rightPadding = 2;
        decoration.topPadding = 3;
        decoration.bottomPadding = 4;
        Rect first = new Rect();
        Rect middle = new Rect();
        Rect last = new Rect();
        decoration.applyVerticalLinearOffsets(first, 0, 3);
        decoration.applyVerticalLinearOffsets(middle, 1, 3);
        decoration.applyVerticalLinearOffsets(last, 2, 3);

        assertEquals(new Rect(1, 3, 2, 0), first);
        assertEquals(new Rect(1, 10, 2, 0), middle);
        assertEquals(new Rect(1, 10, 2, 4), last);
    }
}
