/*
 * An undo step that saves a column's edit text when it is created and writes that text back on
 * undo. The model is held through saveReference and resolveReference rather than as a direct
 * field.
 */
package v.erdview;

import app.base.ModelFacade;
import app.undo.ModelUndoBase;
import app.model.ModelElement3;

public class NameRestoreEdit extends ModelUndoBase {
    private short dataType;
    private Object savedModel;
    private String savedName;

    NameRestoreEdit(ModelElement3 model, short attrType) {
        this.storeModel(model);
        this.dataType = attrType;
        // The text is formatted with the nickname flag set, the same way undo formats it.
        this.savedName = ModelFacade.getInstance().getAttributeFacade().formatEditText(model, this.dataType, true);
    }

    private void storeModel(ModelElement3 model) {
        this.savedModel = this.saveReference((Object)model);
    }

    private ModelElement3 loadModel() {
        return (ModelElement3)this.resolveReference(this.savedModel);
    }

    public void undo() {
        ModelElement3 model = this.loadModel();
        String currentName = ModelFacade.getInstance().getAttributeFacade().formatEditText(model, this.dataType, true);
        // The last argument is true unless the repository's display-name mode equals "Realname".
        ModelFacade.getInstance().getAttributeFacade().applyEditText(this.savedName, model, true, !"Realname".equals(model.getModelRepository().getDisplayNameMode()));
        // Keep the replaced text so the next call swaps it back
        this.savedName = currentName;
    }

    public void clear() {
        this.savedName = null;
        this.savedModel = null;
    }
}
