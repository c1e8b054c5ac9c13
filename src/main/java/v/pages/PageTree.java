/*
 * A project status that serves as the root of a tree of PageNode children and keeps a title for
 * the selected branch. It is locked on construction and maps name, path and context onto the
 * project id, server path and file path of ProjectStatus. Children are kept in a list created on
 * the first addChild, and lookups scan that list in insertion order and return the first match.
 */
package v.pages;

import java.util.ArrayList;
import java.util.List;

import app.branch.switcher.BranchSwitcher;
import app.checkout.ProjectStatus;

public class PageTree extends ProjectStatus {

    /**
     * Stays null until the first addChild, so for a tree with no children the child getters return
     * null, not an empty array.
     */
    private List children = null;
    private String title = null;

    public PageTree() {
        setLocked(true);
    }

    @Override
    public String toString() {
        // A root has no branch name of its own, so null is normalized for its label.
        String branch = BranchSwitcher.normalizeBranch((String) null);
        return getProjectName() + '[' + branch + ']';
    }

    /** Where the project's check-in log is looked up: its local project file. */
    public String getContext() {
        return getFilePath();
    }

    public PageTree getRoot() {
        return this;
    }

    public void addChild(PageNode node) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(node);
    }

    /** A branch tree is known by its project's id. */
    public void setName(String name) {
        setProjectId(name);
    }

    /** Where the branch stands on the server. */
    public String getPath() {
        return getServerPath();
    }

    /** The branch selected in the tree is kept as its title, as the client info file stores it. */
    public void setSelectedBranch(String branchId) {
        setTitle(branchId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String t) {
        // Blank titles are stored as null, so "  " reads back as null, and an unset title looks
        // the same as a blank one.
        if (t != null && t.trim().equals("")) {
            t = null;
        }
        this.title = t;
    }

    public PageNode[] getChildrenFiltered(boolean showHiddenPages) {
        // true returns every child, the same as getAllChildren.
        if (showHiddenPages == true) {
            return getAllChildren();
        }

        if (children != null) {
            int size = children.size();
            ArrayList visibleChildren = new ArrayList();
            for (int i = 0; i < size; i++) {
                PageNode node = (PageNode) children.get(i);
                if (node.isVisible() == false) {
                    visibleChildren.add(node);
                }
            }
            return (PageNode[]) visibleChildren.toArray(new PageNode[visibleChildren.size()]);
        }
        return null;
    }

    public PageNode[] getAllChildren() {
        if (children != null) {
            return (PageNode[]) children.toArray(new PageNode[children.size()]);
        }
        return null;
    }

    public PageNode findChild(String name) {
        if (name != null) {
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    PageNode node = (PageNode) children.get(i);
                    // Matches the child's project id. PageNode overrides setName to store its own
                    // name, so setName on a node does not set this id; findChildByName matches
                    // that stored name instead.
                    if (name.equals(node.getProjectId())) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    public PageNode findChildByName(String name) {
        if (name != null) {
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    PageNode node = (PageNode) children.get(i);
                    if (name.equals(node.getName())) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

}
