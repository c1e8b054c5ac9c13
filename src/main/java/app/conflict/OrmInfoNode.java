/*
 * Tree node for a ParserState within a project document, labelled as ORM information. Every action
 * and its check goes to the repository's cell methods: update maps to purgeCell, and its check to
 * isCellLocked. A state with a position change is disabled, so hasConflict reports it, and it
 * shows the plain icon. Visitors receive both the document and the state.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model7.ModelContext;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;

class OrmInfoNode extends ExplorerNode {

  private final ProjectDocument document;
  private final ParserState state;
  private final ModelContext repository;

  public OrmInfoNode(ProjectDocument p, ParserState fd, CommitDialog owner) {
    document = p;
    state = fd;
    repository = owner.getRepository();
  }

  public ProjectDocument getProject() {
    return document;
  }

  public ParserState getFile() {
    return state;
  }

  public String toString() {
    return "(ORM Information)";
  }

  protected void applyTo(ElementVisitor visitor) {
    visitor.visit(getProject(), getFile());
  }

  /**
   * The icon is chosen in this order. A position change gives the plain icon. A tracked state with
   * a changed start index or offset gives local-created when committed, else local-updated. A
   * tracked state without such a change gives server-created when conflicted, else server-updated.
   * An untracked state gives server-created when conflicted, then local-created when committed,
   * else local-updated.
   */
  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
    ParserState item = getFile();
    if (item.hasPositionChange()) {
      textLabel.setIcon(renderer.propertyPlainIcon);
    } else if (item.isTracked()) {
      if (item.isStartIndexChanged() || item.isStartOffsetChanged()) {
        if (item.isCommitted()) {
          textLabel.setIcon(renderer.propertyLocalCreatedIcon);
        } else {
          textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
        }
      } else {
        if (item.isConflicted()) {
          textLabel.setIcon(renderer.propertyServerCreatedIcon);
        } else {
          textLabel.setIcon(renderer.propertyServerUpdatedIcon);
        }
      }
    } else {
      if (item.isConflicted()) {
        textLabel.setIcon(renderer.propertyServerCreatedIcon);
      } else {
        if (item.isCommitted()) {
          textLabel.setIcon(renderer.propertyLocalCreatedIcon);
        } else {
          textLabel.setIcon(renderer.propertyLocalUpdatedIcon);
        }
      }
    }
  }

  protected boolean isEnabled() {
    return !getFile().hasPositionChange();
  }

  protected void doAdd() {
    repository.addCell(getFile());
  }

  protected void doRemove() {
    repository.removeCell(getFile());
  }

  protected void doUpdate() {
    repository.purgeCell(getFile());
  }

  protected boolean canAdd() {
    return repository.canAddCell(getFile());
  }

  protected boolean canRemove() {
    return repository.canRemoveCell(getFile());
  }

  protected boolean canUpdate() {
    return repository.isCellLocked(getFile());
  }

  /**
   * hasChildren, isLeafNode and isCustomIcon all return hasChanges, so a changed state reports
   * both having children and being a leaf.
   */
  protected boolean hasChildren() {
    return state.hasChanges();
  }

  protected boolean isLeafNode() {
    return state.hasChanges();
  }

  protected boolean isCustomIcon() {
    return state.hasChanges();
  }

  protected Object getUserObject() {
    return state;
  }
}
