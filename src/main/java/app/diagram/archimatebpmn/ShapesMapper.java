/*
 * Sets a widget's alias from the first sub-shape under the shape's first Shapes child that yields
 * text, or else from the shape's own trimmed text.
 */
package app.diagram.archimatebpmn;

import java.util.Iterator;

import v.form.Widget;
import app.diagram6.VisioUtil;
import app.xml.XmlElement;

public class ShapesMapper extends BaseShapeHandler {

    @Override
    protected void applyProperties(Widget source, XmlElement shape, Widget parent) {
        super.applyProperties(source, shape, parent);

        // The first named sub-shape wins; otherwise the shape's own text is used
        XmlElement element = shape.getChild("Shapes", 0);
        if (element != null) {
            Iterator it = element.getChildrenNamed("Shape");
            if (it != null) {
                while (it.hasNext()) {
                    String name = VisioUtil.readText((XmlElement) it.next());
                    if (name != null) {
                        source.setAlias(name);
                        // Returning here keeps the later fallback to the shape's own text from
                        // overwriting the sub-shape name.
                        return;
                    }
                }
            }
        }

        String name = VisioUtil.readTrimmedText(shape);
        // Empty own text is ignored, so the alias is not set to an empty string.
        if (name != null && name.length() > 0) {
            source.setAlias(name);
        }
    }

}
