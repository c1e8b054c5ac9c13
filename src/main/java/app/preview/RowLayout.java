/*
 * Lays components out left to right in one row, 2 pixels apart, each as tall as the tallest
 * preferred height. When the container is at least as wide as the preferred widths plus gaps,
 * every component keeps its preferred width. Otherwise the first and last components keep theirs
 * and the middle ones split the rest equally. Minimum size is the same as preferred size.
 */
package app.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
  * Row (horizontal) layout manager for PreviewSection panels.
  */
class RowLayout implements LayoutManager {

  private final PreviewSection owner;
  private final int gap;

  RowLayout(PreviewSection owner) {
    this.owner = owner;
    this.gap = 2;
  }

  public void addLayoutComponent(String name, Component c) {
  }

  public void removeLayoutComponent(Component c) {
  }

  public void layoutContainer(Container p) {
    Component[] c = p.getComponents();
    Dimension size = p.getSize();
    Dimension preferred = preferredLayoutSize(p);
    if (size.width >= preferred.width) {
      int x = 0;
      for (int i = 0; i < c.length; i++) {
        Dimension ps = c[i].getPreferredSize();
        c[i].setBounds(x, 0, ps.width, preferred.height);
        x += ps.width + gap;
      }
    }
    else {
      // Not enough room: first and last keep their preferred width, the
      // middle components share what remains.
      int width = (size.width - (c.length - 1) * gap -
                   c[0].getPreferredSize().width -
                   c[c.length - 1].getPreferredSize().width) /
                     (c.length - 2);
      // Example: width 300 with preferred widths 50, 100, 100, 50 and gap 2 gives middle width
      // (300 - 6 - 50 - 50) / 2 = 97, placed at x = 0, 52, 151, 250.
      int x = 0;
      for (int i = 0; i < c.length; i++) {
        Dimension ps = c[i].getPreferredSize();
        if (i == 0 || i == c.length - 1) {
          c[i].setBounds(x, 0, ps.width, preferred.height);
          x += ps.width + gap;
        }
        else {
          c[i].setBounds(x, 0, width, preferred.height);
          x += width + gap;
        }
      }
    }
  }

  public Dimension preferredLayoutSize(Container p) {
    Component[] c = p.getComponents();
    int width = 0;
    int height = 0;
    for (int i = 0; i < c.length; i++) {
      Dimension ps = c[i].getPreferredSize();
      width += ps.width;
      height = Math.max(height, ps.height);
    }
    width += gap * (c.length - 1);
    return new Dimension(width, height);
  }

  public Dimension minimumLayoutSize(Container p) {
    return preferredLayoutSize(p);
  }

} // class RowLayout
