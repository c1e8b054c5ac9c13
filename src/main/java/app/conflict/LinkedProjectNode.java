/*
 * Read-only tree node for a linked-project merger inside a project document. It shows a fixed
 * label and the local-updated icon, offers no add, remove or update action, and reports itself as
 * a non-leaf with children. Visitors receive the document together with the merger, which is also
 * the node's user object.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model7.ModelContext;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectsMerger;

class LinkedProjectNode extends ExplorerNode {

  private final ProjectDocument document;
  private final ProjectsMerger merger;
  private final ModelContext repository;

  public LinkedProjectNode(ProjectDocument project, ProjectsMerger o, CommitDialog owner) {
    document = project;
    merger = o;
    // Only the owner's repository is kept; the dialog itself is not stored.
    repository = owner.getRepository();
  }

  public ProjectsMerger getLink() {
    return merger;
  }

  public ProjectDocument getProject() {
    return document;
  }

  public String toString() {
    return "(Linked Project)";
  }

  /**
   * Always enabled, so hasConflict is false and conflict navigation passes over this node.
   */
  protected boolean isEnabled() {
    return true;
  }

  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
    textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
  }

  protected void applyTo(ElementVisitor visitor) {
    visitor.visit(getProject(), getLink());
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
    return true;
  }

  protected boolean isLeafNode() {
    return false;
  }

  protected boolean isCustomIcon() {
    return false;
  }

  protected Object getUserObject() {
    return merger;
  }

}
