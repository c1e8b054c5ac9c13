/*
 * Uses the parent only to test whether the element is a diagram, then returns a new
 * LegacyDiagramNameMapper; null stays null.
 */
package app2.profile;

import app.diagram.legacy.LegacyDiagramNameMapper;
import app.diagram12.DiagramImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;

class ElementFactoryB extends DiagramHandlerFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new LegacyDiagramNameMapper();
        return null;
    }
}
