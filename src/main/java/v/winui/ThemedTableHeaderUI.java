package v.winui;

import com.sun.java.swing.plaf.windows.WindowsTableHeaderUI;

import java.awt.Graphics;

import javax.swing.JComponent;

import v.paint.XpThemeHelper;

/**
 * Windows table header UI that applies XpThemeHelper's text antialiasing and font sizing before
 * the standard paint.
 */
public class ThemedTableHeaderUI extends WindowsTableHeaderUI {

    public void paint(Graphics g, JComponent c) {
        XpThemeHelper.applyTextRendering(g, c);
        super.paint(g, c);
    }
}
