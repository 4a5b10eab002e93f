package com.quararo.androidx.basicframe.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quararo.androidx.basicframe.act.dialog.ProgressBarDialog;

import app.utils.ExtraKeys;
import e.h.a.a.app.ActivityStack;

/**
 * Base activity of the frame: registers itself with ActivityStack while it lives, shows the shared
 * loading dialog for presenters and opens other pages with their arguments under the launch-bundle
 * extra.
 */
public class ModuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries of activities already collected are pruned while pushing.
        ActivityStack.getInstance().push(this, true);
    }

    @Override
    protected void onDestroy() {
        // Also covers a destroy for recreation; the new instance pushes itself again.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, or only refreshes its text when it is already up. A null or empty
     * text keeps the dialog's current text.
     *
     * @param cancelOutside whether a tap outside the dialog closes it
     */
    public void showProgress(String text, boolean cancelOutside) {
        // A dialog shown now would be left on a page that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog commits normally while that is safe and allows state loss otherwise.
        ProgressBarDialog.showProgress(this, canCommit(), text, cancelOutside);
    }

    /**
     * Closes the loading dialog if one is showing or about to show.
     */
    public void hideProgress() {
        // Only a destroyed page is skipped, so a page that is finishing still closes its dialog.
        if (isDestroyed()) {
            return;
        }
        ProgressBarDialog.dismissProgress(getSupportFragmentManager(), canCommit());
    }

    /**
     * Whether a fragment transaction can still be committed normally: the activity is alive and
     * has not saved its state yet.
     */
    public boolean canCommit() {
        // False after the state is saved. A normal commit would throw then, so callers fall back
        // to allowing state loss.
        return !isFinishing() && !isDestroyed()
                && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Opens another page. A non-null bundle travels under the launch-bundle extra, where the new
     * page reads it back; close finishes this page once the other one is started.
     */
    public void startModule(Class<?> cls, Bundle bundle, boolean close) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra(ExtraKeys.get(0), bundle);
        }
        startActivity(intent);
        // This page finishes only after startActivity has been called, so the new page is launched
        // from a live activity.
        if (close) {
            finish();
        }
    }

    /**
     * Opens another page for a result, delivered to onActivityResult with requestCode.
     */
    public void startModuleForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra(ExtraKeys.get(0), bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
