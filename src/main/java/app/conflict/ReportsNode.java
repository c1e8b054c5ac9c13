/*
 * Placeholder node for a report collection: a fixed label, no icon set, always enabled, no
 * actions, no children and not a leaf. Visitors are called with a null project document.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model.merge.ProjectDocument;
import app.report.model.ReportCollection;

class ReportsNode extends ExplorerNode {

  private final ReportCollection reports;

  /**
   * The owner is accepted but not kept.
   */
  public ReportsNode(ReportCollection o, CommitDialog owner) {
    this.reports = o;
  }

  public ReportCollection getReports() {
    return reports;
  }

  public String toString() {
    return "(reports)";
  }

  protected void applyTo(ElementVisitor visitor) {
    // Several one-argument visit overloads are used, taking a change entry, options and a
    // document. The typed null local selects the ProjectDocument one.
    ProjectDocument project = null;
    visitor.visit(project);
  }

  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
  }

  protected boolean isEnabled() {
    return true;
  }

  protected void doAdd() {
  }

  protected void doRemove() {
  }

  protected void doUpdate() {
  }

  protected boolean canAdd() {
    return false;
  }

  protected boolean canRemove() {
    return false;
  }

  protected boolean canUpdate() {
    return false;
  }

  protected boolean hasChildren() {
    return false;
  }

  protected boolean isLeafNode() {
    return false;
  }

  protected boolean isCustomIcon() {
    return false;
  }

  protected Object getUserObject() {
    return reports;
  }

}
