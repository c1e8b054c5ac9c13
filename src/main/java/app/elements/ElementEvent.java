package app.elements;

import java.util.EventObject;
import java.util.List;

import app.document.Document2;

/**
 * An edit of a shape editor document: the document and the shapes the edit touched.
 */
public class ElementEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final List shapes;

    public ElementEvent(Document2 document, List shapes) {
        super(document);
        this.shapes = shapes;
    }

    public Document2 getDocument() {
        return (Document2) getSource();
    }

    public List getShapes() {
        return shapes;
    }
}
