package app.options;

import javax.swing.ButtonGroup;

/**
 * A tool panel that shows the size of the canvas it works on.
 */
public interface CanvasTool {

    void setSize(int width, int height);

    /** Puts the tool's buttons into the group, so one of them is selected at a time. */
    void addButtons(ButtonGroup group);

    /** Selects the button of the drawing state and shape type. */
    void selectByDrawState(int drawState, int shapeType);
}
