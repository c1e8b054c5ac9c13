/*
 * Places the page's left body column and right form area at fixed offsets scaled by UiScale.
 */
package app.license.ui;

import java.awt.Container;

import app.util.UiScale;

class LicensePageLayout extends AbstractLayout {
    final AbstractLicensePage page;

    LicensePageLayout(AbstractLicensePage p) {
        page = p;
    }

    public void layoutContainer(Container c) {
        int w = c.getWidth();
        int h = c.getHeight();

        int y = UiScale.getInstance().scale(20);
        int x = UiScale.getInstance().scale(20);

        page.bodyPanel.setBounds(x, UiScale.getInstance().scale(20 + 24), UiScale.getInstance().scale(176), h-UiScale.getInstance().scale(24));

        // At scale 1 the form starts at x = 20 + 176 + 32 = 228, so in a 600-pixel-wide page its
        // width is 600 - 34 - 228 = 338.
        x = x + UiScale.getInstance().scale(176) + UiScale.getInstance().scale(32);
        page.formArea.setBounds(x, y, w-UiScale.getInstance().scale(20+14)-x, h-UiScale.getInstance().scale(20));

    }
}
