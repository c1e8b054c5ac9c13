package v.shapes;

import app.diagram.DiagramElement;

/**
 * A diagram shape that shows a text of its own rather than a model element's name (a free text or
 * label shape): the text it shows.
 */
public interface NamedShape extends DiagramElement {

    String getText();

    void setText(String text);
}
