/*
 * Check-box menu item tied to one stereotype: its text is the stereotype's nickname, shown in
 * italics when the stereotype is external.
 */
package app.dependents;

import java.awt.Font;

import javax.swing.JCheckBoxMenuItem;

import app.model.Stereotype2;

class ProjectMenuItem extends JCheckBoxMenuItem {
  /**
   * Set only by markLinked, which the comparator calls when the item's text matches a preferred
   * name; nothing clears it.
   */
  private boolean linked = false;

  public boolean isLinked() {
    return this.linked;
  }

  ProjectMenuItem(Stereotype2 stereotype) {
    setProject(stereotype);
    setText(stereotype.getNickname());
    if (stereotype.isExternal()) {
      setFont(getFont().deriveFont(Font.ITALIC));
    }
  }

  private Stereotype2 project = null;

  final Stereotype2 getProject() {
    return project;
  }

  private void setProject(Stereotype2 project) {
    this.project = project;
  }

  public void markLinked() {

    this.linked = true;

  }

}
