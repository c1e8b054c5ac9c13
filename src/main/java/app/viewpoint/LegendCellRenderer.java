/*
 * Renders legend items in the panel's combo and lists as a label with the item's display name and
 * icon, followed by a small style swatch when the item carries a legend. The swatch is built in
 * getListCellRendererComponent and kept in a field, then drawn in paintComponent. The two calls
 * must therefore run in that order for the same cell, as Swing does when it stamps each cell.
 */
package app.viewpoint;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.icons.ColorIcon;
import app.model.Legend;
import app.util.UiScale;

class LegendCellRenderer extends DefaultListCellRenderer {

    /**
     * Swatch for the cell configured most recently; null when that item has no legend. Values that
     * are not LegendItems leave it unchanged.
     */
    private ColorIcon legendPreview;

    @Override
    public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected,
                                                  final boolean cellHasFocus) {
        final Component retval = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (retval instanceof JLabel && value instanceof LegendItem) {
            final JLabel label = (JLabel) retval;
            final LegendItem item = (LegendItem) value;
            label.setText(item.displayName);
            label.setIcon(item.icon);

            final Legend legend = item.getLegend();
            if (legend != null) {
                // The swatch is 40 by 16 pixels before UI scaling and copies the legend's fill,
                // stroke, text color and stroke style.
                final ColorIcon icon = new ColorIcon("style", UiScale.getInstance().scale(40), UiScale.getInstance().scale(16));
                icon.setFillColor(legend.getFillColor());
                icon.setStrokeColor(legend.getStrokeColor());
                icon.setTextColor(legend.getTextColor());
                icon.setStrokeStyle(legend.getStrokeStyle());
                legendPreview = icon;
            } else {
                legendPreview = null;
            }
        }
        return retval;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        if (legendPreview != null) {
            // Draw the legend preview to the right of the icon and text
            final FontMetrics fm = g.getFontMetrics();
            // The swatch's x position is the text width, plus the icon width and gap when an icon
            // is present, plus a scaled 10-pixel margin. For example, 60-pixel text with a
            // 16-pixel icon and a 4-pixel gap gives 90 at scale 1.
            int left = fm.stringWidth(getText());
            if (getIcon() != null) {
                left += getIcon().getIconWidth() + getIconTextGap();
            }
            left += UiScale.getInstance().scale(10);

            // Centers the swatch vertically: a 24-pixel row with a 16-pixel swatch puts its top at
            // 4.
            final int top = (getHeight() - legendPreview.getIconHeight()) / 2;
            legendPreview.paintIcon(this, g, left, top);
        }
    }
}
