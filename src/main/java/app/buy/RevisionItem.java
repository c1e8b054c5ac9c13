/*
 * Holds one revision table row: the identifying name, display text, kind, documentation and a
 * change letter. It refers either to a model element and its change, or to a diagram through
 * newElement. restore and delete forward to the owner table's tree using the owner's model index.
 * setDisplayFlags marks the row touched and sets the styling that RevisionCellRenderer reads.
 */
package app.buy;

import app.model.ModelElement3;
import app.diff.DescribableItem;
import app.diagram.Diagram2;

public class RevisionItem {
  /**
   * Used as the row's id: RevisionRow.getLabel returns it, and restore passes it to the tree.
   */
  String name;
  String displayName;
  String kind;
  String documentation;
  /**
   * RevisionRow gives 'A', 'M', 'D' and 'U' their own status icons.
   */
  char changeType;
  ModelElement3 element;
  DescribableItem target;
  boolean changed;
  Diagram2 newElement;
  final RevisionTable owner;
  /**
   * Once true, the status icon is hidden and neither mouse listener opens a popup for the row.
   */
  boolean touched;
  boolean highlight;
  boolean emphasis;

  public RevisionItem(RevisionTable owner, String name, String displayName, String kind, String documentation, char changeType,
          ModelElement3 element, DescribableItem target, boolean changed) {
    this.owner = owner;
    touched = false;
    highlight = false;
    emphasis = false;

    this.name = name;
    this.displayName = displayName;
    this.kind = kind;
    this.documentation = documentation;
    this.changeType = changeType;
    this.element = element;
    this.target = target;
    this.changed = changed;
  }

  public RevisionItem(RevisionTable owner, String name, String displayName, String kind, String documentation, char changeType, Diagram2 newElement) {
    this.owner = owner;
    touched = false;
    highlight = false;
    emphasis = false;

    this.name = name;
    this.displayName = displayName;
    this.kind = kind;
    this.documentation = documentation;
    this.changeType = changeType;
    // This constructor leaves element and target null and changed false.
    this.newElement = newElement;
  }

  /** A row for a diagram, whose kind is shown as its text. */
  public RevisionItem(RevisionTable owner, String name, String displayName, Object kind, String documentation, char changeType, Diagram2 newElement) {
    this(owner, name, displayName, kind == null ? null : kind.toString(), documentation, changeType, newElement);
  }

  public void restore() {
    owner.tree.restoreElement(name, owner.modelIndex);
  }

  public void delete() {
    // Requires newElement; RowActionCellEditor calls this only when it is set.
    owner.tree.deleteElement(newElement.getId(), owner.modelIndex);
  }

  @Override
  public String toString() {
    // The default cell renderers show this text in the name column.
    return displayName;
  }

  public void setDisplayFlags(boolean highlight, boolean emphasis) {
    touched = true;
    this.highlight = highlight;
    this.emphasis = emphasis;
  }
}
