package app.notify;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

import app.layout.ConstraintBuilder;
import app.util.UiScale;

/**
 * Panel that stacks the menu entries inside the menu's scroll pane. The viewport is capped at
 * scale(300) pixels tall, so longer lists scroll vertically. Every child is added with the same
 * weighted, filling GridBag constraints. Because it tracks the viewport width, the list never
 * scrolls horizontally.
 */
class ScrollableGridPanel extends JPanel implements Scrollable 
{
    private ConstraintBuilder constraints;

    public ScrollableGridPanel() 
    {
        super.setLayout(new GridBagLayout());

        constraints = ConstraintBuilder.create()
            .weight(1.0d)
            .fill();
    }

    public Component add(Component component) 
    {
        // Every add goes through the prepared constraints, so callers can use the plain
        // add(Component) form.
        super.add(component, constraints.build());
        return component;
    }

    public Dimension getPreferredScrollableViewportSize() 
    {
        Dimension preferredSize = this.getPreferredSize();

        // Example at scale 1: a 360-pixel list is shown in a 300-pixel viewport, and the rest is
        // reached by scrolling.
        if (preferredSize.height > UiScale.getInstance().scale(300))
            preferredSize.height = UiScale.getInstance().scale(300);

        return preferredSize;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        // Matches the 30-pixel step used by the menu's own wheel handling.
        return UiScale.getInstance().scale(30);
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return UiScale.getInstance().scale(150);
    }

    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }
}
