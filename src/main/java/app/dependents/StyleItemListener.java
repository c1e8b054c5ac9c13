/*
 * On any item-state change, rebuilds the owning panel's tree from the project given at
 * construction and reapplies the filter; selection and deselection are handled the same way.
 */
package app.dependents;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.project.Project2;

public class StyleItemListener implements ItemListener {
  private Project2 style;

  public void itemStateChanged(ItemEvent e) {
      this.owner.refreshTree(this.style);
      this.owner.applyFilter();
  }

  final LayoutTreePanel owner;

  StyleItemListener(LayoutTreePanel owner, Project2 project) {
    this.owner = owner;
    this.style = project;
  }

}
