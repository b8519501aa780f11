/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry): the
 * default horizontal animator, written from this app's calls. */
package me.yokeyword.fragmentation.anim;

/**
 * Horizontal page transitions. The app ships no anim resources and the platform has no public
 * slide-in-from-right/slide-out-to-left pair, so all four ids are 0: pages switch without animation,
 * which also keeps fragment removal synchronous (no view kept alive while an animation runs).
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
