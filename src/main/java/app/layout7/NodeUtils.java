/*
 * Static helpers that search node trees depth-first by full name, base name or cell key, and that
 * deep-copy nodes, groups and cells. Searches check each top-level node and its descendants before
 * moving to the next top-level node, and return the first hit. Copies are rebuilt through
 * constructors, so a selectable copy placed under a parent gets a fresh "_n" suffix. Building a
 * copy under a parent also sets the inherited flag across that parent's whole tree. A comma
 * splitter breaks a cell's value into parts.
 */
package app.layout7;

import java.util.Iterator;
import java.util.Vector;

public class NodeUtils implements DelimiterBlanks {

 private NodeUtils() {
 }

 /**
  * Pre-order search: a node is checked before its descendants, and null is returned when nothing
  * matches.
  */
 public static Node2 findByFullName(NodeCollection nodes, String fullName) {
  int nodesCount = nodes.childCount();
  Iterator nodesIt = nodes.childIterator();

  for (int i = 0; i < nodesCount; i++) {
   Node2 node = findByFullNameIn(fullName, (Node2) nodesIt.next());
   if (node != null)
    return node;
  }

  return null;
 }

 private static Node2 findByFullNameIn(String fullName, Node2 current) {
  if (current.getFullName().equals(fullName))
   return current;

  if (current instanceof GroupNode) {
   int childCount = ((GroupNode) current).childCount();
   Iterator childIt = ((GroupNode) current).childIterator();

   while (childIt.hasNext()) {
    Node2 child = findByFullNameIn(fullName, (Node2) childIt.next());
    if (child != null)
     return child;
   }
  }

  return null;
 }

 public static Node2 findByBaseName(NodeCollection nodes, String baseName) {
  int nodesCount = nodes.childCount();
  Iterator nodesIt = nodes.childIterator();

  for (int i = 0; i < nodesCount; i++) {
   Node2 node = findByBaseNameIn(baseName, (Node2) nodesIt.next());
   if (node != null)
    return node;
  }

  return null;
 }

 private static Node2 findByBaseNameIn(String baseName, Node2 current) {
  // Base names ignore the "_n" suffix, so searching for "addr" returns whichever of "addr",
  // "addr_0" or "addr_1" comes first.
  if (current.getBaseName().equals(baseName))
   return current;

  if (current instanceof GroupNode) {
   int childCount = ((GroupNode) current).childCount();
   Iterator childIt = ((GroupNode) current).childIterator();

   while (childIt.hasNext()) {
    Node2 child = findByBaseNameIn(baseName, (Node2) childIt.next());
    if (child != null)
     return child;
   }
  }

  return null;
 }

 public static Cell2 findCell(NodeCollection nodes, String key) {
  Iterator nodesIt = nodes.childIterator();

  while (nodesIt.hasNext()) {
   Cell2 cell = findCellIn(key, (Node2) nodesIt.next());
   if (cell != null)
    return cell;
  }

  return null;
 }

 private static Cell2 findCellIn(String key, Node2 current) {
  // A node's own cells are checked before its children, and within a node the first matching cell
  // wins, where Node2.findCell returns the last.
  Iterator cellIt = current.cellIterator();
  while (cellIt.hasNext()) {
   Cell2 cell = (Cell2) cellIt.next();
   if (cell.getKey().equals(key))
    return cell;
  }

  if (current instanceof GroupNode) {
   Iterator childIt = ((GroupNode) current).childIterator();
   while (childIt.hasNext()) {
    Cell2 cell = findCellIn(key, (Node2) childIt.next());
    if (cell != null)
     return cell;
   }
  }

  return null;
 }

 public String getCellValue(NodeCollection nodes, String key) {
  // The key must match some cell; otherwise the null from findCell is dereferenced and a
  // NullPointerException is thrown.
  return findCell(nodes, key).getValue();
 }

 public String[] getCellValues(NodeCollection nodes, String key) {
  // Splits on commas, with ENV_REPORT_NAME as the escape characters. A null result means the value
  // was badly delimited.
  return splitEscaped(getCellValue(nodes, key), new char[]{ ',' }, ENV_REPORT_NAME);
 }

 public static Node2 copyNode(Node2 node, GroupNode parentNode) {
  int index = -1;
  // index starts at -1 and is pre-incremented, so it stops at the first n with no sibling named
  // fullName_n. Copying "addr" into a group holding "addr_0" gives "addr_1", and into one without
  // it gives "addr_0". Unselectable nodes and copies without a parent keep -1 and an unchanged
  // name.
  if (parentNode != null && node.isSelectable())
   while (parentNode.findChild(node.getFullName(), ++index) != null) {}
  // Uses the source's own required flag, because isRequired would read its group's flag instead.
  Node2 newNode = new Node2(node.getFullName(), index, node.isRequiredOwn(), node.isExpanded(), parentNode, node.getAlias());

  newNode.setSelectable(node.isSelectable());
  newNode.setCollapsed(node.isCollapsed());

  Cell2[] cells = node.getCells();
  for (int i = 0; i < cells.length; i++)
   copyCell(cells[i], newNode);

  if (parentNode != null)
   parentNode.addChild(newNode);

  return newNode;
 }

