/*
 * Adapts a ProjectDocument to the editor tree. Its local name is the row text, and selection opens
 * that project's detail. hasModelChanges chooses between the two project icons and makes the node
 * non-editable, while hasChanges drives the highlight. Copy, paste and delete forward to the
 * panel's project insert, delete and move operations, each gated by the matching can* query on the
 * same project.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import javax.swing.JLabel;

class ProjectNode extends NodeHandler {
    // ------------------------------------------------------------
    public ProjectNode(ProjectDocument aProject, ModelEditorPanel aActions) {
        super();

        project = aProject;
        actions = aActions;}

    // ------------------------------------------------------------
    public ProjectDocument getProject() {
        return project;}

    // ------------------------------------------------------------
    public String toString() {
        return project.getLocalName();}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showProjectDetail(getProject());}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the modification state
        // of the project
        if (getProject().hasModelChanges()) {
            // Project rows use the project icon family rather than the property icons: model
            // changes give checkedProjectIcon, and otherwise projectUpdateIcon.
            aRenderer.setIcon(aStyle.checkedProjectIcon);
            } else {
            aRenderer.setIcon(aStyle.projectUpdateIcon);}}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // This is the same flag as the icon choice, so a project drawn with checkedProjectIcon is
        // never editable.
        return !getProject().hasModelChanges();}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertProject(getProject());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteProject(getProject());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveProject(getProject());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertProject(getProject());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteProject(getProject());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveProject(getProject());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight reads hasChanges(), not the hasModelChanges() flag behind the icon.
        return getProject().hasChanges();}

    // ============================================================
    private final ProjectDocument project;
    private final ModelEditorPanel actions;}
