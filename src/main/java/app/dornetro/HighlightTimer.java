/*
 * Drives a timed highlight of one tree node: start records the node and time and launches at most
 * one worker thread, whose run loop queues a repaint every 300 ms until keepHighlighting finds the
 * period over, clears the state and queues a last redraw. start and keepHighlighting synchronize
 * on the timer, so a new start during a running highlight only swaps the node and resets the
 * clock.
 */
package app.dornetro;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.model.ModelElement4;

class HighlightTimer implements Runnable {
    public static final double DELAY_MS = 3000.0;
    final ModelTree owner;
    private Runnable repaintTask;
    volatile String pendingId;
    volatile TreeNode pendingNode;
    private long lastTime;
    private boolean running;
    volatile long elapsed;

    HighlightTimer(ModelTree modelTree) {
        owner = modelTree;
        lastTime = 0;
        elapsed = 0;
        repaintTask = new HighlightRepaintTask(this);
    }

    public synchronized void start(String elementId) {
        lastTime = System.currentTimeMillis();
        pendingId = elementId;
        pendingNode = owner.findNode(elementId);
        ModelElement4[] matching = owner.getMatchingElements();
        // When the element is the first checked match, the time is zeroed, so the next check sees
        // an elapsed equal to the whole clock value, far past DELAY_MS, and ends the highlight at
        // once.
        if (matching != null && matching.length > 0 && elementId.equals(matching[0].getId())) {
            lastTime = 0;
        }
        // A new thread is only started when no highlight is currently running.
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    @Override
    public void run() {
        // Repaint the highlighted node periodically until the highlight period has passed.
        while (keepHighlighting()) {
            SwingUtilities.invokeLater(repaintTask);
            try {
                Thread.sleep(300L);
            } catch (Exception ignored) {}
        }
    }

    private synchronized boolean keepHighlighting() {
        elapsed = System.currentTimeMillis() - lastTime;
        // A negative elapsed, as after the clock moves back, also ends the highlight.
        if (elapsed >= 0 && elapsed < DELAY_MS) {
            return true;
        }
        final TreeNode node = pendingNode;
        pendingId = null;
        pendingNode = null;
        lastTime = 0;
        running = false;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (node != null) {
                    ((DefaultTreeModel) owner.tree.getModel()).nodeChanged(node);
                }
                owner.tree.repaint();
            }
        });
        return false;
    }
}
