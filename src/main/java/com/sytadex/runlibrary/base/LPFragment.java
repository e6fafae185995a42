/*
 * Base fragment that inflates the layout id a subclass returns and runs its hooks in a fixed
 * order: managerArguments, inflate, handleView, useEventBus, and then initLogic from
 * onViewCreated. The eventBusOn flag pairs useEventBus with unEventBus, so each view lifetime
 * registers at most once. onDestroyView unregisters before the superclass tears the view down,
 * then resets the flag so a recreated view registers again. Every hook is empty by default.
 */
package com.sytadex.runlibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class LPFragment extends SupportFragment {
    private boolean eventBusOn = false;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments first, handleView may read them. The bus comes last, as sticky events touch the bound views.
        managerArguments();
        View view = inflater.inflate(getLayoutId(), container, false);
        handleView(view, savedInstanceState);
        if (!eventBusOn) {
            useEventBus();
            eventBusOn = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLogic();
    }

    @Override
    public void onDestroyView() {
        if (eventBusOn) {
            unEventBus();
            eventBusOn = false;
        }
        super.onDestroyView();
    }

    public void handleView(View view, Bundle savedInstanceState) {

    }

    protected void managerArguments() {

    }

    protected void initLogic() {

    }

    public void useEventBus() {

    }

    public void unEventBus() {

    }
}
