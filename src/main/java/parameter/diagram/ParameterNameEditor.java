/*
 * Inline editor for parameter cells. getDisplayText builds the "name : type" text to edit, and
 * applyText parses the edited text back, renames the parameter and looks up its type. When an undo
 * manager is active, it records an undo entry before each change.
 */
package parameter.diagram;

import javax.swing.JLayeredPane;

import app.cellview.InlineEditor;
import app.edit.RenameEdit;
import app.model.DataType;
import app.model.ModelElement3;
import app.model.OperationParameter;
import app.undo4.UndoManager2;

public class ParameterNameEditor extends InlineEditor<ParameterDiagram, ParameterContainer, ParameterNode> {
    public ParameterNameEditor(ParameterDiagram parm, JLayeredPane pane , ParameterContainer cont) {
        super(parm, pane, cont);
    }

    @Override
    protected void applyText(String text, ModelElement3 model) {
        OperationParameter parm = (OperationParameter) model;
        String label;
        String type;

        // Split "name : type" text into components.
        int sentinel = text.indexOf(":");
        if (sentinel == 0) {
            label = "";
            type = text.substring(1);
        } else if (sentinel > 0) {
            label = text.substring(0, sentinel);
            type = text.substring(sentinel + 1);
        } else {
            label = text;
            type = "";
        }

        // Remove white space and apply edits as appropriate.
        label = label.trim();
        type = type.trim();
        UndoManager2 undo = UndoManager2.getActive();
        // An empty name is ignored, so the nickname is never cleared, and an unchanged name
        // records no undo entry.
        if (label.length() > 0 && !label.equals(parm.getNickname())) {
            if (undo != null) {
                undo.remember(new RenameEdit(parm));
            }
            parm.setNickname(label);
        }
        // Empty type text gives a null type; otherwise the repository looks the type up by name.
        // The result, null included, replaces the type whenever it is a different object.
        DataType t = (type.length() > 0) ? (DataType) model.getModelRepository().findDataType(type) : null;
        if (t != parm.getType()) {
            if (undo != null) {
                undo.remember(parm.getModelPropertyByName("type"));
            }
            parm.setType(t);
        }
    }

    @Override
    protected String getDisplayText(ModelElement3 model, boolean nickname) {
        OperationParameter parm = (OperationParameter) model;
        String text;
        String type;
        // The flag chooses nickname-based or name-based text, for both the parameter and its type.
        if (nickname) {
            text = parm.getNickname();
            DataType dataType = parm.getType();
            type = (dataType != null) ? dataType.getNickname() : null;
        } else {
            text = parm.getName();
            DataType dataType = parm.getType();
            type = (dataType != null) ? dataType.getName() : null;
        }
        if (type != null && type.trim().length() > 0) {
            return text + " : " + type;
        } else {
            return text;
        }
    }
}
