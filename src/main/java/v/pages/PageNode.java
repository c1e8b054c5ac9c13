/*
 * A child entry of a PageTree that keeps its own name, depth and visibility but forwards title
 * calls to its parent, so setting a node's title changes the parent's title. getRoot returns the
 * direct parent, and addChild does nothing, so nodes stay leaves.
 */
package v.pages;

import app.branch.switcher.BranchSwitcher;

public class PageNode extends PageTree {

    private final PageTree parent;
    private String name;
    private int depth;
    private boolean visible;

    public PageNode(PageTree parent) {
        this.parent = parent;
        // The project name is taken once here, so a later change to the parent's project name is
        // not seen by the node.
        setProjectName(parent.getProjectName());
    }

    @Override
    public PageTree getRoot() {
        return parent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void setTitle(String t) {
        parent.setTitle(t);
    }

    @Override
    public String getTitle() {
        return parent.getTitle();
    }

    @Override
    public void addChild(PageNode node) {
    }

    public void setDepth(int level) {
        this.depth = level;
    }

    public int getDepth() {
        return depth;
    }

    public void setVisible(boolean hasVisibleChild) {
        this.visible = hasVisibleChild;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        String branch = BranchSwitcher.normalizeBranch(name);
        return getProjectName() + '[' + branch + ']';
    }
}
