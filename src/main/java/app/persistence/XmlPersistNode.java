/*
 * Implements PersistenceNode over one XmlElement. Each setter stores a value as an attribute of
 * that element, each getter reads one back, and child navigation wraps child elements in new
 * XmlPersistNode objects. Saving code builds the tree with getChild, which appends, while loading
 * code looks children up with createChild, which only finds existing ones. The node holds no state
 * beyond its element.
 */
package app.persistence;

import geometry.Point2;
import app.util.Logger;
import app.geometry.PointValue;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XmlPersistNode extends PersistenceNode {

  private final XmlElement root;

  public XmlPersistNode(XmlElement aRoot) {
    super();
    // A null element is logged but still kept, so later calls on this node fail.
    if (aRoot == null) {
      Logger.error(new IllegalArgumentException("aRoot can not null"));
    }

    root = aRoot;
  }

  @Override
  public String getTag() {
    return root.getName();
  }

  @Override
  public PersistenceNode getChild(String tag) {
    // Each call appends a new child element even when one with the same tag exists; calling it
    // twice with "Shadow" gives two sibling Shadow elements.
    return new XmlPersistNode(root.addElement(tag));
  }

  public int size() {
    return root.getChildCount();
  }

  @Override
  public PersistenceNode createChild(String aTag, int index) {
    // The index counts only children with this tag, so createChild("SEStroke", 1) returns the
    // second SEStroke child. When there is no such child the result is null, not a new element.
    XmlElement wAdd = root.findElement(aTag, index);
    if (wAdd == null) {
      return null;
    }
    return new XmlPersistNode(wAdd);
  }

  @Override
  public PersistenceNode createChild(String aTag) {
    return createChild(aTag, 0);
  }

  @Override
  public Iterator getChildren() {
    return this.iterateChildren(null);
  }

  @Override
  public Iterator iterateChildren(String aTag) {
    return listChildren(aTag).iterator();
  }

  @Override
  public List getChildList() {
    return listChildren(null);
  }

  @Override
  public List listChildren(String aTag) {
    // A null tag iterates all child elements; any other tag iterates only the children with that
    // tag.
    Iterator lIter = null;
    if (aTag != null) {
      lIter = root.elementIterator(aTag);
    }
    else {
      lIter = root.elementIterator();
    }
    // The list is a new snapshot, so children added to the element later don't appear in it.
    ArrayList children = new ArrayList();
    while (lIter.hasNext()) {
      XmlPersistNode child = new XmlPersistNode( (XmlElement) lIter.next());
      children.add(child);
    }
    return children;
  }

  @Override
  public void setBoolean(String aTag, boolean value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setInt(String aTag, int value) {
    root.setIntAttribute(aTag, value);
  }

  @Override
  public void setFloat(String aTag, float value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setDouble(String aTag, double value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setString(String aTag, String value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setColor(String aTag, Color value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setDimension(String aTag, Dimension value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setAttribute(String aTag, Point2 value) {
    // The Point2 value is converted with PointValue.convert before it is stored as an attribute.
    root.setAttribute(aTag, PointValue.convert(value));
  }

  @Override
  public void setPoint(String aTag, Point2D value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public void setRectangle(String aTag, Rectangle value) {
    root.setAttribute(aTag, value);
  }

  @Override
  public boolean getBoolean(String aTag) {
    return root.getBooleanAttribute(aTag);
  }

  @Override
  public int getInt(String aTag) {
    return root.getIntAttribute(aTag);
  }

  @Override
  public float getFloat(String aTag) {
    return root.getFloatAttribute(aTag);
  }

  @Override
  public double getDouble(String aTag) {
    return root.getDoubleAttribute(aTag);
  }

  @Override
  public String getString(String aTag) {
    return root.getStringAttribute(aTag);
  }

  @Override
  public Color getColor(String aTag) {
    return root.getColorAttribute(aTag);
  }

  @Override
  public Dimension getDimension(String aTag) {
    return root.getDimensionAttribute(aTag);
  }

  @Override
  public Point2D.Double getPoint(String aTag) {
    // The stored point is cast to Point2D.Double, with null passed as the second argument to
    // getPointAttribute.
    return (Point2D.Double) root.getPointAttribute(aTag, (Point2D) null);
  }

  @Override
  public Rectangle getRectangle(String aTag) {
    return root.getRectangleAttribute(aTag);
  }

}
