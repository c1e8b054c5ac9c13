/*
 * Lets the alternate factory decide whether an element is a diagram, then returns a new
 * LegacyDiagramNameMapper; null stays null.
 */
package app2.profile;

import app.diagram.legacy.LegacyDiagramNameMapper;
import app.diagram12.DiagramImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;

class ElementFactoryD extends AlternateDiagramHandlerFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new LegacyDiagramNameMapper();
        return null;
    }
}
