/*
 * Hands reading and writing of a node's arrow heads to ArrowHeadHandler's static methods; postLoad
 * does nothing.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.shape.ArrowHeadOwner;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class NodeDelegateHandler implements UmlXmiNames, WriteCodec
{
  public void writeTo(DiagramElement current, XmlElement target, ExportContext document)
  {
    // The node must be an ArrowHeadOwner in both directions, or the cast throws
    // ClassCastException.
    ArrowHeadHandler.writeArrowHeads((ArrowHeadOwner) current,target);
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    ArrowHeadHandler.readArrowHeads((ArrowHeadOwner) target,element);
  }

  @Override
  public void postLoad(DiagramElement target, DiagramContext context, XmlElement element)
  {
  }
}
