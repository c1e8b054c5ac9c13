package app.license.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

/**
 * Lays the finish page's children out one under another, each centred across the page, from a
 * scaled 40 pixels down, with a scaled 12 pixels between them.
 */
class FinishLayout extends AbstractLayout {

    final AbstractFinishPanel panel;

    FinishLayout(AbstractFinishPanel panel) {
        this.panel = panel;
    }

    public void layoutContainer(Container parent) {
        int w = parent.getWidth();
        int y = UiScale.getInstance().scale(40);
        for (Component child : parent.getComponents()) {
            if (!child.isVisible()) {
                continue;
            }
            Dimension size = child.getPreferredSize();
            child.setBounds((w - size.width) / 2, y, size.width, size.height);
            y += size.height + UiScale.getInstance().scale(12);
        }
    }
}
