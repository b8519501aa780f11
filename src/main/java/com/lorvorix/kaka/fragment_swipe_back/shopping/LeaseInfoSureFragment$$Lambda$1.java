/*
 * Adapts a LeaseInfoSureFragment into a CommDialog.onClickListener, so a dialog click hands its
 * int argument straight to that fragment's _lambda$StcokIsNotDialog$0.
 */
package com.lorvorix.kaka.fragment_swipe_back.shopping;

import com.lorvorix.kaka.dialog.CommDialog;

final class LeaseInfoSureFragment$$Lambda$1 implements CommDialog.onClickListener {
    private final LeaseInfoSureFragment arg$1;

    private LeaseInfoSureFragment$$Lambda$1(LeaseInfoSureFragment leaseInfoSureFragment) {
        this.arg$1 = leaseInfoSureFragment;
    }

    private static CommDialog.onClickListener get$Lambda(LeaseInfoSureFragment leaseInfoSureFragment) {
        return new LeaseInfoSureFragment$$Lambda$1(leaseInfoSureFragment);
    }

    /**
     * The only public way to get an instance; each call wraps the given fragment in a new
     * listener.
     */
    public static CommDialog.onClickListener lambdaFactory$(LeaseInfoSureFragment leaseInfoSureFragment) {
        return new LeaseInfoSureFragment$$Lambda$1(leaseInfoSureFragment);
    }

    @Override
    public void onClick(int i) {
        this.arg$1._lambda$StcokIsNotDialog$0(i);
    }
}
