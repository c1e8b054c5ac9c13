package v.winui;

import com.sun.java.swing.plaf.windows.WindowsRadioButtonUI;

import java.awt.Graphics;

import javax.swing.JComponent;

import v.paint.XpThemeHelper;

/**
 * Windows radio button UI that applies XpThemeHelper's text antialiasing and font sizing before
 * the standard paint.
 */
public class ThemedRadioButtonUI extends WindowsRadioButtonUI {

    public synchronized void paint(Graphics g, JComponent c) {
        XpThemeHelper.applyTextRendering(g, c);
        super.paint(g, c);
    }
}
