package app2.model;

import app.model.ModelElement3;

/**
 * A control of a user interface model (model type "UITextField"), laid out along its orientation
 * (SwingConstants.HORIZONTAL or VERTICAL), as a separator is.
 */
public interface UITextField extends ModelElement3 {

    int getOrientation();

    void setOrientation(int orientation);
}
