/*
 * MenuItem holding an ordered child list, created on the first addChild, and an expanded flag that
 * starts true. setMode is overridden to ignore its argument, so a submenu keeps MenuItem's default
 * mode.
 */
package app.menu7;

import java.util.ArrayList;

public class SubMenu extends MenuItem {
    private ArrayList children = null;
    private boolean expanded = true;

    public void addChild(MenuItem item) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(item);
    }

    public void removeChild(MenuItem item) {
        if (this.children != null) {
            this.children.remove(item);
        }
    }

    /**
     * Zero both before any child is added and after all children are removed.
     */
    public int getChildCount() {
        if (this.children != null) {
            return this.children.size();
        }
        return 0;
    }

    /**
     * Null, not an empty array, when no child was ever added; otherwise a new array on each call.
     */
    public MenuItem[] getChildren() {
        if (this.children != null) {
            MenuItem[] list = new MenuItem[this.children.size()];
            this.children.toArray(list);
            return list;
        }
        return null;
    }

    // A submenu has no mode of its own
    @Override
    public void setMode(char mode) {
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean endsWithSeparator() {
        // False for a missing or empty list; true only when the last child is a SeparatorItem.
        return this.children != null && !this.children.isEmpty() && (this.children.get(this.children.size() - 1) instanceof SeparatorItem);
    }
}
