/*
 * Converts a TextNode, which holds a command character and a flat array of name/value strings, to
 * a "g2dCommand" element and back. The character goes into "commandType", each pair becomes its
 * own attribute, and id, visibility and clip go into a "graphic" child handled by ShapeBridge.
 */
package app.svg;

import app.container.Container;
import app.util.Logger;
import svg.paint.GroupNode2;
import svg.paint.SvgElement;
import svg.paint.TextNode;
import app.xml.XmlAttribute;
import app.xml.XmlElement;

public class CommandBridge extends ShapeBridge
{
  public CommandBridge(Container _context)
    { super(_context); }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    TextNode text = (TextNode)element;
    // creates XmlElement property
    XmlElement commandNode = parent.addChild("g2dCommand");
    super.encode(commandNode,text);
    // read TextNode's property.
    char cmdType = text.getChar();
    String[] strings = text.getStrings();
    commandNode.setAttribute("commandType",cmdType);
    // Pairs sit as name at the even index and value at the next odd one; the loop walks from the
    // last pair to the first, so {"x","1","y","2"} sets y=2, then x=1.
    for (int i=strings.length-1; i>=0; i=i-2)
      commandNode.setAttribute(strings[i-1],strings[i]);
    parent.appendChild(commandNode);
  }
  @Override
  public SvgElement decode(XmlElement element, SvgElement parent)
  {
    GroupNode2 group = (GroupNode2)parent;
    char cmdType = '0';
    // "type" is accepted when "commandType" is absent; with neither, a warning is logged and '0'
    // is used. The attribute found is removed so it is not copied into the pairs below.
    if (element.hasAttribute("commandType"))
    {
      cmdType = element.getChar("commandType");
      element.removeAttribute("commandType");
    }
    else if(element.hasAttribute("type"))
    {
      cmdType = element.getChar("type");
      element.removeAttribute("type");
    }
    else
      Logger.warn("Haven't command type");
    // Creates TextNode instance we want to return.
    java.util.Iterator it = element.getAttributes();
    String[] strings = new String[element.getAttributeCount()*2];
    // Fills the array from the end backwards, mirroring encode's backward walk, so if attributes
    // come back in the order they were set the pairs keep their original order. The attribute
    // count already excludes the removed command attribute.
    for (int i=strings.length-1; i>=0; i=i-2)
    {
      XmlAttribute attr = (XmlAttribute)it.next();
      strings[i-1] = attr.getName();
      strings[i] = attr.getValue();
    }
    TextNode text = new TextNode(group,group.getCanvas(),cmdType,strings);
    // read TextNode's childrens.
    XmlElement elementGraphic = element.getChildrenNamed("graphic").next();
    super.readShapeCommon(elementGraphic,text);
    return text;
  }
}
