/*
 * After the base properties are applied, stores the text read from the shape's XML as the widget's
 * alias.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.diagram6.VisioUtil;
import app.xml.XmlElement;

public class NameMapper extends BaseShapeHandler {

    @Override
    protected void applyProperties(Widget source, XmlElement shape, Widget parent) {
        super.applyProperties(source, shape, parent);
        source.setAlias(VisioUtil.readText(shape));
    }

}
