package app.tree;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import app.model.ModelElement2;
import app.model.ModelRepository2;

/**
 * A step as a step editor shows it: its node and the text area its text is edited in.
 */
public class StepElement implements ModelElement2 {

    public final StepNode node;
    public final JTextArea text;
    /** Ticked where the step is chosen while the editor's steps are being chosen. */
    public final JCheckBox selectionBox = new JCheckBox();
    /** Writes the step's text to its element. */
    public final Editor stepEditor = new Editor();

    public StepElement(StepNode node, JTextArea text) {
        this.node = node;
        this.text = text;
    }

    public String getName() {
        return node.getText();
    }

    public String getLogicalViewType() {
        return node.getElement() == null ? null : node.getElement().getModelType();
    }

    /** The edit of a step's text. */
    public class Editor {

        /** Names the step's element by its text, where the text may be edited and changed. */
        public void commit(ModelRepository2 repository) {
            if (text.isEditable()) {
                node.setRepository(repository);
                node.setText(text.getText().trim());
            }
        }

        /** The id of the step's element; null for a step without one. */
        public String getStepId() {
            return node.getElement() == null ? null : node.getElement().getId();
        }
    }
}
