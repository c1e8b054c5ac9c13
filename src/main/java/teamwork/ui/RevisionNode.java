/*
 * One node of the export tree: a project item, its change records and its child branch nodes, kept
 * in the order they were added.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Used in project revision export
 */
class RevisionNode {
  private final ProjectItem revision;
  private final app.model8.ChangeRecord[] revisions;
  private List<RevisionNode> children;

  public RevisionNode(ProjectItem revision,
                      app.model8.ChangeRecord[] revisions) {
    this.revision = revision;
    this.revisions = revisions;
  }

  public ProjectItem getRevision() {
    return revision;
  }

  public app.model8.ChangeRecord[] getRevisions() {
    return revisions;
  }

  public void addChild(RevisionNode node) {
    // The child list is created only on the first add.
    if (this.children == null) {
      this.children = new ArrayList<RevisionNode>();
    }
    this.children.add(node);
  }

  public RevisionNode[] getChildren() {
    // Returns a new array on every call, and an empty one when there are no children. Callers can
    // loop over it without a null check, and changing the array does not touch the node.
    return children == null ? new RevisionNode[0] :
        children.toArray(new RevisionNode[children.size()]);
  }
}
