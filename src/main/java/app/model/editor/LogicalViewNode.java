/*
 * Adapts a ViewBuilder, paired with its ProjectDocument, to the editor tree as a fixed "(Logical
 * View)" row. The view's clean flag chooses both the icon and editability, and its conflicted flag
 * chooses the highlight. Selection hands both the project and the view to the logical-view detail.
 * Copy, paste and delete forward only the view to the panel's logical-view operations, each gated
 * by the matching can* query.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import app.model.merge.ViewBuilder;
import javax.swing.JLabel;

class LogicalViewNode extends NodeHandler {
    // ------------------------------------------------------------
    public LogicalViewNode(ProjectDocument aModel, ViewBuilder aView, ModelEditorPanel aActions) {
        super();

        model = aModel;
        view = aView;
        actions = aActions;}

    // ------------------------------------------------------------
    public ViewBuilder getView() {
        return view;}

    // ------------------------------------------------------------
    public ProjectDocument getModel() {
        return model;}

    // ------------------------------------------------------------
    public String toString() {
        return "(Logical View)";}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // The node is editable only when the view is not clean; a clean view gets
        // checkedPropertyIcon instead.
        return !view.isClean();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the modification state
        // of the view
        if (view.isClean()) {
            // Only two icons are possible here, where most sibling nodes choose among three.
            aRenderer.setIcon(aStyle.checkedPropertyIcon);
        } else {
            aRenderer.setIcon(aStyle.propertyUpdateIcon);}}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        // The project is used only here; the edit operations below take the view alone.
        aEditor.showProjectLogicalViewDetail( getModel(), getView() );}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertLogicalView(getView());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteLogicalView(getView());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveLogicalView(getView());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertLogicalView(getView());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteLogicalView(getView());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveLogicalView(getView());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight follows isConflicted(), not the clean flag that drives the icon and
        // editability.
        return view.isConflicted();}

    // ============================================================
    private final ProjectDocument model;
    private final ViewBuilder view;
    private final ModelEditorPanel actions;
    }
