package teamwork.ui;

import javax.swing.Icon;

import app.change.ModelElementRef;

/**
 * Label style for {@link ModelElementRef} nodes.
 * Selectable when read-only, decorated with the {@link StateOverlayIcon} icon.
 */
/* package */ final class FolderLabelStyle implements NodeStyle {
    @Override
    public String getLabel(Object node) {
        // Casts without checking, so only ModelElementRef nodes may be passed.
        return ((ModelElementRef) node).getDisplayName();
    }

    @Override
    public char getMark(Object node) {
        return ProjectViewPanel.getKindCode((ModelElementRef) node);
    }

    @Override
    public Icon decorateIcon(Icon icon, char mark) {
        return new StateOverlayIcon(icon, mark);
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isVisibleAlways() {
        // Not always visible, unlike the plain label style.
        return false;
    }

    @Override
    public boolean isSelectable(Object node) {
        // Only read-only references can be selected.
        return ((ModelElementRef) node).isReadOnly();
    }

    @Override
    public boolean isDirty(Object node) {
        return ((ModelElementRef) node).isConflict();
    }

    @Override
    public boolean isLocal() {
        // A reference is a file of the local project.
        return true;
    }

    @Override
    public boolean isImport() {
        return false;
    }
}
