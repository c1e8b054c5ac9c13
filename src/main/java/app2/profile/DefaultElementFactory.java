/*
 * Uses the parent only to decide whether an element is a diagram, then returns a new
 * XmiDiagramWriter instead; null stays null.
 */
package app2.profile;

import app.diagram.xmi.XmiDiagramWriter;
import app.diagram12.DiagramImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;

class DefaultElementFactory extends DiagramHandlerFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new XmiDiagramWriter();
        return null;
    }
}
