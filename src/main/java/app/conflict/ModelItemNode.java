/*
 * Tree node that wraps a ModelIdRewriter; the rewriter's project change entry supplies the label,
 * icon and tree shape. New entries report children and are not leaves, and existing entries the
 * reverse. The node is always enabled, offers no add, remove or update action, and passes the
 * change entry to visitors.
 */
package app.conflict;

import javax.swing.JLabel;

import app.checkin.ChangeEntry;
import app.teamwork.sync.ModelIdRewriter;
import app.util.PathUtils;

class ModelItemNode extends ExplorerNode {

  private final ModelIdRewriter rewriter;
  private final CommitDialog dialog;

  public ModelItemNode(ModelIdRewriter r, CommitDialog owner) {
    rewriter = r;
    dialog = owner;
  }

  public String toString() {
    return rewriter.getProject().getName();
  }

  protected boolean isEnabled() {
    return true;
  }

  /**
   * The icon comes from the entry's file name and group. It is flagged as added when the entry is
   * new and as changed otherwise, so exactly one of the two flags is set.
   */
  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer r) {
    ChangeEntry item = rewriter.getProject();
    boolean added = item.isNew();
    boolean changed = !item.isNew();
    String fileName = PathUtils.fileName(item.getName());
    char group = item.getGroup();
    textLabel.setIcon(r.labelHelper.createIcon(fileName, group, added, changed, false));
  }

  protected void applyTo(ElementVisitor v) {
    v.visit(rewriter.getProject());
  }

  protected void doRemove() {
  }

  protected void doUpdate() {
  }

  protected void doAdd() {
  }

  public ModelIdRewriter getItem() {
    return rewriter;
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
    return rewriter.getProject().isNew();
  }

  protected boolean isLeafNode() {
    return !rewriter.getProject().isNew();
  }

  /**
   * A custom icon for every group except 'N'.
   */
  protected boolean isCustomIcon() {
    return rewriter.getProject().getGroup() != 'N';
  }

  protected Object getUserObject() {
    return rewriter;
  }
}
