/*
 * Wraps one DocSet as a node handler for the model editor tree, taking its label, icon,
 * editability and highlight from the DocSet's flags. The tree renderer calls applyIcon with the
 * shared NodeIconRenderer, and the node picks one of that renderer's icon fields. Selection calls
 * accept, which passes a null project to the editor's project detail view. Copy, paste and delete
 * are switched off: each can* check returns false and each action method is empty.
 */
package app.model.editor;

import app.docs2.DocSet;
import app.model.merge.ProjectDocument;
import javax.swing.Icon;
import javax.swing.JLabel;

class ActionNode extends NodeHandler {
    // ------------------------------------------------------------
    public ActionNode(DocSet aAction, ModelEditorPanel aActions) {
        super();

        // Both references are final and set only here; later calls read the DocSet live, so
        // applyIcon picks up its current flags each time the row is drawn.
        action = aAction;
        actions = aActions;}

    // ------------------------------------------------------------
    public DocSet getAction() {
        return action;}

    // ------------------------------------------------------------
    public String toString() {
        // The row text comes from hasPendingTranslation() on the DocSet rather than from a stored
        // name.
        return action.hasPendingTranslation();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // A node is editable only while getCurrent() is false, which is the same flag that selects
        // the conflict-overlay icon in applyIcon.
        return !action.getCurrent();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the document set
        Icon lIcon = null;
        // The checks run in order, so getCurrent() wins over getTranslation(); e.g. a DocSet with
        // both true still gets checkedPropertyIcon, and one with neither gets componentUpdateIcon.
        if (action.getCurrent()) {
            lIcon = aStyle.checkedPropertyIcon;
            } else if (action.getTranslation()) {
            lIcon = aStyle.propertyUpdateIcon;
            } else {
            lIcon = aStyle.componentUpdateIcon;}

        // Apply the icon
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        // The typed null hands showProjectDetail no document, so selecting this node shows no
        // project detail.
        aEditor.showProjectDetail((ProjectDocument) null);}

    // ------------------------------------------------------------
    protected void copyNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void pasteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void deleteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected boolean canCopy() {
        // Copy, paste and delete always report unavailable for this node type, here and in the two
        // checks below.
        return false;}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return false;}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        return action.getKey();}

    // ============================================================
    private final DocSet action;
    private final ModelEditorPanel actions;}
