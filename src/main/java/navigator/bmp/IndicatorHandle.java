/*
 * Describes the square grab handle in the bottom-right corner of an indicator panel, with a side
 * twice the margin, filled in whatever colour the graphics currently holds.
 */
package navigator.bmp;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class IndicatorHandle {

    private final IndicatorPanel owner;

    private int margin = 5;

    public IndicatorHandle(IndicatorPanel owner) {
        this.owner = owner;
    }

    public void paintHandle(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Rectangle bounds = getBounds();
        g2.fill(bounds);
    }

    private int ownerWidth() {
        return owner.getWidth();
    }

    private int ownerHeight() {
        return owner.getHeight();
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public Rectangle getBounds() {
        int width = ownerWidth();
        int height = ownerHeight();
        // Bounds are in the owner's coordinates: with margin 5 and a 100x80 owner the handle is
        // (90, 70, 10, 10), so callers must offset it by the owner's location before hit-testing
        // against parent points.
        return new Rectangle(width - margin * 2, height - margin * 2, margin * 2, margin * 2);
    }

}
