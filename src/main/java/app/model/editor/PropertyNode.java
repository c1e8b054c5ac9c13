/*
 * Adapts a ModelProperty to the editor tree. The property's name, turned into a label by
 * ModelProperty.toDisplayLabel, is the row text, and selection opens the model item detail.
 * needsUpdate makes the node non-editable and picks the conflict-overlay icon, while isUnindexed
 * picks the update icon and drives the highlight. Copy, paste and delete go to the panel's
 * model-item operations, each gated by its can* query. The node also holds a ModelReference array
 * that is set from outside; no method in this class reads it.
 */
package app.model.editor;

import app.checkin.ModelProperty;
import app.model.ModelReference;
import javax.swing.JLabel;

class PropertyNode extends NodeHandler {
    // ------------------------------------------------------------
    public PropertyNode(ModelProperty aProperty, ModelEditorPanel aActions) {
        super();

        property = aProperty;
        actions = aActions;}

    // ------------------------------------------------------------
    public ModelProperty getProperty() {
        return property;}

    // ------------------------------------------------------------
    public String toString() {
        return ModelProperty.toDisplayLabel(property.getName());}

    // ------------------------------------------------------------
    public void setValues(ModelReference[] aValues) {
        // The array reference is stored as given, so later changes the caller makes to the array
        // show through getValues(); it is null until this method is called.
        values = aValues;}

    // ------------------------------------------------------------
    public ModelReference[] getValues() {
        return values;}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showModelItemDetail(getProperty());}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        // Set the node icon based on the state of the property
        ModelProperty lProperty = getProperty();
        // needsUpdate() is checked first; e.g. a property that both needs an update and is
        // unindexed gets checkedPropertyIcon but is still highlighted, because isHighlighted reads
        // isUnindexed().
        if (lProperty.needsUpdate()) {
            aRenderer.setIcon(aStyle.checkedPropertyIcon);
            } else if (lProperty.isUnindexed()) {
            aRenderer.setIcon(aStyle.propertyUpdateIcon);
            } else {
            aRenderer.setIcon(aStyle.componentUpdateIcon);}}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        return !getProperty().needsUpdate();}

    // ------------------------------------------------------------
    protected void copyNode() {
        actions.insertModelItem(getProperty());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteModelItem(getProperty());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveModelItem(getProperty());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertModelItem(getProperty());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteModelItem(getProperty());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveModelItem(getProperty());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        return getProperty().isUnindexed();}

    // ============================================================
    final ModelProperty property;
    private final ModelEditorPanel actions;
    private ModelReference[] values;}
