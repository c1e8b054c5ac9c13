/*
 * A do-nothing property handler: every query returns null, 0 or false, so subclasses override only
 * what they support and fall back to these values.
 */
package app.modelprop;

import app.model.ModelElement3;

public class DefaultPropertyHandler implements PropertyHandler {
    public Object getValue(Object target) {
        return null;
    }

    public int getOrder(Object target) {
        return 0;
    }

    public String toText(Object target) {
        return null;
    }

    public boolean isNavigable(Object target) {
        return false;
    }

    public ModelElement3 getModelElement(Object target) {
        return null;
    }
}
