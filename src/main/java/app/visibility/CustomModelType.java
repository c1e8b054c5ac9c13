package app.visibility;

import java.util.ArrayList;

import javax.swing.JComboBox;

import app.diagram.DiagramElement;
import app.schema.EditableModel;
import app.schema.ModelType;

/**
 * A members list whose "follow diagram" mode resolves, for a shape, to the show-all or hide-all
 * mode of its diagram, as the shape's own setting does.
 */
public class CustomModelType extends ModelType {

    public CustomModelType(String membersProperty, String elementKind, String label) {
        super(membersProperty, elementKind, label);
    }

    /** The mode following the diagram stands for on the shape. */
    public int getCustomMode(EditableModel model) {
        return isShownIn(((DiagramElement) model).getDiagram()) ? showAllMode() : hideAllMode();
    }

    /** The label of the mode: shown for show all, else hidden. */
    public String describeMode(int mode, String shown, String hidden) {
        return mode == showAllMode() ? shown : hidden;
    }

    /** Adds the modes of its own to the mode list; the four common ones only here. */
    public void addModeItems(JComboBox modes) {
    }

    /** Moves the members from shown to hidden where the mode hides them. */
    public void splitItems(ArrayList shown, ArrayList hidden, int mode) {
        if (mode == hideAllMode()) {
            hidden.addAll(shown);
            shown.clear();
        }
    }
}
