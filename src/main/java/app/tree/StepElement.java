package app.tree;

import javax.swing.JTextArea;

import app.model.ModelElement2;

/**
 * A step as a step editor shows it: its node and the text area its text is edited in.
 */
public class StepElement implements ModelElement2 {

    public final StepNode node;
    public final JTextArea text;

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
}
