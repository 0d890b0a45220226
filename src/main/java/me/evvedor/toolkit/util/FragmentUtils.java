/*
 * Shows one fragment in a container by detaching the others there in the same transaction, and can
 * also detach all of them. Both methods pick fragments by their container id, commit at once while
 * allowing state loss, and print and swallow any failure from the commit.
 */
package me.evvedor.toolkit.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {

    public static void switchToFragment(FragmentManager fragmentManager, @IdRes int fragmentContainer,
                                        Fragment target) {
        // Uses the target's class name as the tag, so two instances of one class switched in this
        // way share a tag.
        switchToFragment(fragmentManager, fragmentContainer, target.getClass().getName(), target);
    }

    public static void switchToFragment(FragmentManager fragmentManager, @IdRes int fragmentContainer,
                                        String tag, Fragment target) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            Logger.i("Try to detach fragments");
            for (Fragment fragment : fragments) {
                // A fragment added to a container has that container's id, so this selects only
                // fragments in fragmentContainer. The target is skipped so that its own add or
                // attach below is the only change made to it.
                if (fragment != null && fragmentContainer == fragment.getId()
                        && fragment != target && !fragment.isDetached()) {
                    Logger.i("Detach fragment " + fragment.getClass().getSimpleName());
                    transaction.detach(fragment);
                }
            }
        }
        // A fragment never added gets added with the tag. One that is already added or has been
        // detached is attached, which rebuilds its view when it was detached.
        if (!target.isAdded() && !target.isDetached()) {
            Logger.i("Add fragment " + target.getClass().getSimpleName());
            transaction.add(fragmentContainer, target, tag);
        } else {
            Logger.i("Attach fragment " + target.getClass().getSimpleName());
            transaction.attach(target);
        }
        // commitNowAllowingStateLoss runs the transaction synchronously, so the switch is done
        // when this returns, and it does not throw for being called after onSaveInstanceState.
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("Switch to fragment: " + target.getClass().getSimpleName());
    }

    public static void detachAllFragments(FragmentManager fragmentManager, @IdRes int fragmentContainer) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            Logger.i("Try to detach fragments");
            for (Fragment fragment : fragments) {
                if (fragment != null && fragmentContainer == fragment.getId()
                        && !fragment.isDetached()) {
                    Logger.i("Detach fragment " + fragment.getClass().getSimpleName());
                    transaction.detach(fragment);
                }
            }
        }
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
