/*
 * Reads a CRC card layout from an XML resource and builds a tree of layout nodes from it. loadCard
 * opens the resource, takes the first card element under the root and hands it to parseCard.
 * parseCard orders the card's children by their index attribute and turns each one into a
 * top-level row through parseRow. parseRow builds either a group node, recursing into its
 * children, or a plain row whose cells are ordered by index and built by parseCell. The tag and
 * attribute names come from CrcKeys, which the class implements so the constants can be used
 * unqualified.
 */
package app.crc.load;

import java.io.InputStream;
import java.util.Iterator;

import app.util.ResourceLoader2;
import app.xml.XmlReader;
import app.xml.XmlElement;
import app.layout7.Cell2;
import app.layout7.GroupNode;
import app.layout7.Node2;
import app.layout7.NodeCollection;
import app.layout7.NodeList2;

public class CrcCardLoader implements CrcKeys {

  /**
   * Returns null when the resource has no card element or when opening or parsing throws; the
   * stream is closed before returning.
   */
  public NodeCollection loadCard(String path) {
    // Declared outside the try so the finally block can close whatever stream was opened, even
    // when parsing fails.
    InputStream is = null;
    try {
      is = ResourceLoader2.getInstance().openStream(path);
      // The inner try covers parsing and node building; the outer catch handles a failure to open
      // the stream itself.
      try {
        // Only the first matching card element is used; any further card elements under the root
        // are ignored.
        Iterator iterator = new XmlReader().parse(is).getRootElement().findChildren(CrcKeys.cardKey);
        if (!iterator.hasNext()) {
          return null;
        }
        XmlElement cardTag = (XmlElement) iterator.next();
        return parseCard(cardTag);
      } catch (Exception xe) {
        xe.printStackTrace();
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception ce) {
          ce.printStackTrace();
        }
      }
    }
  }

  // --------------------------------------------------------------- PRIVATE METHODS ------------------------------------------------------------------------

  private NodeCollection parseCard(XmlElement cardTag) {
    // Sorts the card's children by index with an insertion sort into a fixed array, then builds
    // one parentless row per child. Example: children with indices 3, 1, 2 go in as [3], then
    // [1,3] after a shift, then [1,2,3].
    NodeCollection rootCollection = new NodeList2();
    Iterator iterator = cardTag.childIterator();
    // The array is sized by the child count and fills from the left, so the first null slot marks
    // the end of the sorted part.
    XmlElement[] children = new XmlElement[cardTag.getChildCount()];
    int count = children.length;
    while (iterator.hasNext()) {
      XmlElement child = (XmlElement) iterator.next();
      int index = child.getInt(CrcKeys.indexKey);
      int length = children.length;
      for (int i = 0; i < length; ++i) {
        if (children[i] == null) {
          children[i] = child;
          break;
        }
        XmlElement olderChild = children[i];
        // Strict greater-than means a child whose index equals one already placed lands after it,
        // so ties keep document order.
        int olderIndex = olderChild.getInt(CrcKeys.indexKey);
        if (olderIndex > index) { // there is a child that should be processed after this one, let's shift all of them to the right
          // Shifting starts at the end so no entry is overwritten before it moves; while fewer
          // children than slots have been placed, the slot pushed off the end is empty.
          for (int j = length - 1; j > i; --j) {
            children[j] = children[j - 1];
          }
          children[i] = child;
          break;
        }
      }
    }
    for (int i = 0; i < count; ++i) {
      Node2 rowElement = parseRow(children[i], null);
      if (rowElement != null) {
        rootCollection.addChild(rowElement);
      }
    }
    return rootCollection;
  }

  /**
   * Builds one cell from a cell element: value, name and display name go to the constructor, and
   * each remaining attribute is read once and passed to exactly one setter, as listed below.
   */
  private Cell2 parseCell(XmlElement cellTag, Node2 parent) {
    String name = cellTag.getString(nameKey);
    String displayName = cellTag.getString(displayNameKey);
    String value = cellTag.getString(valueKey);
    Cell2 cellElement = new Cell2(value, parent, name, displayName);
    cellElement.setVisible( cellTag.getBoolean(editableKey));
    cellElement.setEnabled(cellTag.getBoolean(multiLineAvailableKey));
    cellElement.setSpacingBottom(cellTag.getInt(preferredWidthKey));
    cellElement.setSpacingRight(cellTag.getInt(preferredHeightKey));
    cellElement.setFormat(cellTag.getString(alignmentKey));
    cellElement.setWidth(cellTag.getInt(borderNorthKey));
    cellElement.setHeight(cellTag.getInt(borderEastKey));
    cellElement.setOffsetX(cellTag.getInt(borderSouthKey));
    cellElement.setOffsetY(cellTag.getInt(borderWestKey));
    cellElement.setFillColor(cellTag.getColor(borderNorthColorKey));
    cellElement.setStrokeColor(cellTag.getColor(borderEastColorKey));
    cellElement.setTextColor(cellTag.getColor(borderSouthColorKey));
    cellElement.setHoverColor(cellTag.getColor(borderWestColorKey));
    cellElement.setLocked(cellTag.getBoolean(boldKey));
    cellElement.setIconColor(cellTag.getColor(backgroundKey));
    // A missing validation attribute reads as null, which matches neither constant and so gives
    // z-order 0; "classes" gives 1 and "multiClasses" gives 2.
    String type = cellTag.getStringOrDefault(validationKey, (String) null);
    if (CrcKeys.classesKey.equals(type)) {
      cellElement.setZOrder(1);
    } else if (CrcKeys.multiClassesKey.equals(type)) {
      cellElement.setZOrder(2);
    } else {
      cellElement.setZOrder(0);
    }
    return cellElement;
  }
  
  /**
   * Builds one node from an element whose tag decides its kind: a row-block element becomes a
   * group whose child elements are parsed recursively in document order, not sorted by index, with
   * the group as their parent; any other element becomes a plain row holding its cells sorted by
   * index.
   */
  private Node2 parseRow(XmlElement rowTag, GroupNode parent) {
    Node2 rowElement;
    String name = rowTag.getString(nameKey);
    String displayName = rowTag.getString(displayNameKey);
    boolean optional = rowTag.getBoolean(optionalKey);
    if (rowTag.getTagName().equals(CrcKeys.rowBlockKey)) {
      rowElement = new GroupNode(name, -1, optional, parent, displayName);
      rowElement.setSelectable(rowTag.getBoolean(multipleKey));
      rowElement.setTooltip(rowTag.getStringOrDefault(modelTypeKey, (String) null));
      Iterator iterator = rowTag.childIterator();
      while (iterator.hasNext()) {
        XmlElement child = (XmlElement) iterator.next();
        ((GroupNode) rowElement).addChild(parseRow(child, (GroupNode) rowElement));
      }
      ((GroupNode) rowElement).setGapTop(rowTag.getInt(borderNorthKey));
      ((GroupNode) rowElement).setGapLeft(rowTag.getInt(borderEastKey));
      ((GroupNode) rowElement).setGapBottom(rowTag.getInt(borderSouthKey));
      ((GroupNode) rowElement).setGapRight(rowTag.getInt(borderWestKey));
      ((GroupNode) rowElement).setGroupColor(rowTag.getColor(borderNorthColorKey));
      ((GroupNode) rowElement).setDividerColor(rowTag.getColor(borderEastColorKey));
      ((GroupNode) rowElement).setHeaderColor(rowTag.getColor(borderSouthColorKey));
      ((GroupNode) rowElement).setFooterColor(rowTag.getColor(borderWestColorKey));
    } else {
      // heightResizable defaults to true when the attribute is missing, while the other booleans
      // here are read without a default.
      boolean heightResizable = rowTag.getBooleanOrDefault(heightResizableKey, true);
      rowElement = new Node2(name, optional, heightResizable, parent, displayName);
      rowElement.setSelectable(rowTag.getBoolean(multipleKey));
      rowElement.setTooltip(rowTag.getStringOrDefault(modelTypeKey, (String) null));
      Iterator cellIterator = rowTag.childIterator();
      int cellCount = rowTag.getChildCount();
      // Same insertion sort as parseCard but with strict less-than on the new index, so equal
      // indices also stay in document order. Example: cell indices 2, 0, 2 become [2], then [0,2],
      // then [0,2,2] with the first 2 ahead of the second.
      XmlElement[] cellArr = new XmlElement[cellCount];
      while (cellIterator.hasNext()) {
        XmlElement cellTag = (XmlElement) cellIterator.next();
        int idx = cellTag.getInt(indexKey);
        for (int i = 0; i < cellCount; ++i) {
          if (cellArr[i] == null) {
            cellArr[i] = cellTag;
            break;
          }
          if (idx < cellArr[i].getInt(indexKey)) {
            for (int j = cellCount - 1; j > i; --j) {
              cellArr[j] = cellArr[j - 1];
            }
            cellArr[i] = cellTag;
            break;
          }
        }
      }
      // Cells are added in sorted order, which fixes their position in the row.
      for (int i = 0; i < cellCount; ++i) {
        rowElement.addCell(parseCell(cellArr[i], rowElement));
      }
    }
    // Collapsed is the negation of hide, with hide defaulting to false: a row without the
    // attribute gets setCollapsed(true), and hide="true" gives false.
    rowElement.setCollapsed(!rowTag.getBooleanOrDefault(hideKey, false));
    return rowElement;
  }
  
}
