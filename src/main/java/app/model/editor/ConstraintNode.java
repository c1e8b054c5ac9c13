/*
 * Adapts a FileMergeTask to the editor tree by reading the ChangeEntry the task returns. The row
 * text is the entry's name, the icon is a decorated file icon from the shared FileIconProvider,
 * and selection shows that change entry. The node is always editable, and copy, paste and delete
 * are switched off with empty actions.
 */
package app.model.editor;

import app.checkin.ChangeEntry;
import app.util.PathUtils;
import app.merge.FileMergeTask;
import javax.swing.JLabel;

class ConstraintNode extends NodeHandler {
    // ------------------------------------------------------------
    public ConstraintNode(FileMergeTask aItem, ModelEditorPanel aActions) {
        super();

        item = aItem;
        actions = aActions;}

    // ------------------------------------------------------------
    public FileMergeTask getItem() {
        return item;}

    // ------------------------------------------------------------
    public String toString() {
        return item.getItem().getName();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        return true;}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        ChangeEntry lItem = item.getItem();

        // Selected and checked are always opposites, both taken from isNew(). Resolved is fixed at
        // false here, whereas RecordNode derives it from the conflict flag.
        boolean lSelected = lItem.isNew();
        boolean lChecked = !lItem.isNew();
        boolean lResolved = false;
        // Only the file-name part of the entry name is passed, together with the entry's group and
        // the three flags.
        aRenderer.setIcon(aStyle.colorStyle.getDecoratedIcon(
            PathUtils.fileName(lItem.getName()),
            lItem.getGroup(),
            lSelected,
            lChecked,
            lResolved));}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showChangeEntry(item.getItem());}

    // ------------------------------------------------------------
    protected void copyNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void deleteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void pasteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return false;}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The node is highlighted exactly when the entry is new, which is the same flag that sets
        // the selected decoration.
        return item.getItem().isNew();}

    // ============================================================
    private final FileMergeTask item;
    private final ModelEditorPanel actions;}
