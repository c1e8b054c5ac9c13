/*
 * The shared contract for the display-property readers: readProperty parses and accepts a node,
 * and applyTo later applies it with the other styles read for the same element.
 */
package v.style2;

import app.diagram.DiagramElement;
import xmi.diagram2.ModelDiagramImporter;
import app.xmi.ModelXmiNames;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public interface PropertyStyle extends ModelXmiNames, XmiTagNames
{
    public String getPropertyId();

    public boolean readProperty( XmlElement node, DiagramElement element,
                                 ModelDiagramImporter importer );

    public void applyTo( DiagramElement element, PropertyStyle[] others );
}
