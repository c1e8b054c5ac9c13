package app.license.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a CollapsiblePanel top to bottom across its width: each header at its preferred height,
 * and the expanded section in all the height the headers leave.
 */
class CollapsibleLayout implements LayoutManager {

    final CollapsiblePanel panel;

    CollapsibleLayout(CollapsiblePanel panel) {
        this.panel = panel;
    }

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            width = Math.max(width, d.width);
            height += d.height;
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        Component[] components = parent.getComponents();
        int headers = 0;
        for (Component c : components) {
            if (c != panel.activeSection) {
                headers += c.getPreferredSize().height;
            }
        }
        int rest = Math.max(0, parent.getHeight() - insets.top - insets.bottom - headers);
        int y = insets.top;
        for (Component c : components) {
            int h = c == panel.activeSection ? rest : c.getPreferredSize().height;
            c.setBounds(insets.left, y, width, h);
            y += h;
        }
    }
}
