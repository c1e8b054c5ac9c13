/*
 * Draws a speech-bubble panel for a diagram element: a rounded rectangle in the shadow colour with
 * a small triangular pointer below or above it, shifted sideways by arrowOffset. The constructor
 * and setPointsDown give the pointer side a border of 27 instead of 15, which is the usual 15 plus
 * the 12-unit strip the pointer is drawn in. Clicks on the panel are consumed by
 * ConsumeClickListener. paintChildren turns fractional text metrics off while children draw and
 * puts the previous hint back afterwards.
 */
package app.buy;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import app.util.UiScale;
import app.diagram.DiagramElement;

abstract class BubblePanel extends JPanel {

    private DiagramElement owner;
    /**
     * True draws the pointer at the bottom, false at the top; setPointsDown changes it together
     * with the matching border.
     */
    private boolean pointsDown = true;
    /**
     * Sideways shift of the pointer from the centre in pixels, positive to the right; unlike the
     * other drawing sizes it is not passed through UiScale.
     */
    private int arrowOffset;

    public BubblePanel(DiagramElement owner) {
        this.owner = owner;
        setOpaque(false);
        setCursor(Cursor.getDefaultCursor());
        setBorder(UiScale.getInstance().createBorder(15, 15, 27, 15));
        addMouseListener(new ConsumeClickListener(this));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Color color = g.getColor();
        try {
            g.setColor(Styles.SHADOW_COLOR);
            if(pointsDown) {
                // The body leaves the bottom 12 scaled units free so the pointer can reach down
                // into them.
                g.fillRoundRect(0, 0, getWidth(), getHeight() -
                        UiScale.getInstance().scale(12), UiScale.getInstance().scale(15), UiScale.getInstance().scale(15));
                // The pointer is 10 units wide and centred, then shifted: with width 200, scale 1
                // and offset 0, x is 95, so the base runs 95 to 105 and the tip sits at 100 on the
                // bottom edge.
                int x = (getWidth() - UiScale.getInstance().scale(10)) / 2 + arrowOffset;
                int y = getHeight() - UiScale.getInstance().scale(12);
                g.fillPolygon(new int[]{x, x + UiScale.getInstance().scale(10), x + UiScale.getInstance().scale(5)},
                        new int[]{y, y, getHeight()}, 3);
            }
            else {
                // Mirror of the case above: the body starts 12 units down and the pointer tip
                // touches y 0.
                g.fillRoundRect(0, UiScale.getInstance().scale(12), getWidth(), getHeight() -
                        UiScale.getInstance().scale(12), UiScale.getInstance().scale(15), UiScale.getInstance().scale(15));
                int x = (getWidth() - UiScale.getInstance().scale(10)) / 2 + arrowOffset;
                int y = UiScale.getInstance().scale(12);
                g.fillPolygon(new int[]{x, x + UiScale.getInstance().scale(10), x + UiScale.getInstance().scale(5)},
                        new int[]{y, y, 0}, 3);
            }
        }
        finally {
            // Restores the caller's colour even if drawing throws, so later painting with the same
            // Graphics is unaffected.
            g.setColor(color);
        }
    }

    protected void paintChildren(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        // Saved so the finally block can restore whatever hint the caller had set.
        Object rHint = g2d.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
        try {
            g2d.setRenderingHint(
                    RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            super.paintChildren(g);
        }
        finally {
            g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, rHint);
        }
    }

    public DiagramElement getOwner() {
        return owner;
    }

    /** The element the label is shown for (its owner). */
    public DiagramElement getElement() {
        return getOwner();
    }

    /**
     * The border swaps which edge gets the extra 12 units so the content moves away from the
     * pointer's new side.
     */
    public void setPointsDown(boolean pointsDown) {
        this.pointsDown = pointsDown;
        if(pointsDown)
            setBorder(UiScale.getInstance().createBorder(15, 15, 27, 15));
        else
            setBorder(UiScale.getInstance().createBorder(27, 15, 15, 15));
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }
}
