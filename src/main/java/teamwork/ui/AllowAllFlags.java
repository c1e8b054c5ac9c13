/*
 * A SelectionFlags that answers true to both of its questions, so every item counts as selectable
 * and visible.
 */
package teamwork.ui;

class AllowAllFlags implements SelectionFlags {
    final ProjectViewPanel controller;

    AllowAllFlags(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }
}
