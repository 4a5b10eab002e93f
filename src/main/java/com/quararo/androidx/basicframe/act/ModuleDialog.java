package com.quararo.androidx.basicframe.act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.utils.ExtraKeys;

/**
 * DialogFragment base of the app's dialogs. Each dialog class keeps one instance, tagged with its
 * class name; subclasses inflate their view in onCreateView and size the window in onWindowReady.
 * The boolean taken by showDialog and close is the caller's "page resumed" state (callers pass
 * isResumed() or an equivalent): true commits normally, false allows state loss.
 */
public class ModuleDialog extends DialogFragment {

    /**
     * Receives a dialog's outcome: the code the dialog was opened with and optional data.
     */
    public interface OnResultListener {
        void onResult(int code, Object data);
    }

    /**
     * Dialogs whose add transaction is committed but has not run yet, by fragment manager and
     * tag. findFragmentByTag cannot see them until it runs, so without this a second show in the
     * same main-loop turn would add a duplicate.
     */
    private static final Map<FragmentManager, Map<String, WeakReference<ModuleDialog>>> pendingDialogs =
            new WeakHashMap<>();

    /**
     * Null keeps the theme's default for taps outside the window.
     */
    public Boolean cancelOnOutside;
    /**
     * Set from showDialog until the dialog is attached.
     */
    public boolean showPending;
    /**
     * Set once the dialog is being dismissed, until it is shown again.
     */
    public boolean closing;
    /**
     * The manager and tag of this dialog's entry in pendingDialogs. Both are null when it has no
     * entry.
     */
    private FragmentManager pendingManager;
    private String pendingTag;

    /**
     * Returns the instance tagged with the class name, or a new one made through the fragment
     * manager's FragmentFactory (without a title bar). A non-null bundle becomes the arguments and
     * a non-null cancelOutside sets whether outside taps close the dialog.
     */
    public static <T extends ModuleDialog> T getOrCreate(Context context, FragmentManager fm,
                                                         Class<T> cls, Bundle bundle,
                                                         Boolean cancelOutside) {
        // The class name is the tag, so each manager holds at most one dialog of a class.
        String tag = cls.getName();
        ModuleDialog found = findDialog(fm, tag);

        T dialog;
        // A dialog that is being dismissed is not reused; its removal would take the new show
        // with it.
        if (cls.isInstance(found) && !found.closing) {
            // The instance is reused as it is. Only its arguments and its outside-tap setting can
            // change.
            dialog = cls.cast(found);
            // Arguments cannot change once the state is saved.
            if (bundle != null && !dialog.isStateSaved()) {
                dialog.setArguments(bundle);
            }
        } else {
            // The factory must be able to build the class; the default factory uses its public
            // no-argument constructor. The cast throws if the factory returns another class.
            dialog = cls.cast(fm.getFragmentFactory().instantiate(context.getClassLoader(), tag));
            // The style is set only on new instances; a reused one keeps its own.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            if (bundle != null) {
                dialog.setArguments(bundle);
            }
        }

