/*
 * Adapts a TaggedEntry to the editor tree. Its display name is the row text, and selection opens
 * the tagged-entry view. hasPendingTranslation both blocks editing and selects the
 * conflict-overlay icon, and isRemoved picks the update icon next. Copy, paste and delete use the
 * panel's nickname operations, the same ones RelationNode calls, and each is gated by the matching
 * can* query.
 */
package app.model.editor;

import app.docs2.EntryState;
import app.docs2.TaggedEntry;
import javax.swing.Icon;
import javax.swing.JLabel;

class HandlerNode extends NodeHandler {
    // ------------------------------------------------------------
    public HandlerNode(TaggedEntry aEntry, ModelEditorPanel aActions) {
        super();

        handler = aEntry;
        actions = aActions;}

    // ------------------------------------------------------------
    public TaggedEntry getHandler() {
        return handler;}

    // ------------------------------------------------------------
    public String toString() {
        return handler.getDisplayName();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        return !handler.hasPendingTranslation();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the entry
        Icon lIcon = null;
        // A pending translation is checked before removal; e.g. a removed entry with a pending
        // translation still gets checkedPropertyIcon.
        if (handler.hasPendingTranslation()) {
            lIcon = aStyle.checkedPropertyIcon;
            } else if (handler.isRemoved()) {
            lIcon = aStyle.propertyUpdateIcon;
            } else {
            lIcon = aStyle.componentUpdateIcon;}

        // Apply the icon
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showTaggedEntry(handler);}

    // ------------------------------------------------------------
    protected void copyNode() {
        // Only the insert call passes the entry cast to EntryState; the delete, move and can*
        // calls pass it as a TaggedEntry.
        actions.insertNickName((EntryState) handler);}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteNickName(handler);}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveNickName(handler);}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertNickName(handler);}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteNickName(handler);}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveNickName(handler);}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight uses isOriginallyRemoved(), not the isRemoved() flag the icon reads.
        return handler.isOriginallyRemoved();}

    // ============================================================
    private final TaggedEntry handler;
    private final ModelEditorPanel actions;}
