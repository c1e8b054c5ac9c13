/*
 * A label that can draw a " *" marker at its right edge. The modified flag means this label needs
 * the marker, and the marked flag turns marker mode on. The star is drawn only when both flags are
 * set, while getPreferredSize reserves room for it whenever modified is set.
 */
package parameter.diagram;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import app.ui.label.LabelComponent;

public abstract class MarkedComponent extends LabelComponent {
    private boolean modified;
    private boolean marked;

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }
    public void setMarked(boolean modified) {
        this.marked = modified;
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * Computes the preferred size, leaving room for the " *" marker
     * when the component is modified.
     *
     * @return The preferred size for component.
     */
    @Override
    public Dimension getPreferredSize() {
        // Measures the size by appending " *" to the text for a moment and asking the superclass.
        // The finally block restores the text even if sizing throws, so the marker never stays in
        // the label's content.
        if (isModified()) {
            String oldText = getText2();
            try {
                setText(oldText + " *");
                return super.getPreferredSize();
            } finally {
                setText(oldText);
            }
        } else {
            return super.getPreferredSize();
        }
    }

    @Override
    public void paintComponent(Graphics graphics) {
        // Painting happens only for a Graphics2D context.
        if (graphics instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) graphics;

            if (isMarked()) {
                FontMetrics fm = g2.getFontMetrics();
                int X = SwingUtilities.computeStringWidth(fm, " *");
                if (isModified()) {
                    int PAD = 4;
                    // Left edge of the marker: the width minus the marker width minus a 4-pixel
                    // pad. For example, a label 120 wide with a 10-pixel marker puts it at 106.
                    int RIGHT = getWidth() - X - PAD;
                    // The background is filled here because the label is painted later through a
                    // clip that leaves out the marker area.
                    if (isOpaque()) {
                        g2.setPaint(getBackground());
                        g2.fill(new Rectangle2D.Float(0, 0, getWidth(), getHeight()));
                    }
                    g2.setPaint(this.getForeground());
                    // Centres the text vertically. For example, height 20 with font height 14 and
                    // descent 3 gives (20-14)/2 + 14 - 3 = 14.
                    int Y = ((getHeight() - fm.getHeight()) / 2) + fm.getHeight() - fm.getDescent();
                    g2.drawString(" *", RIGHT, Y);

                    // Paint the label clipped so it does not overlap the marker.
                    Graphics2D g3 = (Graphics2D) g2.create();
                    try {
                        // Clipping at RIGHT stops the label text at the marker's left edge. The
                        // copy is disposed so the clip does not reach the caller's graphics.
                        g3.clipRect(0, 0, RIGHT, this.getHeight());
                        super.paintComponent(g3);
                    } finally {
                        g3.dispose();
                    }
                } else {
                    super.paintComponent(g2);
                }
            } else {
                super.paintComponent(g2);
            }
        }
    }
}
