package uml.model;

import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

/**
 * A model property whose value is a plain text, such as a visibility, a multiplicity or a type
 * modifier; its text is read with getString. The property pane edits it as a selection among its
 * choices, which may be left for a text of one's own where it is editable.
 */
public class StringProperty extends ModelProperty {
    private final String[] choices;
    private final boolean editable;

    public StringProperty(ModelPropertyOwner owner, String name, String[] choices, boolean editable) {
        super(owner, name);
        this.choices = choices;
        this.editable = editable;
    }

    public String[] getChoices() {
        return choices;
    }

    public boolean isEditable() {
        return editable;
    }
}
