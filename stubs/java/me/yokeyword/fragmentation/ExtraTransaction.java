/* Stand-in for the Fragmentation library: a start with custom animations. Animations are ignored. Written from this app's callers. */
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportFragment from;

    ExtraTransaction(SupportFragment from) {
        this.from = from;
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public void start(ISupportFragment to) {
        from.start(to);
    }

    public void startWithPop(ISupportFragment to) {
        from.startWithPop(to);
    }

    public void startForResult(ISupportFragment to, int requestCode) {
        from.startForResult(to, requestCode);
    }
}
