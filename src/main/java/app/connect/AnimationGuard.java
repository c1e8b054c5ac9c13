package app.connect;

/**
 * Flag shared by a help panel and its animation threads; it has no synchronization.
 */
class AnimationGuard {
    private boolean busy = false;
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() { return busy; }
}
