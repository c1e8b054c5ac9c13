/*
 * Tree node for one ProjectItemState of a project document, labelled with the item's name. Every
 * action and its check goes to the repository's widget methods: update maps to purgeWidget, and
 * its check to isWidgetLocked. A pending-base item is disabled, so hasConflict reports it, and it
 * shows the plain icon. Visitors receive the document with the entry.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model7.ModelContext;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;

class ProjectEntryNode extends ExplorerNode {

  private final ProjectDocument document;
  private final ProjectItemState item;
  private final ModelContext repository;

  public ProjectEntryNode(ProjectDocument p, ProjectItemState fd,
      CommitDialog owner) {
    document = p;
    item = fd;
    repository = owner.getRepository();
  }

  public ProjectDocument getProject() {
    return document;
  }

  public ProjectItemState getEntry() {
    return item;
  }

  public String toString() {
    return item.getName();
  }

  protected void applyTo(ElementVisitor visitor) {
    visitor.visit(getProject(), getEntry());
  }

  /**
   * A pending base gives the plain icon. With ignore base, a resolved item maps added, removed and
   * other to local created, deleted and updated. An unresolved item maps changed, renamed and
   * other to the server icons. Without ignore base, changed and renamed are tested first, so an
   * item both changed and added shows server-created.
   */
  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
    ProjectItemState item = getEntry();
    if (item.isPendingBase()) {
      textLabel.setIcon(renderer.propertyPlainIcon);
    } else {
      if (item.isIgnoreBase()) {
        if (item.isResolved()) {
          if (item.isAdded()) {
            textLabel.setIcon(renderer.propertyLocalCreatedIcon);
          } else if (item.isRemoved()) {
            textLabel.setIcon(renderer.propertyLocalDeletedIcon);
          } else {
            textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
          }
        } else {
          if (item.isChanged()) {
            textLabel.setIcon(renderer.propertyServerCreatedIcon);
          } else if (item.isRenamed()) {
            textLabel.setIcon(renderer.propertyServerDeletedIcon);
          } else {
            textLabel.setIcon(renderer.propertyServerUpdatedIcon);
          }
        }
      } else {
        if (item.isChanged()) {
          textLabel.setIcon(renderer.propertyServerCreatedIcon);
        } else if (item.isRenamed()) {
          textLabel.setIcon(renderer.propertyServerDeletedIcon);
        } else if (item.isAdded()) {
          textLabel.setIcon(renderer.propertyLocalCreatedIcon);
        } else if (item.isRemoved()) {
          textLabel.setIcon(renderer.propertyLocalDeletedIcon);
        } else {
          textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
        }
      }
    }
  }

  protected boolean isEnabled() {
    return !getEntry().isPendingBase();
  }

  protected void doAdd() {
    repository.addWidget(getEntry());
  }

  protected void doRemove() {
    repository.removeWidget(getEntry());
  }

  protected void doUpdate() {
    repository.purgeWidget(getEntry());
  }

  protected boolean canAdd() {
    return repository.canAddWidget(getEntry());
  }

  protected boolean canRemove() {
    return repository.canRemoveWidget(getEntry());
  }

  protected boolean canUpdate() {
    return repository.isWidgetLocked(getEntry());
  }

  /**
   * All three shape hints follow hasDifference, so a differing entry reports both having children
   * and being a leaf.
   */
  protected boolean hasChildren() {
    return item.hasDifference();
  }

  protected boolean isLeafNode() {
    return item.hasDifference();
  }

  protected boolean isCustomIcon() {
    return item.hasDifference();
  }

  protected Object getUserObject() {
    return item;
  }

}
