/*
 * Fixed name, icon and expandable flag for one entry shown in NewProjectDialog, built by
 * RepositoryNodeActions for both listed and missing folders.
 */
package app.branch;

import javax.swing.Icon;

class StructureItem implements ProjectItem {
    private final String name;
    private final Icon icon;
    private final boolean exists;

    final RepositoryNodeActions actions;

    public StructureItem(RepositoryNodeActions actions, String name2, Icon icon, boolean enabled) {
        this.actions = actions;
        name = name2;
        this.icon = icon;
        // isExpandable returns this value; it is true for folders and for every proposed structure
        // folder.
        exists = enabled;
    }

    public Icon getIcon() {
        return icon;
    }

    public boolean isExpandable() {
        return exists;
    }

    public String getName() {
        return name;
    }
}
