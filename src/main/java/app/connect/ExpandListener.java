/*
 * Waits for a help panel to be shown or resized, then starts its expand animation on a new thread.
 * It removes itself first, so one toggle starts one animation.
 */
package app.connect;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ExpandListener implements ComponentListener {
    final Dimension originalSize;
    final HelpPanel owner;

    ExpandListener(HelpPanel owner, Dimension originalSize) {
        this.owner = owner;
        this.originalSize = originalSize;
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
        e.getComponent().removeComponentListener(this);
        new Thread(new ExpandAnimation(owner.collapsible, owner.state)).start();
    }

    public void componentShown(ComponentEvent e) {
        // If the size recorded at toggle time has no height, the shown event is skipped and the
        // resize event that follows starts the animation instead.
        if(originalSize == null || originalSize.height <= 0) return; // Wait for size
        e.getComponent().removeComponentListener(this);
        new Thread(new ExpandAnimation(owner.collapsible, owner.state)).start();
    }
}
