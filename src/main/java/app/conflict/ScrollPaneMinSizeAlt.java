/*
 * Scroll pane whose minimum size is its preferred size, so layout managers that respect minimums
 * keep it at full preferred size.
 */
package app.conflict;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class ScrollPaneMinSizeAlt extends JScrollPane {

  final private PropertyConflictPanel owner;

  ScrollPaneMinSizeAlt(PropertyConflictPanel owner, Component component) {
    super(component);
    this.owner = owner;
  }

  public Dimension getMinimumSize() {
    return super.getPreferredSize();
  }
}
