package app.animation;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

/**
 * A step of a pane's animated change: the image of a part of the pane moving from one point of the
 * screen to another over the container it is painted on, as the step's progress runs from 0 to 1.
 * Subclasses change how the image is painted (its opacity).
 */
public class ImageTransition {

    private final Container container;
    private final BufferedImage image;
    private final Point start;
    private final Point end;
    private double progress;

    public ImageTransition(Container container, BufferedImage image, Point start, Point end) {
        this.container = container;
        this.image = image;
        this.start = new Point(start);
        this.end = new Point(end);
    }

    /** How far the step has run, from 0 to 1. */
    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0.0, Math.min(1.0, progress));
    }

    /** Paints the image where it stands at the current progress, in the container's coordinates. */
    public void paint(Graphics g) {
        Point at = new Point((int) Math.round(start.x + (end.x - start.x) * progress),
                (int) Math.round(start.y + (end.y - start.y) * progress));
        if (container.isShowing()) {
            SwingUtilities.convertPointFromScreen(at, container);
        }
        paintImage(g, at.x, at.y);
    }

    protected void paintImage(Graphics g, int x, int y) {
        g.drawImage(image, x, y, null);
    }
}
