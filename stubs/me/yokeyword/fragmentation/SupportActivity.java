/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry): the
 * activity that owns the single fragment stack, written from this app's calls. */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Holds one stack of SupportFragments in the container given to replaceLoadRootFragment. Only the top
 * of the stack is shown; the others are hidden (their views are kept). Every navigation call, whether
 * made on the activity or on any fragment (ViewPager children included), works on this stack.
 * Transactions run at once (commitNowAllowingStateLoss); when the FragmentManager is itself in the
 * middle of a transaction or state change, they are queued to run right after it.
 */
public class SupportActivity extends AppCompatActivity {

    // Keys the stack keeps in each stacked fragment's arguments, so they survive recreation.
    static final String KEY_ID = "fragmentation:id";
    static final String KEY_REQUEST_CODE = "fragmentation:request_code";
    static final String KEY_RESULT_TO = "fragmentation:result_to";
    static final String KEY_RESULT_CODE = "fragmentation:result_code";
    static final String KEY_RESULT_DATA = "fragmentation:result_data";

    private final ArrayList<SupportFragment> mStack = new ArrayList<>();
    private int mContainerId;
    private FragmentAnimator mFragmentAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentAnimator = onCreateFragmentAnimator();
        if (savedInstanceState != null) {
            // The FragmentManager has restored the fragments in the order they were added.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SupportFragment && fragment.getArguments() != null
                        && fragment.getArguments().containsKey(KEY_ID)) {
                    mStack.add((SupportFragment) fragment);
                    mContainerId = fragment.getId();
                }
            }
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * Replaces whatever is in the container by toFragment, which becomes the only (root) entry of the
     * stack. addToBack is accepted for the caller's sake; Back on the root finishes the activity.
     */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBack) {
        mContainerId = containerId;
        replaceAll(toFragment);
    }

    /** Pushes toFragment on top of the stack and hides the previous top. */
    public void start(SupportFragment toFragment) {
        startInternal(toFragment, null, 0, false);
    }

    /** Removes the current top of the stack and pushes toFragment. */
    public void startWithPop(SupportFragment toFragment) {
        startInternal(toFragment, null, 0, true);
    }

    /**
     * Like start; when toFragment later leaves the stack, the current top (the caller) gets
     * onFragmentResult(requestCode, ...).
     */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        startInternal(toFragment, getTopFragment(), requestCode, false);
    }

    void startForResult(SupportFragment toFragment, int requestCode, SupportFragment caller) {
        startInternal(toFragment, stackEntryOf(caller), requestCode, false);
    }

    /**
     * Back goes first to the top fragment's visible children, then to the top fragment; if none of
     * them consumes it, the top is popped, or the activity finishes when only the root is left.
     */
    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && dispatchBackPressed(top)) {
            return;
        }
        if (mStack.size() > 1) {
            pop();
        } else {
            finish();
        }
    }

    private boolean dispatchBackPressed(SupportFragment fragment) {
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()
                        && dispatchBackPressed((SupportFragment) child)) {
                    return true;
                }
            }
        }
        return fragment.onBackPressedSupport();
    }

    SupportFragment getTopFragment() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** Pops the top; does nothing when only the root is left. */
    void pop() {
        if (mStack.size() > 1) {
            popFrom(mStack.size() - 1);
        }
    }

    /**
     * Pops everything above the topmost stack entry of class target (and that entry too when
     * includeTarget); does nothing when no entry has that class.
     */
    void popTo(Class<?> target, boolean includeTarget) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).getClass().getName().equals(target.getName())) {
                popFrom(includeTarget ? i : i + 1);
                return;
            }
        }
    }

    /** Removes every fragment of the container; toFragment becomes the only entry of the stack. */
    void replaceAll(SupportFragment toFragment) {
        prepare(toFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(mFragmentAnimator.getEnter(), mFragmentAnimator.getExit());
        ft.replace(mContainerId, toFragment, toFragment.getClass().getName());
        mStack.clear();
        mStack.add(toFragment);
        commit(ft);
    }

    private void startInternal(SupportFragment toFragment, SupportFragment resultTo, int requestCode, boolean popTop) {
        Bundle args = prepare(toFragment);
        if (resultTo != null) {
            args.putInt(KEY_REQUEST_CODE, requestCode);
            args.putString(KEY_RESULT_TO, resultTo.getArguments().getString(KEY_ID));
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(mFragmentAnimator.getEnter(), mFragmentAnimator.getExit());
        SupportFragment top = getTopFragment();
        SupportFragment popped = null;
        if (top != null) {
            if (popTop) {
                ft.remove(top);
                mStack.remove(top);
                popped = top;
            } else {
                ft.hide(top);
            }
        }
        ft.add(mContainerId, toFragment, toFragment.getClass().getName());
        mStack.add(toFragment);
        commit(ft);
        if (popped != null) {
            deliverResult(popped);
        }
    }

    /** Removes the stack entries from index from upwards and shows the new top. */
    private void popFrom(int from) {
        if (from >= mStack.size()) {
            return;
        }
        List<SupportFragment> removed = new ArrayList<>(mStack.subList(from, mStack.size()));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(mFragmentAnimator.getPopEnter(), mFragmentAnimator.getPopExit());
        for (SupportFragment fragment : removed) {
            ft.remove(fragment);
        }
        mStack.removeAll(removed);
        SupportFragment top = getTopFragment();
        if (top != null) {
            ft.show(top);
        }
        commit(ft);
        for (int i = removed.size() - 1; i >= 0; i--) {
            deliverResult(removed.get(i));
        }
    }

    /**
     * A fragment started for result has left the stack: its caller, if still on the stack, gets the
     * result it set, or RESULT_CANCELED with null data.
     */
    private void deliverResult(SupportFragment left) {
        Bundle args = left.getArguments();
        if (!args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        int requestCode = args.getInt(KEY_REQUEST_CODE);
        args.remove(KEY_REQUEST_CODE);
        String resultTo = args.getString(KEY_RESULT_TO);
        for (SupportFragment fragment : mStack) {
            if (resultTo.equals(fragment.getArguments().getString(KEY_ID))) {
                fragment.onFragmentResult(requestCode, args.getInt(KEY_RESULT_CODE, SupportFragment.RESULT_CANCELED),
                        args.getBundle(KEY_RESULT_DATA));
                return;
            }
        }
    }

    /** The stack entry that fragment is, or lies inside (a ViewPager child); the top otherwise. */
    private SupportFragment stackEntryOf(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (mStack.contains(f)) {
                return (SupportFragment) f;
            }
        }
        return getTopFragment();
    }

    /** A stacked fragment always has arguments; the stack keeps its own keys there. */
    private Bundle prepare(SupportFragment fragment) {
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        Bundle args = fragment.getArguments();
        args.putString(KEY_ID, UUID.randomUUID().toString());
        return args;
    }

    private void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Called from a fragment callback while the manager is executing ("FragmentManager is
            // already executing transactions"): queue it, so it runs right after.
            if (e.getMessage() == null || !e.getMessage().contains("already executing")) {
                throw e;
            }
            ft.commitAllowingStateLoss();
        }
    }
}
