/*
 * Grows a help panel that has just been shown from zero height to its full size, on a worker
 * thread. Each step sets the height on the event thread and waits for it. At the end it sets the
 * full size, marks the panel expanded, queues a scroll to bring it into view and clears the busy
 * guard.
 */
package app.connect;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

class ExpandAnimation implements Runnable {
    CollapsiblePanel panel;
    private AnimationGuard guard;
    public ExpandAnimation(CollapsiblePanel panel, AnimationGuard guard) {
        this.panel = panel;
        this.guard = guard;
    }

    public void run() {
        Dimension sz = panel.getSize();
        if(sz != null) {
            for(int i =0; i < HelpPanel.STEPS; ++i) {
                // If layout has made the panel taller than the recorded size, the later steps use
                // the new size.
                if(panel.getHeight() > sz.height) sz = panel.getSize();

                // With 20 steps and a full height of 200, h runs 0, 10, ..., 190.
                final int h = (int)((sz.getHeight()/HelpPanel.STEPS)*i);
                final int w = sz.width;
                HelpPanel.onEdt(new Runnable() {
                    public void run() {
                        panel.startAnimation(h);
                        panel.setSize(w, h);
                    }
                });
                try { Thread.sleep(HelpPanel.DELAY_MS); }
                catch (Exception ex) { }
            }

            final Dimension full = sz;
            HelpPanel.onEdt(new Runnable() {
                public void run() {
                    panel.setSize(full);
                    panel.expand();
                    panel.repaint();
                }
            });
            // The scroll is queued after the final resize, so it sees the full size.
            SwingUtilities.invokeLater(new ScrollToVisible(this));
        }
        guard.setBusy(false);
    }
}
