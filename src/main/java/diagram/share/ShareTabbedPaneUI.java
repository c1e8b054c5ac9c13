/*
 * Restyles the tabs of ShareDiagramPanel: a fixed scaled tab size, a light selection colour, no
 * focus indicator or content border insets, and tabs whose background and outline share one
 * rounded-rectangle shape.
 */
package diagram.share;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

import app.util.UiScale;

class ShareTabbedPaneUI extends MetalTabbedPaneUI
{
    final ShareDiagramPanel owner;

    ShareTabbedPaneUI(ShareDiagramPanel owner)
    {
        this.owner = owner;
    }

    @Override
    protected void installDefaults()
    {
        // UIManager is global, so the selected colour is swapped in only while
        // super.installDefaults reads it, and the old value is then put back, leaving other tabbed
        // panes unchanged; selectColor is also set directly.
        Color selected = UIManager.getColor("TabbedPane.selected");
        UIManager.put("TabbedPane.selected", Color.decode("#edf7f9"));
        super.installDefaults();
        UIManager.put("TabbedPane.selected", selected);
        selectColor = Color.decode("#edf7f9");
        contentBorderInsets = new Insets(0, 0, 0, 0);
    }

    @Override
    protected int calculateMaxTabWidth(int tabPlacement)
    {
        // Every tab gets the same scaled width, and the next method the same height, whatever the
        // title length.
        return UiScale.getInstance().scale(90);
    }

    @Override
    protected int calculateMaxTabHeight(int tabPlacement)
    {
        return UiScale.getInstance().scale(20);
    }

    @Override
    protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect,
                                       Rectangle textRect, boolean isSelected)
    {
        // no focus indicator
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected)
    {
        if (isSelected)
        {
            // The shape is one pixel smaller than the tab and extends a scaled 5 pixels below it,
            // so the rounding at its bottom lies beyond the tab's height.
            int height = h - 1;
            int width = w - 1;

            g.setColor(selectColor);

            // draw shape around the tab to set background color
            g.fillRoundRect(x, y, width, height + UiScale.getInstance().scale(5),
                             UiScale.getInstance().scale(10), UiScale.getInstance().scale(10));
        }
    }

    @Override
    protected void paintTopTabBorder(int tabIndex, Graphics g, int x, int y, int w, int h, int btm, int rt, boolean isSelected)
    {
        int tabCount = tabPane.getTabCount();

        int run = getRunForTab(tabCount, tabIndex);
        int lastIndex = lastTabInRun(tabCount, run);
        int currentRun = tabRuns[run];

        int height = h - 1;
        int width = w - 1;

        // first tab is selected
        if (shouldFillGap(run, tabIndex, x, y))
        {
            // The gap is filled in tab-local coordinates and translated back, so the outline below
            // starts from the same origin.
            g.translate(x, y);
            g.setColor(getColorForGap(run, x, y + 1));                                           

            g.fillRect(UiScale.getInstance().scale(1), 0, UiScale.getInstance().scale(5), UiScale.getInstance().scale(3));
            g.fillRect(UiScale.getInstance().scale(1), UiScale.getInstance().scale(3), UiScale.getInstance().scale(2), UiScale.getInstance().scale(2));

            g.translate(-x, -y);
        }

        g.translate(x, y);

        // draw shape around the tab border
        g.setColor(darkShadow);
        // Same rounded shape as paintTabBackground, so the outline matches the filled area; the
        // last translate restores the caller's origin.
        g.drawRoundRect(0, 0, width, height + UiScale.getInstance().scale(5), UiScale.getInstance().scale(10), UiScale.getInstance().scale(10));

        g.translate(-x, -y);
    }
}
