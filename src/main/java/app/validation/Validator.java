package app.validation;

import app.editor.EditorMode;
import app.tree.StepNode;

/**
 * Ends the edit of a step editor's tree once its steps have elements: the text typed into each
 * step is written to the step's element, and the step is no longer modified.
 */
public class Validator {

    /** Writes the typed texts of the node and every step under it to their elements. */
    public static void validate(EditorMode mode, StepNode node) {
        node.commitText();
        for (StepNode child : node.getChildren()) {
            validate(mode, child);
        }
    }
}
