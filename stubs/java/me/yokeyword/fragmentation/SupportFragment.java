/* Stand-in for the Fragmentation library: a fragment that starts, pops and returns results along a stack kept in
   its container of the support FragmentManager (add + hide the one below; pop removes the top and shows the one below).
   Written from this app's callers. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    private SupportFragment resultTarget;
    private int requestCode;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    public void start(ISupportFragment to) {
        start(to, false);
    }

    public void startWithPop(ISupportFragment to) {
        start(to, true);
    }

    public void startForResult(ISupportFragment to, int requestCode) {
        SupportFragment f = (SupportFragment) to;
        f.resultTarget = this;
        f.requestCode = requestCode;
        start(to, false);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void pop() {
        Fragment root = root();
        List<SupportFragment> stack = stack(root.getFragmentManager(), root.getId());
        if (stack.size() > 1) popFrom(root.getFragmentManager(), stack, stack.size() - 1);
    }

    public void popTo(Class<?> cls, boolean includeTarget) {
        Fragment root = root();
        List<SupportFragment> stack = stack(root.getFragmentManager(), root.getId());
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == cls) {
                popFrom(root.getFragmentManager(), stack, includeTarget ? i : i + 1);
                return;
            }
        }
    }

    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return find(root().getFragmentManager(), cls);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        return find(getChildFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, ISupportFragment to) {
        loadMultipleRootFragment(containerId, 0, to);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, (Fragment) fragments[i]);
            if (i != showPosition) ft.hide((Fragment) fragments[i]);
        }
        commit(fm, ft);
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Fragment s = (Fragment) show;
        FragmentManager fm = s.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(s);
        // A null hide hides nothing here, whereas the Fragmentation library then hides every other
        // fragment of that manager.
        if (hide != null && hide != show) ft.hide((Fragment) hide);
        commit(fm, ft);
    }

    protected void hideSoftInput() {
        View view = getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // A child (e.g. a tab of a home screen) starts over its whole host: the stack is the one of its top-level ancestor.
    private Fragment root() {
        Fragment f = this;
        while (f.getParentFragment() != null) f = f.getParentFragment();
        return f;
    }

    private void start(ISupportFragment to, boolean pop) {
        Fragment root = root();
        FragmentManager fm = root.getFragmentManager();
        List<SupportFragment> stack = stack(fm, root.getId());
        FragmentTransaction ft = fm.beginTransaction();
        Fragment top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (pop) ft.remove(root);
        if (top != null && !(pop && top == root)) ft.hide(top);
        // The new fragment appears with no transition, where the Fragmentation library plays its
        // default fragment animation.
        ft.add(root.getId(), (Fragment) to);
        commit(fm, ft);
    }

    private static void popFrom(FragmentManager fm, List<SupportFragment> stack, int keep) {
        if (keep >= stack.size()) return;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = keep; i < stack.size(); i++) ft.remove(stack.get(i));
        if (keep > 0) ft.show(stack.get(keep - 1));
        commit(fm, ft);
        for (int i = stack.size() - 1; i >= keep; i--) {
            SupportFragment f = stack.get(i);
            if (f.resultTarget != null && f.resultTarget.isAdded()) {
                f.resultTarget.onFragmentResult(f.requestCode, f.resultCode, f.resultData);
            }
        }
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // fm is running a transaction already (a start from onCreateView); it runs this one right after
        }
    }

    /**
     * The stack is each SupportFragment the manager lists in one container, in that list's order.
     * No back-stack entry is ever added, unlike the Fragmentation library, which records each
     * start on the FragmentManager back stack.
     */
    static List<SupportFragment> stack(FragmentManager fm, int containerId) {
        List<SupportFragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && f.getId() == containerId) list.add((SupportFragment) f);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == cls) return (T) f;
        }
        return null;
    }

    static SupportFragment topVisible(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    // The deepest visible child answers first, then its parents.
    static boolean dispatchBack(SupportFragment f) {
        SupportFragment child = topVisible(f.getChildFragmentManager());
        return (child != null && dispatchBack(child)) || f.onBackPressedSupport();
    }
}
