package app2.render;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * How the canvas of a shape editor draws its shapes: exact (mode 0) or quick (mode 1, without
 * smoothing).
 */
public class ScaledRenderer {

    public static final int EXACT = 0;
    public static final int QUICK = 1;

    private int mode = EXACT;

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public boolean isAntialiased() { return mode == EXACT; }

    private Dimension viewSize = new Dimension();

    /** The size of the view it draws into. */
    public void setViewSize(Dimension size) { viewSize = new Dimension(size); }

    /**
     * Readies the graphics for drawing at the scale: drawing is scaled and kept inside the view.
     */
    public void render(Graphics g, double scale) {
        g.clipRect(0, 0, viewSize.width, viewSize.height);
        ((Graphics2D) g).scale(scale, scale);
    }
}
