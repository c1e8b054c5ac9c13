package app.diagram;

import app.shape.TextBoxShape;

/**
 * A free text box of the in-memory diagram model (shape type "TextBox").
 */
public class MemoryTextBoxShape extends MemoryShape implements TextBoxShape {

    /** The shape type of a text box. */
    public static final String TYPE = "TextBox";

    public MemoryTextBoxShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
