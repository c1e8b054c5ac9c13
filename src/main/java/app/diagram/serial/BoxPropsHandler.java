/*
 * Saves and restores a BoxedNode's line format, fill and regular polygon on top of the shape data
 * handled by ShapeSerializer.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.BoxedNode;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class BoxPropsHandler extends ShapeSerializer
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    // The superclass runs first in both directions, and the three properties are read in the same
    // order they are written.
    super.writeTo(node,definition,diagram);

    // Any node that is not a BoxedNode throws ClassCastException.
    BoxedNode current = (BoxedNode) node;

    writeLineFormat(definition, current.getLineFormat());
    writeFill(definition, current.getFill());
    writeRegularPolygon(definition, current.getRegularPolygon());
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    super.readFrom(target,element,context,visited);

    BoxedNode current = (BoxedNode) target;

    current.setLineFormat(readLineFormat(element));
    current.setFill(readFill(element));
    current.setRegularPolygon(readRegularPolygon(element));
  }
}
