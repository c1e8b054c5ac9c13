package app.dependents;

/**
   This task will reset the layout.
*/
class LayoutResetTask implements Runnable {
    final DiagramView2 panel;

    /**
       The layout to apply.
    */
    final DeferredLayout layout;

    LayoutResetTask(DiagramView2 p, DeferredLayout d) {
        panel = p;
        layout = d;
    }

    public void run() {
        // The deferred layout is turned off before the revalidate, so the pass below runs with it
        // inactive.
        layout.setActive(false);
        panel.revalidate();
        return;
    }
}
