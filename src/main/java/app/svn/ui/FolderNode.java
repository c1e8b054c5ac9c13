/*
 * Fixed entry shown by the project structure dialog: a name, an icon and whether it can expand,
 * all set in the constructor and never changed afterwards.
 */
package app.svn.ui;

import javax.swing.Icon;

import app.branch.ProjectItem;

class FolderNode implements ProjectItem {
    private final String name;
    private final Icon icon;
    private final boolean expandable;
    final SvnTreeProvider owner;

    public FolderNode(SvnTreeProvider owner, String name, Icon icon, boolean expandable) {
        this.owner = owner;
        this.name = name;
        this.icon = icon;
        this.expandable = expandable;
    }
    public Icon getIcon() {
        return icon;
    }
    public boolean isExpandable() {
        return expandable;
    }
    public String getName() {
        return name;
    }
}
