package app.layout;

import app.diagram.DiagramElement;

/**
 * A figure drawn inside a shape (a part of a wireframe or a picture), which is no element of the
 * diagram on its own: the property pane shows no properties for it.
 */
public interface Figure extends DiagramElement {

    /** The wireframe item the figure is drawn in. */
    ElementPair getPair();

    default ElementPair getElementPair() {
        return getPair();
    }

    /** The labels the figure shows: its text, if any. */
    default String[] getLabels() {
        String text = getText();
        return text == null ? new String[0] : new String[] { text };
    }

    /** The text the figure shows. */
    default String getContent() {
        return getText();
    }

    default app.model.ModelElement3 getModel() {
        return getModelElement();
    }
}
