package uml.model;

import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

/**
 * A model property whose value is a plain text, such as a visibility, a multiplicity or a type
 * modifier; its text is read with getString.
 */
public class StringProperty extends ModelProperty {

    public StringProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }
}
