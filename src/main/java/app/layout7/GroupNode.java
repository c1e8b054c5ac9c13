/*
 * Node that owns an ordered list of child nodes, delegated to a NodeList2, on top of its own
 * cells, along with gap and colour settings. The inherited flag flows downward: setting it on a
 * group sets it on every descendant, and propagateInherited first climbs to the topmost group.
 * Readiness and filled content are judged from the children. Name and alias collection merges the
 * children's lists with the group's own.
 */
package app.layout7;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

public class GroupNode extends Node2 implements NodeCollection {

 private NodeCollection children;

 private int gapTop;
 private int gapLeft;
 private int gapBottom;
 private int gapRight;

 private Color groupColor;
 private Color dividerColor;
 private Color headerColor;
 private Color footerColor;

 public GroupNode(String name, int index, boolean required, GroupNode groupNode, String alias) {
  // Groups are always built with expanded set to true.
  super(name, index, required, true, groupNode, alias);
  children = new NodeList2();
 }

 public void setGapTop(int gapTop) {
  this.gapTop = gapTop;
 }

 public int getGapTop() {
  return gapTop;
 }

 public void setGapLeft(int gapLeft) {
  this.gapLeft = gapLeft;
 }

 public int getGapLeft() {
  return gapLeft;
 }

 public void setGapBottom(int gapBottom) {
  this.gapBottom = gapBottom;
 }

 public int getGapBottom() {
  return gapBottom;
 }

 public void setGapRight(int gapRight) {
  this.gapRight = gapRight;
 }

 public int getGapRight() {
  return gapRight;
 }

 public void setGroupColor(Color groupColor) {
  this.groupColor = groupColor;
 }

 public Color getGroupColor() {
  if (this.groupColor == null)
   return Cell2.DEFAULT_COLOR;
  else
   return groupColor;
 }

 public void setDividerColor(Color dividerColor) {
  this.dividerColor = dividerColor;
 }

 public Color getDividerColor() {
  if (this.dividerColor == null)
   return Cell2.DEFAULT_COLOR;
  else
   return dividerColor;
 }

 public void setHeaderColor(Color headerColor) {
  this.headerColor = headerColor;
 }

 public Color getHeaderColor() {
  if (this.headerColor == null)
   return Cell2.DEFAULT_COLOR;
  else
   return headerColor;
 }

 public void setFooterColor(Color footerColor) {
  this.footerColor = footerColor;
 }

 public Color getFooterColor() {
  if (this.footerColor == null)
   return Cell2.DEFAULT_COLOR;
  else
   return footerColor;
 }

 public void insertChild(int index, Node2 child) {
  // Only the group's inherited flag is copied onto the child. The child's upward group link comes
  // from its own constructor argument, not from here.
  children.insertChild(index, child);
  if (child != null)
   child.setInherited(isInherited());
 }

 public void addChild(Node2 child) {
  children.addChild(child);
  if (child != null)
   child.setInherited(isInherited());
 }

 public Node2 getChild(int index) {
  return children.getChild(index);
 }

 public Node2 findChild(String fullName, int index) {
  return children.findChild(fullName, index);
 }

 public void removeChild(Node2 child) {
  children.removeChild(child);
 }

 public void removeChildAt(int index) {
  children.removeChildAt(index);
 }

 public int indexOfChild(Node2 child) {
  return children.indexOfChild(child);
 }

 public int childCount() {
  return children.childCount();
 }

 public Iterator childIterator() {
  return children.childIterator();
 }

 public Node2[] getChildren() {
  return children.getChildren();
 }

 public void clearChildren() {
  children.clearChildren();
 }

 @Override
 public void setCollapsed(boolean collapsed) {
  super.setCollapsed(collapsed);
  // Each child GroupNode runs this same override, so the value reaches every nested level.
  for (int i = (childCount() - 1); i >= 0; i--)
   getChild(i).setCollapsed(collapsed);
 }

 @Override
 public void propagateInherited(boolean inherited) {
  // Climbs to the topmost group and sets the flag there. From that root the setInherited override
  // cascades the flag to every descendant, so a call on any node updates its whole tree.
  if (hasGroup())
   getGroup().propagateInherited(inherited);
  else
   setInherited(inherited);
 }

 @Override
 protected void setInherited(boolean inherited) {
  super.setInherited(inherited);
  // Children are not yet created while the super constructor runs
  if (children != null) {
   Node2[] kids = getChildren();
   for (int i = (kids.length - 1); i >= 0; i--)
    kids[i].setInherited(inherited);
  }
 }

 @Override
 public boolean isReady() {
  // A group with no children is never ready. Otherwise a single ready child is enough, whatever
  // the group's own flags or cells are.
  Node2[] kids = getChildren();
  for (int i = (kids.length - 1); i >= 0; i--) {
   if (kids[i].isReady())
    return true;  // At least one child is ready
  }

  return false;
 }

 @Override
 public boolean hasFilledContent() {
  // Only each child's own cells are checked through hasFilledCell, so the group's own cells and
  // its grandchildren's cells are not counted. An empty group reports false.
  Node2[] kids = getChildren();
  for (int i = (kids.length - 1); i >= 0; i--) {
   if (kids[i].hasFilledCell())
    return true;  // At least one filled cell
  }

  return false;
 }

 @Override
 protected String[] collectBaseNamesSelf() {
  // Names absent from the list are inserted at the front, working through each child's names from
  // last to first. Example: own "g", then children giving ["a"] and ["b","c"], produce
  // ["b","c","a","g"]. Later children come first, each keeps its internal order, and duplicates
  // are dropped.
  Vector names = new Vector();

  if (isSelectable())
   names.add(getBaseName());

  Node2[] kids = getChildren();
  for (int i = 0; i < kids.length; i++) {
   String[] kidNames = kids[i].collectBaseNamesSelf();
   for (int j = (kidNames.length - 1); j >= 0; j--) {
    if (names.indexOf(kidNames[j]) == -1)
     names.add(0, kidNames[j]);
   }
  }

  return (String[]) names.toArray(new String[names.size()]);
 }

 @Override
 protected String[] collectAliasesSelf() {
  // Works the same way as collectBaseNamesSelf, but with aliases, which fall back to the base name
  // when empty.
  Vector aliases = new Vector();

  if (isSelectable())
   aliases.add(getAlias());

  Node2[] kids = getChildren();
  for (int i = 0; i < kids.length; i++) {
   String[] kidAliases = kids[i].collectAliasesSelf();
   for (int j = (kidAliases.length - 1); j >= 0; j--) {
    if (aliases.indexOf(kidAliases[j]) == -1)
     aliases.add(0, kidAliases[j]);
   }
  }

  return (String[]) aliases.toArray(new String[aliases.size()]);
 }

}
