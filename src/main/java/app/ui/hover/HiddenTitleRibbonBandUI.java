/*
 * Ribbon band look-and-feel delegate that removes the band title. It reports a title height of
 * zero, so no space is reserved, and it paints neither the title nor its background.
 */
package app.ui.hover;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonBandUI;

public class HiddenTitleRibbonBandUI extends BasicRibbonBandUI {

    public static ComponentUI createUI(JComponent c) {
            return new HiddenTitleRibbonBandUI();
    }

    @Override
    public int getBandTitleHeight() {
        return 0;
    }

    protected void paintBandTitleBackground(Graphics graphics, Rectangle r, String title) {
        // Ничего не рисуем
    }

    protected void paintBandTitle(Graphics graphics, Rectangle r, String title) {
        // Ничего не рисуем
    }
}
