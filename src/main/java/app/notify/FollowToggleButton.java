/*
 * Toggle button painted as a rounded light-gray pill that darkens when selected, with the label
 * drawn on top by the standard painting.
 */
package app.notify;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JToggleButton;

import app.util.UiScale;

class FollowToggleButton extends JToggleButton 
{
    private final Color normalColor = Color.decode("#e1e1e1");
    private final Color pressedColor = Color.decode("#c0c0c0");

    final AssigneePanel panel;
    
    FollowToggleButton(AssigneePanel p, String label) 
    {
        super(label);

        panel = p;
    }

    protected void paintComponent(Graphics g) 
    {
        // Selected buttons fill with the darker gray; the outline below always uses the darker
        // gray.
        Color bgColor = isSelected() ? pressedColor : normalColor;

        Color color = g.getColor();

        g.setColor(bgColor);
        // Corner arc diameter is scale(8). Width and height minus one keep the outline inside the
        // bounds.
        g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 
            UiScale.getInstance().scale(8), UiScale.getInstance().scale(8)
        );

        g.setColor(pressedColor);
        g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 
            UiScale.getInstance().scale(8), UiScale.getInstance().scale(8)
        );

        // The caller's color is restored before the standard painting draws the text. The panel
        // turns off content-area filling, so that painting does not cover this fill.
        g.setColor(color);
        super.paintComponent(g);
    }
}
