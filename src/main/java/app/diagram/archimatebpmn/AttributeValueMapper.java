/*
 * Turns a shape into a LineList widget, applies the base properties first, then fills the list's
 * content with the text read from the shape's XML.
 */
package app.diagram.archimatebpmn;

import v.form.LineList;
import v.form.Names;
import v.form.Widget;
import app.diagram6.VisioUtil;
import app.xml.XmlElement;

public class AttributeValueMapper extends BaseShapeHandler {

    @Override
    protected Widget createModelElement(Names source) {
        return new LineList(source);
    }

    @Override
    protected void applyProperties(Widget source, XmlElement shape, Widget parent) {
        super.applyProperties(source, shape, parent);
        ((LineList) source).setContent(VisioUtil.readText(shape));
    }

}
