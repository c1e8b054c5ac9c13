/*
 * Adapts a ReportEntry to the editor tree. The entry's title is the row text, and selection opens
 * its report detail. The icon is chosen from the shared NodeIconRenderer by a decision tree over
 * the entry's change flags, page index and page count, which picks between the property and
 * component families of overlay icons. Copy, paste and delete forward to the panel's insertReport,
 * deleteReport and moveReport, each gated by the matching can* check.
 */
package app.model.editor;

import app.report.model.ReportEntry;
import javax.swing.JLabel;

class ComponentNode extends NodeHandler {
    // ------------------------------------------------------------
    public ComponentNode(ReportEntry aEntry, ModelEditorPanel aActions) {
        super();

        component = aEntry;
        actions = aActions;}

    // ------------------------------------------------------------
    public ReportEntry getComponent() {
        return component;}

    // ------------------------------------------------------------
    public String toString() {
        return component.getTitle();}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showReportDetail(getComponent());}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the modification state
        // of the report entry
        ReportEntry lEntry = getComponent();
        // Text changes take priority over every other flag and give the conflict-overlay icon;
        // this is also the condition that makes the node non-editable.
        if (lEntry.hasTextChanges()) {
            aRenderer.setIcon(aStyle.checkedPropertyIcon);
            } else if (lEntry.hasPageIndex()) {
            // With a page index, the property icons are used only when the title, the document
            // title and the remarks have all changed; otherwise the component icons are chosen
            // from the removed and changed flags.
            if (lEntry.getTitleChanged() && lEntry.getDocumentTitleChanged() && lEntry.getRemarksChanged()) {
                // Dirty is checked before added, so an entry that is both dirty and added gets
                // propertyAddIcon.
                if (lEntry.getDirty()) {
                    aRenderer.setIcon(aStyle.propertyAddIcon);
                    } else if (lEntry.getAdded()) {
                    aRenderer.setIcon(aStyle.propertyDeleteIcon);
                    } else {
                    aRenderer.setIcon(aStyle.propertyUpdateIcon);}
                } else if (lEntry.getRemoved()) {
                // Removed is tested before changed; e.g. an entry with both flags gets
                // componentAddIcon.
                aRenderer.setIcon(aStyle.componentAddIcon);
                } else if (lEntry.getChanged()) {
                aRenderer.setIcon(aStyle.componentDeleteIcon);
                } else {
                aRenderer.setIcon(aStyle.componentUpdateIcon);}
            } else {
            // Without a page index, the same dirty-then-added order applies, and a page count of
            // -1 picks the property icon over the component icon at each step; e.g. dirty with
            // page count -1 gives propertyAddIcon, and dirty with page count 3 gives
            // componentAddIcon.
            if (lEntry.getDirty()) {
                if (lEntry.getPageCount() == -1) {
                    aRenderer.setIcon(aStyle.propertyAddIcon);
                    } else {
                    aRenderer.setIcon(aStyle.componentAddIcon);}
                } else {
                if (lEntry.getAdded()) {
                    if (lEntry.getPageCount() == -1) {
                        aRenderer.setIcon(aStyle.propertyDeleteIcon);
                        } else {
                        aRenderer.setIcon(aStyle.componentDeleteIcon);}
                    } else {
                    if (lEntry.getPageCount() == -1) {
                        aRenderer.setIcon(aStyle.propertyUpdateIcon);
                        } else {
                        aRenderer.setIcon(aStyle.componentUpdateIcon);}}}}}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // The node is editable only when there are no text changes, mirroring the first icon
        // branch.
        return !getComponent().hasTextChanges();}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertReport(getComponent());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteReport(getComponent());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveReport(getComponent());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertReport(getComponent());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteReport(getComponent());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveReport(getComponent());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight reads hasChanges(), which is not one of the flags the icon logic reads.
        return component.hasChanges();}

    // ============================================================
    private final ReportEntry component;
    private final ModelEditorPanel actions;}
