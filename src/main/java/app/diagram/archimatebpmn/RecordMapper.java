/*
 * Builds a Container2 widget for record shapes and otherwise uses the base shape handler.
 */
package app.diagram.archimatebpmn;

import v.form.Container2;
import v.form.Names;
import v.form.Widget;

public class RecordMapper extends BaseShapeHandler {

    @Override
    protected Widget createModelElement(Names source) {
        return new Container2(source);
    }

}
