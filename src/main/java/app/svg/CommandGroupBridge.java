/*
 * Writes a GroupNode2 as a "g2dCommandGroup" element holding its index array next to the group
 * content written by GroupBridge, and rebuilds it from that element.
 */
package app.svg;

import app.container.Container;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import svg.paint.GroupNode2;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class CommandGroupBridge extends GroupBridge
{
  public CommandGroupBridge (Container _context)
    { super(_context); }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    GroupNode2 groupCommand = (GroupNode2)element;
    // Create XmlElement property.
    XmlElement commandGroup = parent.addChild("g2dCommandGroup");
    super.encode(commandGroup,groupCommand);
    // Map indices to commandGraphicsList.
    int[] gIndices = groupCommand.getIndices();
    StringBuffer buffer = new StringBuffer();
    // Each index gets a leading '#', e.g. {3, 12} becomes "#3#12" with commandTotal 2.
    for (int i=0; i<gIndices.length; i++)
      buffer.append('#').append(gIndices[i]);
    commandGroup.setAttribute("commandGraphicsList", buffer.toString());
    commandGroup.setIntAttribute("commandTotal",gIndices.length);
    parent.appendChild(commandGroup);
  }
  @Override
  public SvgElement decode(XmlElement element, SvgElement parent)
  {
    // create the property we want to return.
    int intTotal = element.getInt("commandTotal");
    String cmdGraphicsList = element.getAttribute("commandGraphicsList");
    // Each index needs at least two characters ('#' and a digit), so half the string length bounds
    // the count; the size is the smaller of that and commandTotal, never negative. For "#3#12"
    // (length 5) and total 2: min(2, 2) = 2.
    int[] indices = new int[Math.max(0, Math.min(intTotal, cmdGraphicsList.length() / 2))];
    Matcher m = Pattern.compile("#([^#]+)").matcher(cmdGraphicsList);
    int count = 0;
    while (count < indices.length && m.find())
    {
      indices[count] = Integer.parseInt(m.group(1));
      count++;
    }
    GroupNode2 node = new GroupNode2(parent,indices);
    // reads GroupNode2 childrens.
    XmlElement eGraphic = element.getChildrenNamed("group").next();
    // GroupBridge.encode put the "group" child under this element, so the children are read from
    // there.
    super.readGroupChildren(eGraphic,node);
    return node;
  }
}
