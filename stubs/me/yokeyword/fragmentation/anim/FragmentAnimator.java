/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry): the
 * transition animations of the fragment stack, written from this app's calls. */
package me.yokeyword.fragmentation.anim;

/**
 * Animation resource ids for the fragment stack: enter/exit are used when a fragment is started,
 * popEnter/popExit when one is popped. 0 means no animation.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
