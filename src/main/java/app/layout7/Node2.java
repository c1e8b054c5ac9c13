/*
 * Named node in a tree of GroupNodes that keeps its own cells in a CellList and tracks the
 * required, selectable, collapsed, inherited and selected state. The full name is the name plus an
 * optional "_index" suffix, and the base name strips that suffix. isRequired, propagateInherited
 * and name or alias collection defer up to the outermost group, while hasFilledContent asks only
 * the direct group. isReady combines these into one completeness check.
 */
package app.layout7;

import java.util.Iterator;

public class Node2 implements CellCollection {

 private String name;
 private String fullName;
 private String alias;
 private boolean required;
 private boolean expanded;
 private boolean selectable;
 private String tooltip;
 private GroupNode group;

 private CellCollection cells;

 private boolean collapsed;
 private boolean inherited;
 private boolean selected;
 private int rank;

 /**
  * Example: ("addr", 2) gives the full name "addr_2", while an index of -1 keeps "addr". The name
  * field is not set here, so getName returns null until setName is called. The node is linked up
  * to its group but is not added to that group's children. propagateInherited(true) runs before
  * the cells exist and marks the group's whole tree as inherited.
  */
 public Node2(String name, int index, boolean required, boolean expanded, GroupNode groupNode, String alias) {

  if (index == -1)
   setFullName(name);
  else
   setFullName(name + "_" + index);

  setAlias(alias);
  setRequired(required);
  setExpanded(expanded);

  setGroup(groupNode);
  propagateInherited(true);

  cells = new CellList();
 }

 public Node2(String name, boolean required, boolean expanded, GroupNode groupNode, String alias) {
  this(name, -1, required, expanded, groupNode, alias);
 }

 public void setName(String name) {
  this.name = name;
 }

 public String getName() {
  return name;
 }

 private void setFullName(String fullName) {
  this.fullName = fullName;
 }

 public String getFullName() {
  return fullName;
 }

 public void trimFullName() {
  fullName = getBaseName();
 }

 public String getBaseName() {
  // The cut is made at the first underscore, so "ship_to" with index 1 ("ship_to_1") gives "ship".
  // A null full name gives null.
  if (fullName != null) {
   int index = fullName.indexOf('_');
   if (index != -1)
    return fullName.substring(0, index);
   else
    return fullName;
  }

  return null;
 }

 private void setAlias(String alias) {
  this.alias = alias;
 }

 public String getAlias() {
  // An empty or null alias is replaced by the base name and stored for later calls.
  if (alias == null || alias.length() == 0)
   alias = getBaseName();
  return alias;
 }

 private void setRequired(boolean required) {
  this.required = required;
 }

 public boolean isRequired() {
  // Returns the outermost group's own flag. A grouped node's own flag can only be read through
  // isRequiredOwn.
  if (hasGroup())
   return getGroup().isRequired();
  else
   return isRequiredOwn();
 }

 private void setExpanded(boolean expanded) {
  this.expanded = expanded;
 }

 public boolean isExpanded() {
  return expanded;
 }

 public boolean isRequiredOwn() {
  return required;
 }

 public void setSelectable(boolean selectable) {
  this.selectable = selectable;
 }

 public boolean isSelectable() {
  return selectable;
 }

 public void setTooltip(String tooltip) {
  this.tooltip = tooltip;
 }

 public String getTooltip() {
  return tooltip;
 }

 public void setGroup(GroupNode group) {
  this.group = group;
 }

 public GroupNode getGroup() {
  return group;
 }

 public boolean hasGroup() {
  return (group != null);
 }

 public void insertCell(int index, Cell2 cell) {
  cells.insertCell(index, cell);
 }

 public void addCell(Cell2 cell) {
  cells.addCell(cell);
 }

 public Cell2 getCell(int index) {
  return cells.getCell(index);
 }

 public Cell2 findCell(String key) {
  return cells.findCell(key);
 }

 public void removeCell(Cell2 cell) {
  cells.removeCell(cell);
 }

 public void removeCellAt(int index) {
  cells.removeCellAt(index);
 }

 public int cellCount() {
  return cells.cellCount();
 }

 public Iterator cellIterator() {
  return cells.cellIterator();
 }

 public Cell2[] getCells() {
  return cells.getCells();
 }

 public boolean hasFilledContent() {
  if (hasGroup())
   return getGroup().hasFilledContent();
  else
   return hasFilledCell();
 }

 public boolean hasFilledCell() {
  Cell2[] cells = getCells();
  for (int i = (cells.length - 1); i >= 0; i--) {
   Cell2 cell = cells[i];
   // A cell counts only when it is visible and its value is non-null and non-empty.
   if (cell.isVisible()
    && cell.getValue() != null
    && cell.getValue().toString().length() > 0)
    return true;
  }

  return false;
 }

 public void setCollapsed(boolean collapsed) {
  this.collapsed = collapsed;
 }

 public boolean isCollapsed() {
  return collapsed;
 }

 public void propagateInherited(boolean inherited) {
  if (hasGroup())
   getGroup().propagateInherited(inherited);
  else
   setInherited(inherited);
 }

 protected void setInherited(boolean inherited) {
  this.inherited = inherited;
 }

 public boolean isInherited() {
  return inherited;
 }

 public boolean isReady() {
  // The checks run in order. Inherited wins first, then a node that is not collapsed is never
  // ready, and only a collapsed node consults requiredness. Example: collapsed, required, with
  // every cell empty, gives false.
  if (isInherited()) {
   return true;
  } else {
   if (!isCollapsed()) {
    return false;  // Incomplete
   } else {
    if (!isRequired())
     return true;
    else
     return hasFilledContent();
   }
  }
 }

 protected String[] collectBaseNames() {
  // Goes to the outermost group, whose Self method gathers names from the whole tree. An ungrouped
  // node returns its base name if it is selectable, and an empty array if not.
  if (hasGroup())
   return getGroup().collectBaseNames();
  else
   return collectBaseNamesSelf();
 }

 protected String[] collectBaseNamesSelf() {
  if (isSelectable())
   return new String[]{ getBaseName() };
  else
   return new String[0];
 }

 protected String[] collectAliases() {
  if (hasGroup())
   return getGroup().collectAliases();
  else
   return collectAliasesSelf();
 }

 protected String[] collectAliasesSelf() {
  if (isSelectable())
   return new String[]{ getAlias() };
  else
   return new String[0];
 }

 public void setSelected(boolean selected) {
  this.selected = selected;
 }

 public boolean isSelected() {
  return this.selected;
 }

 public void setRank(int rank) {
  this.rank = rank;
 }

 public int getRank() {
  return this.rank;
 }

}
