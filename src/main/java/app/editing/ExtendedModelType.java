package app.editing;

import app.schema.ModelType;

/**
 * A members list whose shape offers two more modes beside those of ModelType: the rows expanded
 * into their parts, and only the rows the user checked. Its default, where the shape inherits
 * the mode, is to show all members.
 */
public class ExtendedModelType extends ModelType {

    private static final int EXPANDED = 4;
    private static final int CHECKED = 5;

    public ExtendedModelType(String membersProperty, String elementKind, String label) {
        super(membersProperty, elementKind, label);
    }

    public int getExpandMode() {
        return EXPANDED;
    }

    public int getCheckedMode() {
        return CHECKED;
    }

    public int getExtendedDefaultMode() {
        return getShowAllValue();
    }
}
