/*
 * Writes a panel as an empty Panel element with no id; only the font, background and geometry from
 * writeElement are added to it.
 */
package form.element;

import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import app.view.DiagramNode;

public class PanelWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.panelTag);
        return element;
    }
}
