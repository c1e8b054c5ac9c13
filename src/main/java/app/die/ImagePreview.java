/*
 * Component that paints its icon scaled to fit and centred, or a translated "No Preview Available"
 * text when no icon is set. Its mouse listener reads the icon to open a larger preview dialog.
 * setIcon repaints so a change shows at once.
 */
package app.die;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.i18n.LanguageManager;

public class ImagePreview extends JComponent {
    /**
     * Translated once, when the class loads.
     */
    private static final String NO_PREVIEW_TEXT = LanguageManager.getInstance().translate("No Preview Available");
    /**
     * Package-private so that PreviewMouseListener2 can test and read it.
     */
    ImageIcon icon;

    public ImagePreview() {
        addMouseListener(new PreviewMouseListener2(this));
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (this.icon != null) {
            int thisW = getWidth();
            int thisH = getHeight();
            int iconW = this.icon.getIconWidth();
            int iconH = this.icon.getIconHeight();
            // With no border set, the insets are all zero.
            Insets border = getInsets();
            // Scale the icon to fit the component, keeping its aspect ratio
            float pscale = Math.min((float) thisW / iconW, (float) thisH / iconH);
            // Example: a 200x100 component with a 400x100 icon gives pscale = min(0.5, 1.0) = 0.5,
            // so 200x50 before insets, drawn at (0, 25).
            int newW = ((int) (iconW * pscale)) - border.left - border.right;
            int newH = ((int) (iconH * pscale)) - border.top - border.bottom;
            int centerX = (thisW / 2) - (newW / 2);
            int centerY = (thisH / 2) - (newH / 2);
            if (this.icon != null) {
                g.drawImage(this.icon.getImage(), centerX, centerY, newW, newH, null);
                return;
            }
            return;
        }
        FontMetrics fm = getFontMetrics(g.getFont());
        Rectangle2D bounds = fm.getStringBounds(NO_PREVIEW_TEXT, g);
        // The text is drawn only when it fits the width; otherwise nothing is painted. textY
        // places the baseline at half the height.
        if (bounds.getWidth() < getWidth()) {
            int textX = (int) ((getWidth() / 2) - (bounds.getWidth() / 2.0d));
            int textY = getHeight() / 2;
            g.drawString(NO_PREVIEW_TEXT, textX, textY);
        }
    }
}
