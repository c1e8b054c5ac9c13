/*
 * Saves and restores a CornerNode's arrow, line format, fill and curve list after the shape data
 * handled by ShapeSerializer.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.CornerNode;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class OrientedPropsHandler extends ShapeSerializer
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    // The superclass runs first in both directions, and the four properties are read back in the
    // order they were written.
    super.writeTo(node,definition,diagram);

    // Any node that is not a CornerNode throws ClassCastException.
    CornerNode current = (CornerNode) node;

    writeArrow(definition, current.getArrow());
    writeLineFormat(definition, current.getLineFormat());
    writeFill(definition, current.getFill());
    writeCurveList(definition, current.getCurveList());
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    super.readFrom(target,element,context,visited);

    CornerNode current = (CornerNode) target;

    current.setArrow(readArrow(element));
    current.setLineFormat(readLineFormat(element));
    current.setFill(readFill(element));
    current.setCurveList(readCurveList(element));
  }
}
