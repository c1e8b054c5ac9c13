package app.dornetro;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.model.ModelElement4;

/**
 * Background loop that repaints the highlighted node every 300 ms for DELAY_MS after the last
 * start call.
 */
class HighlightTimer implements Runnable {
    public static final double DELAY_MS = 3000.0;
    final ModelTree owner;
    private Runnable repaintTask;
    String pendingId;
    TreeNode pendingNode;
    private long lastTime;
    long elapsed;

    HighlightTimer(ModelTree modelTree) {
        owner = modelTree;
        lastTime = 0;
        elapsed = 0;
        repaintTask = new HighlightRepaintTask(this);
    }

    public void start(String elementId) {
        // A restart resets lastTime, extending a running highlight instead of adding a second
        // thread.
        long prevTime = lastTime;
        lastTime = System.currentTimeMillis();
        pendingId = elementId;
        pendingNode = owner.findNode(elementId);
        ModelElement4[] matching = owner.getMatchingElements();
        // When the element is the first checked match, lastTime becomes 0, so the running loop
        // sees a huge elapsed value and ends.
        if (matching != null && matching.length > 0 && elementId.equals(matching[0].getId())) {
            lastTime = 0;
        }
        // A new thread is only started when no highlight is currently running.
        if (prevTime == 0) {
            new Thread(this).start();
        }
    }

    @Override
    public void run() {
        // Repaint the highlighted node periodically until the highlight period has passed.
        for (elapsed = System.currentTimeMillis() - lastTime; elapsed >= 0 && elapsed < DELAY_MS; elapsed = System.currentTimeMillis() - lastTime) {
            SwingUtilities.invokeLater(repaintTask);
            try {
                Thread.sleep(300L);
            } catch (Exception ignored) {}
        }
        pendingId = null;
        if (pendingNode != null) {
            ((DefaultTreeModel) owner.tree.getModel()).nodeChanged(pendingNode);
        }
        pendingNode = null;
        lastTime = 0;
        owner.tree.repaint();
    }
}
