/*
 * Adapts a LocalizedEntry to the editor tree. Its display name is the row text, and selection
 * opens the localized-entry view. hasPendingTranslation blocks editing and takes the
 * conflict-overlay icon first, isDeleted takes the update icon next, and isChanged drives the
 * highlight. Copy, paste and delete reuse the panel's nickname operations that HandlerNode also
 * calls, each gated by its can* query.
 */
package app.model.editor;

import app.docs2.EntryState;
import app.docs2.LocalizedEntry;
import javax.swing.Icon;
import javax.swing.JLabel;

class RelationNode extends NodeHandler {
    // ------------------------------------------------------------
    public RelationNode(LocalizedEntry aEntry, ModelEditorPanel aActions) {
        super();

        relation = aEntry;
        actions = aActions;}

    // ------------------------------------------------------------
    public String toString() {
        return relation.getDisplayName();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        return !relation.hasPendingTranslation();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the entry
        Icon lIcon = null;
        // The order matters: a deleted entry with a pending translation still gets
        // checkedPropertyIcon.
        if (relation.hasPendingTranslation()) {
            lIcon = aStyle.checkedPropertyIcon;
            } else if (relation.isDeleted()) {
            lIcon = aStyle.propertyUpdateIcon;
            } else {
            lIcon = aStyle.componentUpdateIcon;}

        // Apply the icon
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showLocalizedEntry(relation);}

    // ------------------------------------------------------------
    protected void copyNode() {
        // Only insertNickName gets the entry cast to EntryState; the other nickname calls take the
        // LocalizedEntry as it is.
        actions.insertNickName((EntryState) relation);}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteNickName(relation);}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveNickName(relation);}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertNickName(relation);}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteNickName(relation);}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveNickName(relation);}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        return relation.isChanged();}

    // ============================================================
    private final LocalizedEntry relation;
    private final ModelEditorPanel actions;}
