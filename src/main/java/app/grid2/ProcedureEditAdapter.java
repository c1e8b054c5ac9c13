package app.grid2;

import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;
import app.ui.sequence.PropertyEditor;
import app.ui.sequence.PropertyTable2;
import app.model.ModelElement3;

/**
 * Synchronizes the table editor controls with the corresponding diagram
 * element data.
 */

class ProcedureEditAdapter extends ElementAdapter {
    
    /**
     * Implementation reference.
     */
    final GridEditorPanel owner;
    
    /**
     * Creates a new event adapter that receives events from the specified
     * table diagram element and updates the matching controls in the table
     * editing panel.
     */
    ProcedureEditAdapter(GridEditorPanel panel) {
        // Kept so element events can update the table controls.
        owner = panel;
    }
    
    /**
     * @see ElementAdapter#propertyChanged(DiagramElement, String)
     */
    public void propertyChanged(DiagramElement el, String type) {
        // Any property change resets the editor controls to the element's state.
        owner.resetState();
    }
    
    /**
     * @see ElementAdapter#modelChanged(ModelElement3, ModelElement3)
     */
    public void modelChanged(ModelElement3 prevModel, ModelElement3 newModel) {
        // The old model is detached before the new one is attached, so listeners never stay on
        // both; either may be null.
        if (prevModel != null) {
            owner.detachListener(prevModel);
        }
        if (newModel != null) {
            owner.attachListener(newModel);
        }
        owner.resetState();
    }
    
    /**
     * @see ElementAdapter#eventFired(DiagramElement, String, Object)
     */
    public void eventFired(DiagramElement target, String type, Object prevValue) {
        // The pending edit is committed first so its value is not lost when rows are removed.
        if ("0StEdPr".equals(type)) {
            PropertyEditor editor = owner.getEditor();
            editor.commitEdit();
            // The prior value is taken to be a String row key.
            String argText = (String) prevValue;
            PropertyTable2 model = owner.getView3();
            // Row removal is wrapped in the 1BgEdPr and 2EnEdPr events so observers see it as one
            // batch.
            target.fireEvent("1BgEdPr");
            owner.removeRows(argText);
            target.fireEvent("2EnEdPr");
            // The key is looked up again after removal; a negative index means it is gone and
            // nothing is selected.
            int numParams = model.indexOf(argText);
            if (numParams >= 0) {
                model.select(numParams);
                // Selects the row and reopens it for editing, passing true.
                editor.editRow(numParams, true);
            }
        }
    }
    
}
