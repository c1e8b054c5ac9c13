package app.edits;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.undo.ModelUndoBase;

/**
 * The undo record of a diagram deleted from its project: made before the deletion, it keeps the
 * diagram and the diagram model that held it. Undo gives the diagram back to the model; redo
 * removes it again. done tells whether the deletion had already happened when the record was made.
 */
public class DiagramDeleteEdit extends ModelUndoBase {

    private Diagram2 diagram;
    private DiagramModel2 model;

    public DiagramDeleteEdit(Diagram2 diagram, boolean done) {
        this.diagram = diagram;
        this.model = diagram.getContainer();
    }

    @Override
    public void undo() {
        if (model != null) {
            model.addDiagram(diagram);
        }
    }

    @Override
    public void redo() {
        if (model != null) {
            model.removeDiagram(diagram);
        }
    }

    @Override
    public void clear() {
        diagram = null;
        model = null;
    }

    @Override
    public Object getValue() {
        return diagram;
    }

    @Override
    public String getDisplayName() {
        return "Delete";
    }
}
