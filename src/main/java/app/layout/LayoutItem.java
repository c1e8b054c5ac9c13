package app.layout;

import java.awt.Dimension;

/**
 * Something a layout places as one item: its preferred size, and whether it is shown.
 */
public interface LayoutItem {

  Dimension getPreferredSize();

  boolean isVisible();
}
