package app.shape;

import app.view.DiagramNode;

/**
 * A free text box of a diagram (shape type "TextBox"); its border takes the colour of its text.
 */
public interface TextBoxShape extends DiagramNode {
}
