/*
 * Extends app.xmi2's DefaultElementFactory, not this package's one. When the parent accepts an
 * element, this returns a new DiagramNameMapper; otherwise null.
 */
package app2.profile;

import app.diagram12.DiagramImporter;
import diagram.names.DiagramNameMapper;
import app.xmi2.DefaultElementFactory;
import app.xml.XmlElement;

class ElementFactoryF extends DefaultElementFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new DiagramNameMapper();
        return null;
    }
}
