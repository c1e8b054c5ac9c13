/*
 * Writes a GroupElement as a "group" element whose "graphic" child holds shape data and whose
 * "shapes" child holds each child element encoded through a BridgeRegistry, and reverses it;
 * CommandGroupBridge reuses readGroupChildren for its group content.
 */
package app.svg;

import app.container.Container;
import java.util.Vector;
import svg.paint.ExecResult;
import svg.paint.GroupElement;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class GroupBridge extends ShapeBridge
{
  public GroupBridge(Container _context)
    { super(_context); }
  public final void decodeInto(XmlElement group, GroupElement node)
  { readGroupChildren(group, node); }

  public final void readGroupChildren(XmlElement group, GroupElement node)
  {
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    // The "graphic" child is read first; the children are then decoded with node as their parent.
    super.readShapeCommon(group.getChildrenNamed("graphic").next(),node);
    ExecResult[] newExecObject = null;
    Vector vector = new Vector();
    // reads childs.
    XmlElement eShapes = group.getChildrenNamed("shapes").next();
    java.util.Iterator it = eShapes.getChildren();
    for (int i=0, len=eShapes.getChildCount(); i<len; i++)
    {
      // Children whose names no bridge knows come back null and are dropped, so the final array
      // can be shorter than the element's child count.
      ExecResult resultObj = (ExecResult)registry.decode((XmlElement)it.next(),node);
      if (resultObj != null)
        vector.add(resultObj);
    }
    newExecObject = new ExecResult[vector.size()];
    vector.toArray(newExecObject);
    // Children replace the node's array in document order.
    node.setChildren(newExecObject);
  }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    GroupElement node = (GroupElement)element;
    // create "group" element.
    XmlElement group = parent.addChild("group");
    super.encode(group,element);
    // Create "shapes" element for "group" child.
    XmlElement shapes = group.addChild("shapes");
    ExecResult[] result = node.getChildren();
    // Each child is encoded inside "shapes" in array order, which is the order decode restores.
    for (int i =0, len=result.length; i<len; i++)
      registry.encode(shapes,result[i]);
    group.appendChild(shapes);
    parent.appendChild(group);
  }
  @Override
  public SvgElement decode(XmlElement element, SvgElement parent)
  {
    // creates property
    GroupElement node = new GroupElement(parent);
    // reads childrens.
    readGroupChildren(element,node);
    return node;
  }
}