        // A null leaves the current setting, which on a new dialog is the theme's default.
        if (cancelOutside != null) {
            dialog.setCancelOnOutside(cancelOutside);
        }
        return dialog;
    }

    /**
     * Closes the dialog of this class shown in fm, if there is one.
     */
    public static void dismissDialog(Class<? extends ModuleDialog> cls, FragmentManager fm,
                                     boolean resumed) {
        if (fm == null) {
            return;
        }
        ModuleDialog dialog = findDialog(fm, cls.getName());
        if (dialog != null) {
            dialog.close(resumed);
        }
    }

    /**
     * A dialog still waiting for its add transaction wins over one the manager already holds,
     * which is then on its way out.
     */
    private static ModuleDialog findDialog(FragmentManager fm, String tag) {
        Map<String, WeakReference<ModuleDialog>> pending = pendingDialogs.get(fm);
        if (pending != null) {
            WeakReference<ModuleDialog> ref = pending.get(tag);
            ModuleDialog dialog = ref != null ? ref.get() : null;
            // An entry whose dialog has been collected, or whose show has ended, falls through to
            // the manager's lookup.
            if (dialog != null && dialog.showPending) {
                return dialog;
            }
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment instanceof ModuleDialog ? (ModuleDialog) fragment : null;
    }

    /**
     * Drops this dialog's pending entry. Another instance may have taken the same tag since, so
     * the entry is removed only while it still points here. A manager map left empty is dropped
     * too.
     */
    private void forgetPending() {
        showPending = false;
        if (pendingManager == null) {
            return;
        }
        Map<String, WeakReference<ModuleDialog>> pending = pendingDialogs.get(pendingManager);
        if (pending != null) {
            WeakReference<ModuleDialog> ref = pending.get(pendingTag);
            if (ref != null && ref.get() == this) {
                pending.remove(pendingTag);
            }
            if (pending.isEmpty()) {
                pendingDialogs.remove(pendingManager);
            }
        }
        pendingManager = null;
        pendingTag = null;
    }

    /**
     * True while the dialog is on screen or its show is already committed.
     */
    public boolean isDialogShowing() {
        // closing wins, so a dialog being dismissed counts as not showing even while still
        // attached.
        return !closing && (showPending || isAdded());
    }

    /**
     * Shows the dialog under tag unless it is already showing. resumed true commits normally
     * (while the manager has not saved its state); false commits allowing state loss.
     */
    public void showDialog(final FragmentManager fm, final String tag, final boolean resumed) {
        // A destroyed manager takes no transactions, and a dialog already showing or about to show
        // is left as it is.
        if (fm == null || fm.isDestroyed() || isDialogShowing()) {
            return;
        }

        if (isAdded()) {
            // Still attached while an earlier close has not run: show again once it has.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Checked on a later main-loop turn. If the dialog is still attached then, the
                    // show is dropped.
                    if (!isAdded() && !fm.isDestroyed()) {
                        showDialog(fm, tag, resumed);
                    }
                }
            });
            return;
        }

        // The flags are set before the commit. Until the transaction runs, only showPending tells
        // isDialogShowing and findDialog that the dialog is on its way.
        closing = false;
        showPending = true;
        // show() commits normally, which throws once the state is saved, hence the check.
        if (resumed && !fm.isStateSaved()) {
            show(fm, tag);
        } else {
            fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }

        // Registered after the commit. onAttach removes the entry once the transaction has run and
        // the manager can find the dialog by tag.
        Map<String, WeakReference<ModuleDialog>> pending = pendingDialogs.get(fm);
        if (pending == null) {
            pending = new HashMap<>();
            pendingDialogs.put(fm, pending);
        }
        pending.put(tag, new WeakReference<>(this));
        pendingManager = fm;
        pendingTag = tag;
    }

    /**
     * Dismisses the dialog; resumed true dismisses normally (while the state is not saved),
     * false allows state loss. Does nothing for a dialog that is not shown.
     */
    public void close(boolean resumed) {
        // A repeated close is ignored, and so is a close on a dialog that is neither shown nor on
        // its way.
        if (closing || (!isAdded() && !showPending)) {
            return;
        }
        closing = true;
        // Clears showPending and the pending entry, so findDialog no longer returns this instance
        // ahead of the manager's.
        forgetPending();
        // A normal dismiss throws once the state is saved.
        if (resumed && !isStateSaved()) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Sets whether a tap outside the window closes the dialog. A dialog that is not cancelable
     * never closes on outside taps.
     */
    public void setCancelOnOutside(boolean cancelOnOutside) {
        this.cancelOnOutside = cancelOnOutside;
        applyCancelOnOutside();
    }

    private void applyCancelOnOutside() {
        Dialog dialog = getDialog();
        // Does nothing before the Dialog exists; onStart applies the stored value then.
        if (dialog != null && cancelOnOutside != null) {
            // setCanceledOnTouchOutside(true) would also make the dialog cancelable again.
            dialog.setCanceledOnTouchOutside(cancelOnOutside && isCancelable());
        }
    }

    /**
     * The host activity, when it implements OnResultListener.
     */
    public OnResultListener getActivityListener() {
        FragmentActivity activity = getActivity();
        return activity instanceof OnResultListener ? (OnResultListener) activity : null;
    }

    /**
     * The fragment that showed this dialog through its child fragment manager, when it implements
     * OnResultListener.
     */
    public OnResultListener getResultListener() {
        // A dialog shown from an activity's own manager has no parent fragment, so this returns
        // null there.
        Fragment parent = getParentFragment();
        return parent instanceof OnResultListener ? (OnResultListener) parent : null;
    }

    /**
     * Opens another page with the bundle under the launch-bundle extra; close also closes this
     * dialog.
     */
    public void startModule(Class<?> cls, Bundle bundle, boolean close) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtra(ExtraKeys.get(0), bundle);
        }
        startActivity(intent);
        if (close) {
            // Closes with this dialog's current resumed state.
            close(isResumed());
        }
    }

    /**
     * Opens another page for a result, which comes back to this dialog's onActivityResult.
     */
    public void startModuleForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtra(ExtraKeys.get(0), bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // From here on the manager finds the dialog by its tag.
        forgetPending();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation from saved state, when the arguments come
        // back with the fragment.
        Bundle arguments = getArguments();
        if (arguments != null) {
            onArgumentsReady(arguments);
        }
    }

    /**
     * Hook: receives the arguments in onCreate, before the view exists. Not called without
     * arguments.
     */
    public void onArgumentsReady(@NonNull Bundle arguments) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown by now, so attributes set on its window apply at once.
        Dialog dialog = getDialog();
        if (dialog != null) {
            applyCancelOnOutside();
            Window window = dialog.getWindow();
            if (window != null) {
                onWindowReady(window);
            }
        }
    }

    /**
     * Hook: size, place and style the dialog window. Runs in every onStart.
     */
    public void onWindowReady(@NonNull Window window) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Back, outside taps and close all end here; the fragment is removed next.
        closing = true;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // A no-op when onAttach or close has already cleared the entry.
        forgetPending();
        super.onDestroy();
    }
}
