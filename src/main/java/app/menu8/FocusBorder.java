/*
 * Paints a dashed focus rectangle in the colour and stroke defined on DashedFramePanel, and
 * reserves fixed UI-scaled insets of four on every side.
 */
package app.menu8;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.Border;

import app.util.UiScale;

public class FocusBorder implements Border {

    private static final Insets insets = UiScale.getInstance().scaledInsets(4, 4, 4, 4);

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        if (g instanceof Graphics2D)
        {
            Graphics2D g2d = (Graphics2D) g;

            // Save old color + stroke
            Color oldColor = g2d.getColor();
            Stroke oldStroke = g2d.getStroke();

            // Colour and stroke are restored in finally, so later painting on the same Graphics is
            // unaffected even if drawing throws; a context that is not Graphics2D gets nothing
            // drawn.
            try
            {
                // Set new color + stroke
                g2d.setColor(DashedFramePanel.FOREGROUND_COLOR);
                BasicStroke dash = DashedFramePanel.DASH_STROKE;
                g2d.setStroke(dash);

                // Draw the border
                float lineWidth = dash.getLineWidth();
                // Subtracting the dash line width pulls the right and bottom edges in: width 100
                // with a 2-pixel dash gives a 98-wide rectangle.
                g2d.drawRect(x, y, (int) (width - lineWidth), (int) (height - lineWidth));
            }
            finally
            {
                // Restore old color + stroke
                g2d.setColor(oldColor);
                g2d.setStroke(oldStroke);
            }
        }
    }

    public Insets getBorderInsets(Component c) { return insets; }

    public boolean isBorderOpaque() {return false;}
}
