/*
 * Windows check box UI that applies XpThemeHelper's text antialiasing and font sizing before the
 * standard paint.
 */
package v.winui;

import com.sun.java.swing.plaf.windows.WindowsCheckBoxUI;

import java.awt.Graphics;

import javax.swing.JComponent;

import v.paint.XpThemeHelper;

public class ThemedCheckBoxUI extends WindowsCheckBoxUI {

    public synchronized void paint(Graphics g, JComponent c) {
        XpThemeHelper.applyTextRendering(g, c);
        super.paint(g, c);
    }
}
