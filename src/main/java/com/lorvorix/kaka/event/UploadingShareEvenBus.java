package com.lorvorix.kaka.event;

/**
 * Result of a WeChat share: share is true when it went through.
 */
public class UploadingShareEvenBus {
    private boolean share;

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
