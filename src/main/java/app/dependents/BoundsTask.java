package app.dependents;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import app.util.UiScale;
import app.model.ModelElement3;

class BoundsTask implements Runnable {
    final DiagramView2 panel;
    private ModelElement3 element;
    private String title;
    private Rectangle bounds;

    /**
       Prepare bounds update task.
       @param p the diagram view panel.
       @param elem the diagram element to update.
    */
    BoundsTask(DiagramView2 p, ModelElement3 elem) {
        panel = p;
        element = elem;
        // Title and bounds are read when the task is created, not when it runs, so later changes
        // to the window are not reflected.
        title = DiagramView2.titleFor(p.modelPanel);
        UiScale s = UiScale.getInstance();
        // Throws NullPointerException if the panel has no root component yet.
        bounds = s.adjust(SwingUtilities.getRoot(p).getBounds());
        return;
    }

    public void run() {
        // Reports the values captured in the constructor.
        panel.boundsListener.updateElement(element, title, bounds);
    }
}
