/*
 * Hosts one fragment container and opens a fragment whose class name comes from the launching
 * intent, together with an argument bundle from the same intent. On a fresh start, onCreate reads
 * both extras and routes them through openFragment into showFragment. showFragment reuses a
 * fragment already registered under the tag, or instantiates it through the fragment factory, then
 * adds or replaces it in R.id.base_frg_content. Back presses are first offered to the visible
 * fragment when it implements Condition, and a true check() consumes the event.
 */
package com.quararo.androidx.basicframe.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quararo.androidx.basicframe.R;

import java.util.List;

import app.callback.Condition;
import app.utils.ExtraKeys;

public class ModuleFragmentActivity extends ModuleActivity {



    // 获取可见的Fragment
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        // Returns the first non-null visible fragment in the manager's list order, or null when
        // none is visible.
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // 可见的Fragment如果返回True则表示拦截事件
        Fragment fragment = getVisibleFragment();

        // instanceof is false for null, so with no visible fragment the press falls through to the
        // default handling.
        if (fragment instanceof Condition) {
            if (((Condition) fragment).check()) {
                return;
            }
        }

        super.onBackPressed();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_fragment);

        // On restore the FragmentManager recreates the fragments it already held, so opening the
        // fragment again here would add a second copy.
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        String fClass = intent.getStringExtra(ExtraKeys.get(1));

        // A missing or empty class name leaves the container empty.
        if (fClass != null && !fClass.equals("")) {
            Bundle bundle = intent.getBundleExtra(ExtraKeys.get(0));

            // The first fragment is neither back-stacked nor animated, so unless a Condition
            // intercepts, back finishes the activity.
            openFragment(fClass, bundle, false, false);
        }

    }

    // 在Activity中额外提供一个方法用户显示Fragment
    public void openFragment(String fClass, Bundle bundle, boolean addToBackStack, boolean isAnim) {
        // The class name doubles as the tag, so opening the same class again finds the existing
        // instance instead of creating another.
        showFragment(fClass, fClass, bundle, addToBackStack, isAnim);
    }

    // 显示Fragment
    public void showFragment(String fragmentClass, String fTag, Bundle bundle,
                                boolean addToBackStack, boolean isAnim) {

        if (fragmentClass == null || fragmentClass.equals("")) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();


        // findFragmentByTag() 如果有返回具体的实例，那么会恢复该实例；但如果一个实例都没有, 会返回null
        Fragment fragment = fragmentManager.findFragmentByTag(fTag);

        // 说明根本没有这样的实例, 新创建
        if (fragment == null) {
            // The factory builds the fragment through its no-argument constructor.
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        }

        // Arguments are overwritten even on a reused instance; a null bundle clears them. Once
        // its state is saved, the instance keeps the arguments it already has.
        if (!fragment.isStateSaved()) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isAnim) {
            ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_left,
                    R.anim.in_from_left, R.anim.out_from_right);
        }

        // Only a back-stacked open on an empty back stack adds on top and keeps the current
        // fragment underneath. Example: the first such call sees 0 entries and adds; a second sees
        // 1 entry and replaces.
        if (addToBackStack && (fragmentManager.getBackStackEntryCount() <= 0)) {
            // An already added fragment is only shown again: adding it twice throws.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.base_frg_content, fragment, fTag);
            }
        } else {
            if (fragment.isAdded()) {
                ft.replace(R.id.base_frg_content, fragment);
            } else {
                ft.replace(R.id.base_frg_content, fragment, fTag);
            }
        }

        if (addToBackStack) {
            // A null entry name means a back press pops this transaction and restores the previous
            // container state.
            ft.addToBackStack(null);
        }

        // Committing after the state is saved throws IllegalStateException, so when canCommit() is
        // false the transaction is committed allowing state loss.
        if (canCommit()) {
            ft.commit();
        } else {
            // addToBackStack 必须在 commitAllowingStateLoss() 之前调用
            ft.commitAllowingStateLoss();
        }
    }

}
