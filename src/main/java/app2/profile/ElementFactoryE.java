/*
 * The parent is app.xmi2's DefaultElementFactory, not the same-named class here. When the parent
 * accepts an element, this returns a new XmiValueWriter.
 */
package app2.profile;

import app.diagram12.DiagramImporter;
import app.xmi.write.XmiValueWriter;
import app.xmi2.DefaultElementFactory;
import app.xml.XmlElement;

class ElementFactoryE extends DefaultElementFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new XmiValueWriter();
        return null;
    }
}
