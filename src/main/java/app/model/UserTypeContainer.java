package app.model;

import java.util.Arrays;
import java.util.Iterator;

/** The user types of a column (its property "userTypes"). */
public class UserTypeContainer {

    private final ModelElementCollection types;

    public UserTypeContainer(ModelElementCollection types) {
        this.types = types;
    }

    /** The user types (UserType) in their order. */
    public Iterator userTypes() {
        return Arrays.asList(types.toMetaModelElementArray()).iterator();
    }
}
