/*
 * Base type for nodes in the conflict tree. Subclasses supply the node's icon, its enabled state,
 * add, remove and update actions with their matching checks, tree-shape hints, and the object the
 * node wraps. Rendering goes through decorate, which passes straight to updateIcon. A visitor
 * reaches the node's data through applyTo.
 */
package app.conflict;

import javax.swing.JLabel;

abstract class ExplorerNode implements DecoratedItem {
  protected abstract void applyTo(ElementVisitor visitor);
  protected abstract void updateIcon(JLabel textLabel,
      DecoratingTreeRenderer renderer);
  protected abstract boolean isEnabled();
  protected abstract void doAdd();
  protected abstract void doRemove();
  protected abstract void doUpdate();
  protected abstract boolean canAdd();
  protected abstract boolean canRemove();
  protected abstract boolean canUpdate();
  protected abstract boolean hasChildren();
  protected abstract boolean isLeafNode();
  protected abstract boolean isCustomIcon();
  protected abstract Object getUserObject();

  /**
   * Whether the node stands for a conflict: the tree's conflict navigation steps through the
   * disabled nodes.
   */
  protected boolean hasConflict() {
    return !isEnabled();
  }

  public void decorate(JLabel textLabel, DecoratingTreeRenderer renderer) {
    updateIcon(textLabel, renderer);
  }
}
