package app.diagram.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * A border that draws a centred title above a separator line.
 */
class TitleBorder implements Border {

    /**
     * Font metrics come from the owner given to the constructor, not from the component being
     * painted.
     */
    private final Component owner;
    private final Insets insets;

    /**
     * The title is drawn a shade darker than the separator line.
     */
    private static final Color titleColor = new Color(182, 182, 182);

    private static final float titleFontSize = 10;
    public static final Color lineColor = new Color(170, 170, 170);

    private static final int lineThickness = 1;

    private String title = null;

    /**
     * Creates a border whose font is derived from the given component.
     */
    public TitleBorder(Component c) {
        owner = c;
        insets = new Insets(0, 0, 0, 0);
    }

    /**
     * Update the title.
     */
    public void setTitle(String title1) {
        // A null or empty title draws only the line, but the insets still reserve the title
        // height.
        title = title1;
    }

    /**
     * Draw.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width,
            int height) {
        // Save graphics state.
        Font savedFont = g.getFont();
        Color savedColor = g.getColor();

        try {
            // Set drawing primitives.
            g.setFont(getTitleFont());

            // Get panel width, chiefly for hr.
            int w = c.getWidth();

            // Get height for vt.
            FontMetrics metrics = g.getFontMetrics();
            // The line sits one title-font line height below y, and the text baseline is raised by
            // the descent and line thickness so the text clears it.
            int vt = y + metrics.getHeight();

            // Draw title if there is one.
            if (title != null && title.length() > 0) {
                // Set color for title.
                g.setColor(titleColor);

                // Setup for hr.
                int x1 = 0;
                int titleWidth = metrics.stringWidth(title);

                // If title wider than panel then don't even try to centre it.
                if (titleWidth < w) {
                    // Centre title horizontally.
                    x1 = (int) ((w / 2.0F) - (titleWidth / 2.0F));
                }

                // Draw title just above the line.
                g.drawString(title, x1, vt - lineThickness
                        - metrics.getDescent());
            }

            // Draw title underline.
            g.setColor(lineColor);
            // The line runs from x across the whole component width, so x plus w can pass the
            // right edge when x is not 0.
            g.drawLine(x, vt, x + w, vt);
        } finally {
            // Restore graphics state.
            g.setFont(savedFont);
            g.setColor(savedColor);
        }
    }

    public Insets getBorderInsets(Component c) {
        // Height of the title font plus the line's thickness.
        insets.top = owner.getFontMetrics(getTitleFont()).getHeight()
                + lineThickness;

        return insets;
    }

    private Font getTitleFont() {
        return owner.getFont().deriveFont(titleFontSize);
    }

    public boolean isBorderOpaque() {
        // Opaque is reported even though only the title and line are painted.
        return true;
    }
}
