package app.ui.menu;

import app.model.ModelElement3;

/**
 * Asked before a code detail item sets its value on an element: false refuses the change for
 * that element.
 */
public interface ValueValidator {

    boolean validate(ModelElement3 element, Object newValue);
}
