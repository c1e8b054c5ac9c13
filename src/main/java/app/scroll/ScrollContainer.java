package app.scroll;

import javax.swing.JPanel;

/**
 * A row of items that may be wider than the container. Scrolling hides the items before the first
 * shown one, so a layout that skips hidden items starts at it; "scrollState" fires on each change.
 */
public abstract class ScrollContainer extends JPanel {

    private int first;

    protected abstract ListItem[] getItems();

    protected int getHorizontalGap() {
        return 0;
    }

    protected int getVerticalGap() {
        return 0;
    }

    public boolean canScrollLeft() {
        return first > 0;
    }

    /** True while the last item ends beyond the container's right edge. */
    public boolean canScrollRight() {
        ListItem[] items = getItems();
        if (items == null || items.length == 0 || first >= items.length - 1) {
            return false;
        }
        doLayout();
        ListItem last = items[items.length - 1];
        return last.getBounds().x + last.getBounds().width > getWidth();
    }

    public void scrollLeft() {
        if (canScrollLeft()) {
            first--;
            itemsChanged();
        }
    }

    public void scrollRight() {
        if (canScrollRight()) {
            first++;
            itemsChanged();
        }
    }

    /** Applies the scroll position to the items, which may have changed, and lays them out again. */
    protected void itemsChanged() {
        ListItem[] items = getItems();
        int count = items == null ? 0 : items.length;
        if (first > Math.max(0, count - 1)) {
            first = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            items[i].setVisible(i >= first);
        }
        revalidate();
        repaint();
        firePropertyChange("scrollState", null, Integer.valueOf(first));
    }
}
