/*
 * Shows a ReportCollection as a fixed "(reports)" row in the editor tree. It offers no edit
 * actions: every can* check returns false and every action method is empty. applyIcon sets
 * nothing, so the row keeps the icon FolderIconRenderer chose, and selection passes a null project
 * to the editor's project detail.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import app.report.model.ReportCollection;
import javax.swing.JLabel;

class ReportsNode extends NodeHandler {
    // ------------------------------------------------------------
    public ReportsNode(ReportCollection aReports, ModelEditorPanel aActions) {
        super();

        reports = aReports;
        actions = aActions;}

    // ------------------------------------------------------------
    public ReportCollection getReports() {
        // The collection is reachable only through this getter; no method in this class reads it.
        return reports;}

    // ------------------------------------------------------------
    public String toString() {
        return "(reports)";}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showProjectDetail((ProjectDocument) null);}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // Always editable, whereas most sibling nodes take editability from a model flag.
        return true;}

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
        return false;}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return false;}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // Never highlighted.
        return false;}

    // ============================================================
    private final ReportCollection reports;
    private final ModelEditorPanel actions;}
