/*
 * Adapts a DiagramOrder entry to the editor tree. Its display name is the row text, and selection
 * opens its diagram index detail. The canReorder flag drives both editability and the first icon
 * branch, and isEnabled chooses between the other two icons. Copy, paste and delete forward to the
 * panel's diagram-index insert, delete and move operations, each gated by the matching can* query
 * on the same entry.
 */
package app.model.editor;

import app.diagram4.DiagramOrder;
import javax.swing.Icon;
import javax.swing.JLabel;

class EntryNode extends NodeHandler {
    // ------------------------------------------------------------
    public EntryNode(DiagramOrder aEntry, ModelEditorPanel aActions) {
        super();

        entry = aEntry;
        actions = aActions;}

    // ------------------------------------------------------------
    public DiagramOrder getEntry() {
        return entry;}

    // ------------------------------------------------------------
    public String toString() {
        return entry.getDisplayName();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // An entry that can be reordered is not editable, and it is also the one drawn with the
        // conflict-overlay icon.
        return !entry.canReorder();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the entry
        Icon lIcon = null;
        // The branch order matters: canReorder() wins over isEnabled(). E.g. an entry with both
        // true gets checkedPropertyIcon, and one with neither gets componentUpdateIcon.
        if (entry.canReorder()) {
            lIcon = aStyle.checkedPropertyIcon;
            } else if (entry.isEnabled()) {
            lIcon = aStyle.propertyUpdateIcon;
            } else {
            lIcon = aStyle.componentUpdateIcon;}

        // Apply the icon
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showDiagramIndexDetail(entry);}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveDiagramIndex(entry);}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight follows hasChanges(), independently of the icon branches.
        return entry.hasChanges();}

    // ============================================================
    private final DiagramOrder entry;
    private final ModelEditorPanel actions;}
