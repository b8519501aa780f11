/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry): the
 * fragment side of the stack (navigation, results, visibility and lazy-init hooks), written from this
 * app's calls. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Navigation calls go to the activity's stack (see SupportActivity), also from ViewPager children.
 * "Support-visible" means: resumed, not hidden, user-visible hint set, and the parent fragment (if any)
 * support-visible. Becoming so fires onLazyInitView (first time only) and then onSupportVisible; losing
 * it fires onSupportInvisible. onEnterAnimationEnd is posted once per instance after the view exists.
 */
public class SupportFragment extends Fragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    protected SupportActivity _mActivity;

    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private boolean mEnterAnimationEndDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mEnterAnimationEndDone) {
            // No real animation runs, so the "end" is the next turn of the main loop.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!mEnterAnimationEndDone && isAdded()) {
                        mEnterAnimationEndDone = true;
                        onEnterAnimationEnd(savedInstanceState);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = mResumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /** Called once, the first time this fragment becomes support-visible, before onSupportVisible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Back press; return true to consume it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Called once per instance, posted after the view is created. */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Result of a fragment started with startForResult, delivered when that fragment leaves the stack. */
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(SupportFragment toFragment) {
        _mActivity.start(toFragment);
    }

    public void startWithPop(SupportFragment toFragment) {
        _mActivity.startWithPop(toFragment);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        _mActivity.startForResult(toFragment, requestCode, this);
    }

    /** The result this fragment hands to its caller when it leaves the stack. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        args.putInt(SupportActivity.KEY_RESULT_CODE, resultCode);
        args.putBundle(SupportActivity.KEY_RESULT_DATA, bundle);
    }

    public void pop() {
        _mActivity.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        _mActivity.popTo(targetFragmentClass, includeTargetFragment);
    }

    /** Clears the stack's container; toFragment becomes the only entry. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        _mActivity.replaceAll(toFragment);
    }

    public void hideSoftInput() {
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
