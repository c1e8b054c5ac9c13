/*
 * Runnable queued by ClassTreePane.setExpanded to apply the flag to the pane's tree on the event
 * thread.
 */
package app.browser3;

class ApplyFlagTask implements Runnable {
    final ClassTreePane pane;
    final boolean enabled;

    ApplyFlagTask(ClassTreePane pane, boolean enabled) {
        this.pane = pane;
        this.enabled = enabled;
    }

    public void run() {
        this.pane.tree.setAllPanelsEnabled(this.enabled);
    }

}
