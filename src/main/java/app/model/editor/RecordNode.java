/*
 * Adapts a ChangeEntry to the editor tree. Its full name is the row text, and selection opens the
 * change entry. The icon is a decorated file icon from the shared FileIconProvider, built from the
 * file-name part, the group and three flags derived from isNew and isConflicted. Copy, paste and
 * delete forward to the panel's change-entry operations, each gated by its can* query, and
 * resolveConflict reuses the copy path.
 */
package app.model.editor;

import app.checkin.ChangeEntry;
import app.util.PathUtils;
import javax.swing.JLabel;

class RecordNode extends NodeHandler {
    // ------------------------------------------------------------
    public RecordNode(ChangeEntry aRecord, ModelEditorPanel aActions) {
        super();

        record = aRecord;
        actions = aActions;}

    // ------------------------------------------------------------
    public ChangeEntry getRecord() {
        return record;}

    // ------------------------------------------------------------
    public String toString() {
        return record.getName();}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aLabel, NodeIconRenderer aStyle) {
        ChangeEntry lRecord = getRecord();

        // Selected and checked are opposites taken from isNew(), and resolved needs the entry to
        // be both new and conflicted; e.g. a new conflicted entry is selected and resolved, while
        // an old conflicted entry is only checked.
        boolean lSelected = lRecord.isNew();
        boolean lChecked = !lRecord.isNew();
        boolean lResolved = lRecord.isNew() && lRecord.isConflicted();

        // Set the node icon based on the state of the record
        aLabel.setIcon(aStyle.colorStyle.getDecoratedIcon(
            PathUtils.fileName(lRecord.getName()),
            lRecord.getGroup(),
            lSelected,
            lChecked,
            lResolved));}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // Conflicted entries are not editable, whatever isNew() returns.
        return !getRecord().isConflicted();}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveChangeEntry(getRecord());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight matches the selected decoration: only new entries are highlighted.
        return getRecord().isNew();}

    // ------------------------------------------------------------
    /** A conflict the tree shows no row for is settled at once by taking the update, where it can be. */
    void resolveConflict() {
        // Checking canCopy first keeps copyNode, and so insertChangeEntry, from running when the
        // panel refuses the insert; in that case nothing happens.
        if (canCopy()) {
            copyNode();}}

    // ============================================================
    private final ChangeEntry record;
    private final ModelEditorPanel actions;}
