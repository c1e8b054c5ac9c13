/*
 * Handles operation-style shapes with the Name, Attributes, Operations and Parameters keys, and
 * marks the widget abstract when its name is drawn with a filled pen.
 */
package app.diagram.archimatebpmn;

import v.form.Pen;
import v.form.Widget;
import app.xml.XmlElement;

public class OperationMapper extends NameHandler2 {

    @Override
    protected String[] getNameKeys() {
        return new String[]{
                "Name", "Attributes", "Operations", "Parameters"
        };
    }

    @Override
    protected void mapFeature(String key, XmlElement element, Widget parent) {
        super.mapFeature(key, element, parent);

        Widget text = parent;
        if ("Name".equals(key)) {
            // With a stereotype the name sits on the second line
            int line = text.getHint() != null ? 1 : 0;
            Pen pen = GeneralizationHandler.resolvePen(element, line);
            // A filled pen on the name line sets the abstract flag; this method never clears it.
            if (pen != null && pen.isFilled()) {
                text.setFlag("abstract", true);
            }
        }
    }

}
