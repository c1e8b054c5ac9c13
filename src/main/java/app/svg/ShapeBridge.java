/*
 * Reads and writes the data every shape bridge shares (id, visibility and an optional clip path)
 * in a "graphic" child element; subclasses call encode first and readShapeCommon when decoding,
 * and decodeInto and readShape both just call readShapeCommon.
 */
package app.svg;

import app.container.Container;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public abstract class ShapeBridge extends AbstractBridge
{
  public ShapeBridge(Container _context)
    { super(_context); }
  public final void decodeInto(XmlElement graphic, ExecResult shapeNode)
  { readShapeCommon(graphic, shapeNode); }

  public final void readShape(XmlElement graphic, ExecResult shapeNode)
  { readShapeCommon(graphic, shapeNode); }

  public final void readShapeCommon(XmlElement graphic, ExecResult shapeNode)
  {
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    // read graphic attribute
    shapeNode.setId(graphic.getAttribute("id"));
    shapeNode.setVisible(graphic.getBoolean("visible"));
    // Without a "clip" child the clip is left as it is; otherwise only the first one is decoded
    // through the registry, which maps that name to ClipConverter, with the shape as its parent.
    if (graphic.countChildren("clip") < 1)
      return;
    // reads childs.
    ClipPath clip = null;
    XmlElement eClip = graphic.getChildrenNamed("clip").next();
    clip = (ClipPath)registry.decode(eClip,shapeNode);
    shapeNode.setClip(clip);
  }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    ExecResult execObj = (ExecResult)element;
    // Create "graphic" child.
    XmlElement graphic = parent.addChild("graphic");
    graphic.setAttribute("id",execObj.getId());
    graphic.setAttribute("visible",execObj.getVisible());
    // A null clip writes no child, and decode then skips the clip.
    if (execObj.getClip() != null)
      registry.encode(graphic,execObj.getClip());
    parent.appendChild(graphic);
  }
}
