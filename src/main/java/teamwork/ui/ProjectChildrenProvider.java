/*
 * Supplies the children shown in the structure preview tree of ProjectStructureDialog. For a
 * project item whose source is an entry, it lists that entry's siblings on the same branch. For
 * any other source it lists the source's entries that have no matching name. Deleted entries are
 * hidden unless the workspace statistics report quiet. Under the edited project it also appends
 * the placeholder for the new project and builds that placeholder on the first request.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import app.teamwork3.BranchPathMatcher;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.vcs.sync.ProjectItem;
import app.sync2.TeamworkManager;

class ProjectChildrenProvider extends AbstractRepoItem
{
  final ProjectStructureDialog owner;

  ProjectChildrenProvider(ProjectStructureDialog anOwner, TeamworkManager opener) {
    super(opener);
    owner = anOwner;
  }

  /**
   * The edited project itself can never be removed from the tree; other nodes follow the base
   * rule.
   */
  @Override
  public boolean canRemoveLocation(NamedItem aNode) {
    if (owner.project.equals(aNode)) return false;
    else return super.canRemoveLocation(aNode);
  }

  @Override
  public NamedItem[] findLocation(NamedItem aNode) {
    NamedItem[] children;

    if (aNode instanceof ProjectItem) {
      BranchPathMatcher matcher = new BranchPathMatcher();
      RevisionEntry[] list;
      boolean showDeleted = owner.workspace.getStatistics(true).isQuiet();
      ProjectItem modelLabel = (ProjectItem) aNode;
      Revision ref = modelLabel.getSource();
      List<ProjectItem> data = new ArrayList<ProjectItem>();
      // An entry source takes its parent's entries, so the children are the entry's siblings,
      // filtered to the entry's own branch.
      if (ref instanceof RevisionEntry) {
        RevisionEntry current;

        current = (RevisionEntry) ref;
        list = current.getParent().getEntries();
        if (list != null) {
          int n = list.length;
          for (int i = 0; i < n; i++) {
            RevisionEntry e = list[i];
            if ((!e.isDeleted() || showDeleted) && matcher.isSameBranch(e, current)) {
              data.add(new ProjectItem(modelLabel.getConnection(), e));
            }
          }
        }
      } else {
        list = ref.getEntries();
        if (list != null) {
          int n = list.length;
          for (int i = 0; i < n; i++) {
            RevisionEntry e = list[i];
            if ((!e.isDeleted() || showDeleted) && matcher.findMatchingName(e) == null) {
              data.add(new ProjectItem(modelLabel.getConnection(), e));
            }
          }
        }
      }
      children = data.toArray(new NamedItem[data.size()]);
    } else children = super.findLocation(aNode);
    // The edited project additionally shows the placeholder of the project about to be created
    if (aNode instanceof ProjectItem && owner.project.equals(aNode)) {
      // Built lazily on the first expansion and reused afterwards, so the timer action renames
      // this same placeholder.
      if (owner.structureRoot == null) {
        owner.structureRoot = owner.getCheckoutLabel();
      }
      if (children != null && children.length >= 1) {
        int n = children.length;
        NamedItem[] temp = new NamedItem[n + 1];
        System.arraycopy(children, 0, temp, 0, n);
        temp[n] = owner.structureRoot;
        children = temp;
      } else {
        children = new NamedItem[] {owner.structureRoot};
      }
    }
    return children;
  }
}
