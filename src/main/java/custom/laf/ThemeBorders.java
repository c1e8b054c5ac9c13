/*
 * Single shared border that outlines a component with a grey rounded rectangle and leaves its
 * inside unpainted. It reports 4-pixel insets on every side, except for combo boxes, which get
 * tighter 1, 2, 0, 0 insets.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.border.Border;

public class ThemeBorders implements Border {

    private static ThemeBorders instance;

    public static ThemeBorders getInstance() {
        if (instance == null) {
            instance = new ThemeBorders();
        }

        return instance;
    }

    private ThemeBorders() {
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(new Color(143,143,143));
        // Width and height minus one keep the right and bottom edges inside the area, since
        // drawRoundRect covers one pixel more than its given size.
        g.drawRoundRect(x, y, width - 1, height - 1, 2, 2);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        if (c instanceof JComboBox) {
            return new Insets(1, 2, 0, 0);
        }
        return new Insets(4, 4, 4, 4);
    }

    @Override
    public boolean isBorderOpaque() {
        // Not opaque, because the rounded corners and the inside are left unpainted.
        return false;
    }

}
