/* Stand-in for the Fragmentation library: an activity hosting a stack of SupportFragments, with back dispatched to the top one. Written from this app's callers. */
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment to) {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment.commit(fm, fm.beginTransaction().add(containerId, (SupportFragment) to));
    }

    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return SupportFragment.find(getSupportFragmentManager(), cls);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    // The top fragment and its visible children get the back first; otherwise the stack pops, or the activity ends at its root.
    public void onBackPressedSupport() {
        SupportFragment top = SupportFragment.topVisible(getSupportFragmentManager());
        if (top != null && SupportFragment.dispatchBack(top)) return;
        if (top != null && SupportFragment.stack(top.getFragmentManager(), top.getId()).size() > 1) {
            top.pop();
        } else {
            finish();
        }
    }
}
