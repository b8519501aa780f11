/*
 * Collects the item changes that RecyclerView reports through the animate* methods into four
 * pending lists. Each call first ends any animation on the same holder and returns true only when
 * work was queued. runPendingAnimations then starts them in phases through startAll and start,
 * with delays taken from the configured durations. A started holder sits in running until its
 * animator listener resets the view and dispatches the matching finish. endAnimation and
 * endAnimations cancel running animators and flush pending holders with the same reset and
 * dispatch.
 */
package com.lorvorix.kaka.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator in the manner of the default one: removed items fade out, then moved items slide
 * to their new place, then added items fade in. A changed item is not cross-faded: the old view is
 * dropped at once and the new one only slides from the old place, so a refreshed row does not
 * flash.
 */
public class NoAlphaItemAnimator extends SimpleItemAnimator {
    private static final int REMOVE = 0;
    private static final int MOVE = 1;
    private static final int CHANGE = 2;
    private static final int ADD = 3;

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingChanges = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Holders whose animator has started and whose listener has not yet ended; isRunning checks
     * this once the pending lists are empty.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // endAnimation comes first so a holder never sits in two lists at once or keeps a stale
        // alpha or translation.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Starts invisible so the ADD phase can fade it to 1; endPending resets alpha to 1 if the
        // add is dropped.
        holder.itemView.setAlpha(0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation counts as part of the start, so an item caught mid-move
        // continues from where it is drawn instead of jumping.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // For a move from y=100 to y=300, deltaY is 200 and the view starts at translationY -200,
        // drawn at 100, then animates to 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance: the move is reported finished at once, and false tells RecyclerView that no
        // runPendingAnimations pass is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its new place; start it from the old one.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder means the content was rebound in place, so only its position may need
        // animating.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before endAnimation, which resets the translation to 0.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        // true marks the old holder of the pair; it is reported done here and never animated, so
        // only new holders enter pendingChanges.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder == null) {
            return false;
        }
        endAnimation(newHolder);
        // The new view slides from where the old one was drawn. With fromY 0, toY 120 and the old
        // view at translationY 20, deltaY is 100, so the new view starts at -100.
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        if (deltaX == 0 && deltaY == 0) {
            // false marks it as the new item of the pair.
            dispatchChangeFinished(newHolder, false);
            return false;
        }
        newHolder.itemView.setTranslationX(-deltaX);
        newHolder.itemView.setTranslationY(-deltaY);
        pendingChanges.add(newHolder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // Phases chain by duration. With remove 120, move 250 and change 250 ms, moves and changes
        // wait 120 ms and additions wait 120 + 250 = 370 ms. A phase with nothing queued adds no
        // wait.
        long moveDelay = removals ? getRemoveDuration() : 0;
        long addDelay = moveDelay + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
        startAll(pendingRemovals, REMOVE, 0);
        startAll(pendingMoves, MOVE, moveDelay);
        startAll(pendingChanges, CHANGE, moveDelay);
        startAll(pendingAdditions, ADD, addDelay);
    }

    private void startAll(List<RecyclerView.ViewHolder> pending, int type, long delay) {
        // The pending list is emptied before the loop, so once started the holders count as
        // running, not pending.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(pending);
        pending.clear();
        for (RecyclerView.ViewHolder holder : holders) {
            start(holder, type, delay);
        }
    }

    private void start(final RecyclerView.ViewHolder holder, final int type, long delay) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animator = view.animate();
        // Added before the animator starts so isRunning stays true until the listener removes it.
        running.add(holder);
        switch (type) {
            case REMOVE:
                animator.alpha(0f).setDuration(getRemoveDuration());
                break;
            case ADD:
                animator.alpha(1f).setDuration(getAddDuration());
                break;
            case MOVE:
                animator.translationX(0f).translationY(0f).setDuration(getMoveDuration());
                break;
            default:
                animator.translationX(0f).translationY(0f).setDuration(getChangeDuration());
                break;
        }
        // A view's animate() always hands back the same animator, so the delay is set on every
        // start and put back to 0 in onAnimationEnd.
        animator.setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
            private boolean finished;

            @Override
            public void onAnimationStart(Animator animation) {
                switch (type) {
                    case REMOVE:
                        dispatchRemoveStarting(holder);
                        break;
                    case ADD:
                        dispatchAddStarting(holder);
                        break;
                    case MOVE:
                        dispatchMoveStarting(holder);
                        break;
                    default:
                        dispatchChangeStarting(holder, false);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel reports the end as well; finish only once.
                if (finished) {
                    return;
                }
                finished = true;
                // Cleared so a later animation on the same view, which shares this animator, does
                // not call back into this holder's listener.
                animator.setListener(null);
                animator.setStartDelay(0);
                resetView(view);
                running.remove(holder);
                dispatchFinished(holder, type);
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    private void resetView(View view) {
        // Puts alpha and translation back to rest so a recycled view starts clean, whatever state
        // a cancelled animation left.
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    private void dispatchFinished(RecyclerView.ViewHolder holder, int type) {
        switch (type) {
            case REMOVE:
                dispatchRemoveFinished(holder);
                break;
            case ADD:
                dispatchAddFinished(holder);
                break;
            case MOVE:
                dispatchMoveFinished(holder);
                break;
            default:
                dispatchChangeFinished(holder, false);
                break;
        }
    }

    /**
     * Drops a holder that is still waiting in one of the pending lists.
     */
    private boolean endPending(List<RecyclerView.ViewHolder> pending, RecyclerView.ViewHolder holder, int type) {
        // Returns true only when the holder was still waiting; a holder already started is left to
        // its listener.
        if (pending.remove(holder)) {
            resetView(holder.itemView);
            dispatchFinished(holder, type);
            return true;
        }
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a running animation ends it through its listener.
        holder.itemView.animate().cancel();
        endPending(pendingRemovals, holder, REMOVE);
        endPending(pendingMoves, holder, MOVE);
        endPending(pendingChanges, holder, CHANGE);
        endPending(pendingAdditions, holder, ADD);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Iterates over a copy because each cancel ends through the listener, which removes the
        // holder from running.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endPending(pendingRemovals, holder, REMOVE);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            endPending(pendingMoves, holder, MOVE);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingChanges)) {
            endPending(pendingChanges, holder, CHANGE);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endPending(pendingAdditions, holder, ADD);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // running is checked too, so delayed animations that have not begun still count.
        return !pendingRemovals.isEmpty() || !pendingMoves.isEmpty() || !pendingChanges.isEmpty()
                || !pendingAdditions.isEmpty() || !running.isEmpty();
    }
}