 private static GroupNode copyGroup(GroupNode groupNode, GroupNode parentNode) {
  int index = -1;
  if (parentNode != null && groupNode.isSelectable())
   while (parentNode.findChild(groupNode.getFullName(), ++index) != null) {}
  GroupNode newGroupNode = new GroupNode(groupNode.getFullName(), index, groupNode.isRequiredOwn(), parentNode, groupNode.getAlias());

  newGroupNode.setSelectable(groupNode.isSelectable());
  newGroupNode.setCollapsed(groupNode.isCollapsed());

  newGroupNode.setGapTop(groupNode.getGapTop());
  newGroupNode.setGapLeft(groupNode.getGapLeft());
  newGroupNode.setGapBottom(groupNode.getGapBottom());
  newGroupNode.setGapRight(groupNode.getGapRight());

  newGroupNode.setGroupColor(groupNode.getGroupColor());
  newGroupNode.setDividerColor(groupNode.getDividerColor());
  newGroupNode.setHeaderColor(groupNode.getHeaderColor());
  newGroupNode.setFooterColor(groupNode.getFooterColor());

  Node2[] children = groupNode.getChildren();
  // Children get the new group as their parent, so their suffixes are checked against the siblings
  // already copied in this loop. Each recursive call adds its copy to the new group itself.
  for (int i = 0; i < children.length; i++) {
   Node2 child = children[i];
   if (child instanceof GroupNode)
    copyGroup((GroupNode) child, newGroupNode);
   else
    copyNode(child, newGroupNode);
  }

  if (parentNode != null)
   parentNode.addChild(newGroupNode);

  return newGroupNode;
 }

 private static Cell2 copyCell(Cell2 cell, Node2 parentNode) {
  // Colours are read through the getters, so an unset colour becomes DEFAULT_COLOR in the copy.
  // The copy's mirror colours and rendered fields are refilled by its setters rather than taken
  // from the source.
  Cell2 newCell = new Cell2(cell.getValue(), parentNode, cell.getKey(), cell.getLabel());

  newCell.setVisible(cell.isVisible());
  newCell.setEnabled(cell.isEnabled());
  newCell.setSpacingBottom(cell.getSpacingBottom());
  newCell.setSpacingRight(cell.getSpacingRight());
  newCell.setFormat(cell.getFormat());
  newCell.setWidth(cell.getWidth());
  newCell.setHeight(cell.getHeight());
  newCell.setOffsetX(cell.getOffsetX());
  newCell.setOffsetY(cell.getOffsetY());

  newCell.setFillColor(cell.getFillColor());
  newCell.setStrokeColor(cell.getStrokeColor());
  newCell.setTextColor(cell.getTextColor());
  newCell.setHoverColor(cell.getHoverColor());

  newCell.setLocked(cell.isLocked());
  newCell.setIconColor(cell.getIconColor());
  newCell.setZOrder(cell.getZOrder());

  parentNode.addCell(newCell);

  return newCell;
 }

 public static void copyChildren(NodeCollection to, NodeCollection from) {
  // The target is cleared first, so passing one collection as both arguments leaves it empty.
  // Top-level copies have no parent, so they keep their full names and have no group link.
  to.clearChildren();
  Node2[] children = from.getChildren();
  for (int i = 0; i < children.length; i++) {
   Node2 child = children[i];
   if (child instanceof GroupNode)
    to.addChild(copyGroup((GroupNode) child, null));
   else
    to.addChild(copyNode(child, null));
  }
 }

 //***************************//
 // Delimited value splitting

 private String[] splitEscaped(String source, char[] delims, char[] escapeChars) {
  // Scans right to left, gathering ordinary characters into buffer. Each run of delimiter and
  // escape characters ends the current value and must hold exactly one delimiter, or null is
  // returned; escape characters in a run are dropped. With delims {','} and no escapes, "a,b"
  // gives ["a","b"], while "a,,b" and "a," both give null. source must be non-empty, since
  // charAt(0) is read at the end.
  Vector splits = new Vector();
  String buffer = "";
  int sourceLen = source.length();
  // This turns true once an ordinary character has been seen further right and is never reset. A
  // separator met while it is still false means the string ends in a separator.
  boolean valueDelimiter = false;

  // Scans backwards; the first character is always prepended at the end
  for (int i = (sourceLen - 1); i >= 1; i--) {

   char c = source.charAt(i);

   if (isNotDelimiter(c, delims, escapeChars)) {
    valueDelimiter = true;
    buffer = c + buffer;

   } else {

    if (buffer.length() > 0) {
     splits.add(0, buffer);
     buffer = "";
    }

    if (valueDelimiter) {

     int delimiters = 0;
     for (int j = (delims.length - 1); j >= 0; j--)
      if (c == delims[j])
       delimiters++;
     c = source.charAt(i - 1);
     // i moves left past the whole run, so the outer loop resumes at the character just before it.
     while (!isNotDelimiter(c, delims, escapeChars)) {

      i--;
      boolean interrupt = false;
      for (int j = (delims.length - 1); j >= 0; j--)
       if (c == delims[j]) {
        delimiters++;
        interrupt = true;
       }

      if (!interrupt) {
       boolean escape = false;
       for (int j = (escapeChars.length - 1); j >= 0; j--)
        if (c == escapeChars[j]) {
         escape = true;
         break;
        }

       if (!escape)
        return null;  // Invalid delimitation
      }

      if (i >= 1) {
       c = source.charAt(i - 1);
      } else {
       break;
      }
     }

     if (delimiters == 1)
      buffer =  "";
     else
      return null;  // Invalid delimitation

    } else {
     return null;  // Delimiter without a preceding value
    }

   }

  }

  char first = source.charAt(0);
  splits.add(0, first + buffer);

  return (String[]) splits.toArray(new String[splits.size()]);
 }

 /**
  * Returns true only for characters in neither set, so escape characters also break values apart.
  */
 private boolean isNotDelimiter(char c, char[] delims, char[] escapeChars) {
  for (int i = (delims.length - 1); i >= 0; i--)
   if (c == delims[i])
    return false;

  for (int i = (escapeChars.length - 1); i >= 0; i--)
   if (c == escapeChars[i])
    return false;

  return true;
 }

}
