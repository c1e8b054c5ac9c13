package app.metamodel;

import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

/**
 * A property that holds a flag.
 */
public class BooleanValueProperty extends ModelProperty {

    public BooleanValueProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The flag; false when unset. */
    public boolean getFlag() {
        return getBooleanValue();
    }

    public void setFlag(boolean flag) {
        setValue(Boolean.valueOf(flag));
    }
}
