package teamwork.ui;

import javax.swing.Icon;

import app.change.ModelLocation;

/**
 * Label style for {@link ModelLocation} nodes. Not expandable, not selectable,
 * always visible, decorated with the {@link CheckOutStateIcon}.
 */
/* package */ final class PlainLabelStyle implements NodeStyle {
    @Override
    public String getLabel(Object node) {
        // Casts without checking, so only ModelLocation nodes may be passed.
        return ((ModelLocation) node).getName();
    }

    @Override
    public char getMark(Object node) {
        // The type code becomes the letter shown on the check-out state icon.
        return ProjectViewPanel.getTypeCode((ModelLocation) node);
    }

    @Override
    public Icon decorateIcon(Icon icon, char mark) {
        return new CheckOutStateIcon(icon, mark);
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isVisibleAlways() {
        return true;
    }

    @Override
    public boolean isSelectable(Object node) {
        // Never selectable, whatever the node.
        return false;
    }

    @Override
    public boolean isDirty(Object node) {
        // A location changed on the server is never in conflict itself.
        return false;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean isImport() {
        // A location is a file of the server project.
        return true;
    }
}
