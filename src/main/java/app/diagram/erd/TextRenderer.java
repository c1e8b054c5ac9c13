/*
 * Shared renderer that paints a component's display name as plain truncated text and measures the
 * space it needs; the alternate view paints the same way.
 */
package app.diagram.erd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import v.erdview.VirtualComponent;
import app.split.TextUtils;

/** Renderer to draw a simple text component. */
public class TextRenderer implements CellRenderer {

    private static TextRenderer instance = new TextRenderer();

    public static TextRenderer getInstance() {
        return instance;
    }

    private TextRenderer() {};


    public void paintCell(Graphics gc, VirtualComponent component, double zoom,
                          int row, int rows) {
        Color txtColor;
        // A selected row fills its inset rectangle with the inverted color and draws the text in
        // the selection color; otherwise only the text color is used and no background is painted.
        if (component.isSelected()) {
            txtColor = component.getSelectionColor();
            gc.setColor(component.getInvertedColor());
            gc.fillRect(1, 0, (int)(component.getWidth()/ zoom) - 2,
                        component.getRowHeight());
        } else {
            txtColor = component.getTextColor();
        }

        Font font = component.getFont();
        FontMetrics fontMetrics = component.getFontMetrics(font);
        int top = component.getDisplayWidth();
        int left = component.getDisplayHeight();

        // The name is cut to the width minus the left offset and twice the top inset. It is then
        // drawn at x top + left on the baseline, line height minus descent.
        String cellText =
            TextUtils.truncate(component.getDisplayName(),
                               fontMetrics,
                               component.getWidth() - left - top * 2, zoom);
        gc.setFont(font);
        gc.setColor(txtColor);

        gc.drawString(cellText,
                      top + left,
                      fontMetrics.getHeight() - fontMetrics.getDescent());
    }

    public void paintCellAlt(Graphics gc, VirtualComponent component, double zoom,
                          int row, int rows) {
        paintCell(gc, component, zoom, row, rows);
    }

    /**
     * Example: top 3, left 4 and a 50-pixel name give 3 * 2 + 4 + 50 + 5 = 65 wide, at the row
     * height.
     */
    public Dimension getPreferredSize(VirtualComponent me) {
        Font f = me.getFont();
        int left = me.getDisplayHeight();
        int top = me.getDisplayWidth();

        return new Dimension(top * 2
                             + left
                             + me.getFontMetrics(f).stringWidth(me.getDisplayName())
                             + 5,
                             me.getRowHeight());
    }

}
