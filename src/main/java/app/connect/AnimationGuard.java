package app.connect;

/**
 * Flag shared by a help panel and its animation threads; the field is volatile so writes are visible across threads.
 */
class AnimationGuard {
    private volatile boolean busy = false;
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() { return busy; }
}
