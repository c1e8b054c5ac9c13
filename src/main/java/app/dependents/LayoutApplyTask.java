package app.dependents;

import java.awt.LayoutManager;

/**
   This task will apply the layout when appropriate.
*/
class LayoutApplyTask implements Runnable {
    final DiagramView2 panel;

    /**
       The layout to apply.
    */
    final LayoutManager manager;

    LayoutApplyTask(DiagramView2 p, LayoutManager m) {
        panel = p;
        manager = m;
    }

    public void run() {
        // Only a deferred layout is replaced by its delegate.
        if (manager instanceof DeferredLayout)
            panel.setLayout(((DeferredLayout) manager).getDelegate());
        panel.revalidate();
        return;
    }
}
