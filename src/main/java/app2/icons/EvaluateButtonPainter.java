package app2.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import app.i18n.LanguageManager;

/**
 * Paints the edition table's Evaluate button, a rounded orange button with its label, at 102 x
 * 32; IconFactory scales it to the size wanted.
 */
public class EvaluateButtonPainter implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            int w = getIconWidth();
            int h = getIconHeight();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setPaint(new GradientPaint(x, y, new Color(255, 170, 60), x, y + h, new Color(230, 120, 20)));
            g2.fillRoundRect(x, y, w - 1, h - 1, 10, 10);
            g2.setColor(new Color(190, 95, 10));
            g2.drawRoundRect(x, y, w - 1, h - 1, 10, 10);
            String text = LanguageManager.getInstance().translate("Evaluate");
            g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
            FontMetrics fm = g2.getFontMetrics();
            g2.setColor(Color.WHITE);
            g2.drawString(text, x + (w - fm.stringWidth(text)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
        } finally {
            g2.dispose();
        }
    }

    public int getIconWidth() {
        return 102;
    }

    public int getIconHeight() {
        return 32;
    }
}
