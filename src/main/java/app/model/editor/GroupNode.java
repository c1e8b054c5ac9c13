/*
 * Adapts a NicknameIndex group to the editor tree, with its title as the row text. The hasDetails
 * flag makes the group non-editable and gives it the conflict-overlay icon, hasHiddenEntries picks
 * the update icon, and hasMarkedEntries drives the highlight. Selection passes a null project to
 * the editor's project detail view. Copy, paste and delete are switched off with empty actions.
 */
package app.model.editor;

import app.docs2.NicknameIndex;
import app.model.merge.ProjectDocument;
import javax.swing.Icon;
import javax.swing.JLabel;

class GroupNode extends NodeHandler {
    // ------------------------------------------------------------
    public GroupNode(NicknameIndex aGroup, ModelEditorPanel aActions) {
        super();

        group = aGroup;
        actions = aActions;}

    // ------------------------------------------------------------
    public NicknameIndex getGroup() {
        return group;}

    // ------------------------------------------------------------
    public String toString() {
        return group.getTitle();}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        return !group.hasDetails();}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the group
        Icon lIcon = null;
        // hasDetails() is tested first; e.g. a group with details and hidden entries still gets
        // checkedPropertyIcon.
        if (group.hasDetails()) {
            lIcon = aStyle.checkedPropertyIcon;
            } else if (group.hasHiddenEntries()) {
            lIcon = aStyle.propertyUpdateIcon;
            } else {
            lIcon = aStyle.componentUpdateIcon;}

        // Apply the icon
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        // The typed null hands showProjectDetail no document, so selecting a group shows no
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
        return false;}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return false;}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        return group.hasMarkedEntries();}

    // ============================================================
    private final NicknameIndex group;
    private final ModelEditorPanel actions;}
