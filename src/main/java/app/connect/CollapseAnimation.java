/*
 * Shrinks a help panel to zero height on a worker thread, then hides it. Each of the
 * HelpPanel.STEPS steps sets a smaller height on the event thread and waits for it to finish
 * before sleeping. The shared guard is cleared at the end so the panel can be toggled again.
 */
package app.connect;

import java.awt.Dimension;

class CollapseAnimation implements Runnable {
    private CollapsiblePanel panel;
    private AnimationGuard state;
    public CollapseAnimation(CollapsiblePanel panel, AnimationGuard state) {
        this.panel = panel;
        this.state = state;
    }

    public void run() {
        final Dimension sz = panel.getSize();
        if(sz != null) {
            for(int i =0; i < HelpPanel.STEPS; ++i) {
                // Each step takes off an equal share of the start height. With 20 steps and a
                // start of 200, h runs 200, 190, ..., 10.
                final int h = (int)(sz.height - (sz.getHeight()/HelpPanel.STEPS)*i);
                HelpPanel.onEdt(new Runnable() {
                    public void run() {
                        panel.startAnimation(h);
                        panel.setSize(sz.width, h);
                    }
                });
                try { Thread.sleep(HelpPanel.DELAY_MS); }
                catch (Exception ex) { }
            }

            HelpPanel.onEdt(new Runnable() {
                public void run() {
                    // The panel is marked collapsed and given back its full size before it is
                    // hidden, so the next expand reads the full height.
                    panel.collapse();
                    panel.setSize(sz);
                    panel.setVisible(false);
                }
            });
        }
        state.setBusy(false);
    }
}
