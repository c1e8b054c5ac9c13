/*
 * Handles feature shapes whose name keys are Name and M1 to M8, with name mapping enabled.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.xml.XmlElement;

public class FeatureMapper extends NameHandler2 {

    @Override
    protected boolean isNameEnabled() {
        return true;
    }

    @Override
    protected String[] getNameKeys() {
        return new String[]{
                "Name", "M1", "M2", "M3", "M4", "M5", "M6", "M7", "M8"
        };
    }

    @Override
    protected void mapFeature(String key, XmlElement element, Widget parent) {
        super.mapFeature(key, element, parent);
        // After the parent has handled the key, the Name key also sets the widget's key from the
        // element resolved at the widget's position, but only while the handler is visible.
        if ("Name".equals(key)) {
            Widget text = parent;
            if (super.isVisible()) {
                text.setKey(GeneralizationHandler.resolveName(element, text.getX(), text.getY()));
            }
        }
    }

}
