package app2.pane;

import java.awt.Point;

import app.diagram11.SagittariusIIFrame;

/**
 * The pane layout a diagram window keeps: the screen location at which its description pane
 * stood when the window's pane area was last collapsed. Applied to an expanded window, the pane
 * is shown there again.
 */
public class PaneState {

    private Point location;

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    /** Shows the window's description pane at the saved location, if one is saved and the window's pane area is expanded. */
    public void applyTo(SagittariusIIFrame frame) {
        if (location != null && frame.isExpanded()) {
            frame.getDescriptionPane().showAt(location);
        }
    }

    /** Forgets the saved location. */
    public void reset() {
        location = null;
    }
}
