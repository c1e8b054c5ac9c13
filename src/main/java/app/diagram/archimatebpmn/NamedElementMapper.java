/*
 * Builds DualLabel widgets for named elements, with name mapping enabled.
 */
package app.diagram.archimatebpmn;

import v.form.DualLabel;
import v.form.Names;
import v.form.Widget;

public class NamedElementMapper extends NameHandler2 {

    /**
     * Shared, mutable key list. AssociationClassMapper also walks it to move these labels, so
     * changing it affects both classes.
     */
    public static String[] keyNames = new String[]{
            "Name", "end1_name", "end1_mp", "end2_name", "end2_mp"
    };

    @Override
    protected Widget createModelElement(Names source) {
        return new DualLabel(source);
    }

    @Override
    protected String[] getNameKeys() {
        return keyNames;
    }

    @Override
    protected boolean isNameEnabled() {
        return true;
    }

}
