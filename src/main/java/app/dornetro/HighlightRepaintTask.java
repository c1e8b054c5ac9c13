/*
 * Event-thread task that asks the tree model to redraw the highlighted node; it skips the call
 * once the timer has cleared its pending node.
 */
package app.dornetro;

import javax.swing.tree.DefaultTreeModel;

class HighlightRepaintTask implements Runnable {
    final HighlightTimer timer;

    HighlightRepaintTask(HighlightTimer highlightTimer) {
        timer = highlightTimer;
    }

    @Override
    public void run() {
        if (timer.pendingNode != null) {
            ((DefaultTreeModel) timer.owner.tree.getModel()).nodeChanged(timer.pendingNode);
        }
    }
}
