package v.winui;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.Graphics;

import javax.swing.JComponent;

import v.paint.XpThemeHelper;

/**
 * Windows tabbed pane UI that applies XpThemeHelper's text antialiasing and font sizing before
 * painting the tabs.
 */
public class ThemedTabbedPaneUI extends WindowsTabbedPaneUI {

    public void paint(Graphics g, JComponent c) {
        XpThemeHelper.applyTextRendering(g, c);
        super.paint(g, c);
    }
}
