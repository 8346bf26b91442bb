/* Stand-in for Blankj AndroidUtilCode's FragmentUtils (support-library build, not served): adds
 * and shows/hides android.support.v4.app fragments, committing at once. */
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction()
                .add(containerId, add, add.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Shows the given fragment and hides each other one in the list. */
    public static void showHide(Fragment show, List<Fragment> hide) {
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment fragment : hide) {
            if (fragment != show) ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static List<Fragment> getFragments(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) list.add(fragment);
            }
        }
        return list;
    }
}
