/*
 * Lets the alternate factory decide whether an element is a diagram, then returns a new
 * XmiDiagramWriter; null stays null.
 */
package app2.profile;

import app.diagram.xmi.XmiDiagramWriter;
import app.diagram12.DiagramImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;

class ElementFactoryC extends AlternateDiagramHandlerFactory
{
    @Override
    public DiagramImporter createDiagram(XmlElement element)
    {
        if (super.createDiagram(element) != null)
            return new XmiDiagramWriter();
        return null;
    }
}
