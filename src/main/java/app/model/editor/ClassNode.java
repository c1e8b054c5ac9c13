/*
 * Adapts a ModelElement2 to the editor tree. The row text joins the element's display name and
 * type name, and selection opens the element's model detail. The icon is built by the shared
 * IconProvider from the element's type, writer kind, group and action codes, and its repair and
 * persist flags. Copy, paste and delete forward to the ModelEditorPanel's insertModel, deleteModel
 * and moveModel, and each is gated by the panel's matching can* check on the same element. The
 * classModel field is package-visible, unlike the private panel reference.
 */
package app.model.editor;

import app.checkin.DiagramWriterFactory;
import app.checkin.ModelElement2;
import javax.swing.JLabel;

class ClassNode extends NodeHandler {
    // ------------------------------------------------------------
    public ClassNode(ModelElement2 aModel, ModelEditorPanel aActions) {
        super();

        classModel = aModel;
        actions = aActions;}

    // ------------------------------------------------------------
    public ModelElement2 getClassModel() {
        return classModel;}

    // ------------------------------------------------------------
    public String toString() {
        // A null display name becomes empty, so the type still shows; e.g. a null name with type
        // "Class" gives " :Class".
        String lName = classModel.getDisplayName();
        if (lName == null) {
            lName = "";}
        lName += " :" + classModel.getTypeNameOrDefault();
        return lName;}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showModelDetail(getClassModel());}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        ModelElement2 lModel = getClassModel();

        // Sync the icons to the model element
        String lTypeName = lModel.getTypeNameOrDefault();
        // Additive marks a new element that needs repair. Destructive marks an existing element
        // that needs repair or whose group is 'D'. The two can never both be true, because one
        // requires isNew() and the other its negation.
        boolean lAdditive = lModel.isNew() && lModel.needsRepair();
        boolean lDestructive = (!lModel.isNew()) && (lModel.needsRepair() || (lModel.getGroup() == 'D'));
        boolean lChecked = lModel.needsPersist();

        // New elements keep group and action in order, others swap them
        char lCode;
        char lLeftCode;
        // For a new element with group 'A' and action 'B', getIcon receives 'A' as the code and
        // 'B' as the left code; for an existing element the same values arrive as 'B' then 'A'.
        if (lModel.isNew()) {
            lCode = lModel.getGroup();
            lLeftCode = lModel.getAction();
            } else {
            lLeftCode = lModel.getGroup();
            lCode = lModel.getAction();}

        // Get the kind of model element
        int lKind = DiagramWriterFactory.writerFor(lModel).getKind();

        // Set the appropriate icon
        aRenderer.setIcon(aStyle.fontStyle.getIcon(lTypeName, lKind, lCode, lLeftCode, lAdditive, lDestructive, lChecked));}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // The node is editable only while the element does not need persisting, which is the same
        // flag passed to getIcon as the checked state.
        return !getClassModel().needsPersist();}

    // ------------------------------------------------------------
    protected void copyNode() {
        // copyNode forwards to insertModel, pasteNode to deleteModel and deleteNode to moveModel;
        // each is paired with the can* check of the same name below.
        actions.insertModel(getClassModel());}

    // ------------------------------------------------------------
    protected void pasteNode() {
        actions.deleteModel(getClassModel());}

    // ------------------------------------------------------------
    protected void deleteNode() {
        actions.moveModel(getClassModel());}

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return actions.canInsertModel(getClassModel());}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return actions.canDeleteModel(getClassModel());}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return actions.canMoveModel(getClassModel());}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // The highlight uses the same condition as lAdditive in applyIcon: the element is new and
        // needs repair.
        return classModel.isNew() && classModel.needsRepair();}

    // ============================================================
    final ModelElement2 classModel;
    private final ModelEditorPanel actions;}
