/*
 * Paints the panel's resize handle as three parallel diagonal lines in the look and feel's
 * split-pane shadow color, using a two-pixel stroke.
 */
package app.diagram5;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;

class ResizeGrip extends JComponent
{
    final ResizablePanel owner;

    ResizeGrip(ResizablePanel owner)
    {
        super();
        this.owner = owner;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;

        // set stroke and paint
        g2.setStroke(new BasicStroke(2f));
        g2.setPaint(UIManager.getColor("SplitPane.shadow"));

        // draw grip lines
        int w = getWidth();
        int h = getHeight();
        // Each line runs from the bottom edge to the right edge, starting 0, 4 and 8 pixels in,
        // which forms the corner hatching.
        g2.drawLine(0, h - 1, w - 1, 0);
        g2.drawLine(4, h - 1, w - 1, 4);
        g2.drawLine(8, h - 1, w - 1, 8);
    }
}
