/*
 * Scroll pane that reports its preferred size as its minimum size, so layouts that honour minimum
 * sizes do not shrink it below its content's preferred size.
 */
package app.conflict;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class ScrollPaneMinSize extends JScrollPane {

  final private PropertyConflictPanel owner;

  ScrollPaneMinSize(PropertyConflictPanel owner, Component component) {
    super(component);
    this.owner = owner;
  }

  public Dimension getMinimumSize() {
    return super.getPreferredSize();
  }
}
