package app.diagram7;

import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;
import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Data structure for a connector element.
 */
public class DiagramNode {

  /**
   * Line descriptor object
   *
   */
  private BasicStroke stroke = new BasicStroke(1.0f);

  /**
   * Default ctor
   */
  public DiagramNode() { }

  /**
   * Used by NodeOrderComparator, with higher levels sorted first.
   */
  private int level = 0;

  /**
   * Increment the level by 1.
   */
  public void incrementLevel() {
    // For example, a level of 2 becomes 3.
    this.setLevel(getLevel() + 1);
  }

  /**
   * @param level the level to set
   */
  public void setLevel(int level) {
    this.level = level;
  }

  /**
   * @return the level
   */
  public int getLevel() {
    return level;
  }

  /**
   * Copies the stroke, color, thickness, name and order, and deep copies the anchors when they are
   * not null. The level is not copied, so the copy starts at 0.
   */
  public DiagramNode copy() {
    DiagramNode newNode = new DiagramNode();
    // The stroke reference is shared rather than copied.
    newNode.setStroke(getStroke());
    Style2 startAnchor = getStartAnchor();
    if (startAnchor != null) {
      // The anchor is copied so that editing the new node's anchor leaves this one untouched.
      startAnchor = startAnchor.copy();
    }
    newNode.setStartAnchor(startAnchor);
    Style2 endAnchor = getEndAnchor();
    if (endAnchor != null) {
      endAnchor = endAnchor.copy();
    }
    newNode.setEndAnchor(endAnchor);
    newNode.setColor(getColor());
    newNode.setThickness(getThickness());
    newNode.setName(getName());
    newNode.setOrder(getOrder());
    return newNode;
  }

  /**
   * Name of this node.
   */
  private String name = null;

  public String getName() {
      return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
      this.name = name;
  }

  /**
   * Order value of this node.
   */
  private int order = 0;

  /**
   * Color of this node.
   */
  private Color color = Color.black;

  /**
   * Line thickness.
   */
  private float thickness = 1;

  /**
   * Start and end anchors.
   */
  private Style2 startAnchor = null;
  private Style2 endAnchor = null;

  public Style2 getStartAnchor() {
    return startAnchor;
  }

  public void setStartAnchor(Style2 startAnchor) {
    this.startAnchor = startAnchor;
  }

  public Style2 getEndAnchor() {
    return endAnchor;
  }

  public void setEndAnchor(Style2 endAnchor) {
    this.endAnchor = endAnchor;
  }

  /**
   * Setter for Color
   */
  public void setColor(Color newColor) {
    this.color = newColor;
  }

  /**
   * Getter for Color
   */
  public Color getColor() {
    return color;
  }

  /**
   * Setter for Thickness
   */
  public void setThickness(float newThickness) {
    this.thickness = newThickness;
  }

  /**
   * Getter for Thickness
   */
  public float getThickness( ) { 
    return thickness;
  }

  /**
   * Setter for Stroke
   */
  public void setStroke(BasicStroke newStroke) {
    this.stroke = newStroke;
  }

  /**
   * Getter for Stroke
   */
  public BasicStroke getStroke() {
    return stroke;
  }


  /**
   * Return the order value.
   */
  public int getOrder() {
    return order;
  }

  /**
   * Set the order value.
   */
  public void setOrder(int nodeIdx) {
    // Stores any int without a range check.
    this.order = nodeIdx;
  }

  /**
   * Create an Iterator over the stored connector nodes,
   * sorted by level descending, then by name.
   *
   * @return an Iterator of DiagramNode objects
   */
  public static Iterator nodesInOrder() {
    List nodes = null;
    UserPreferences appPersist
      = OptionsRegistry.getInstance().getApplicationPersist();
    // Used only as the initial capacity and to skip the sort; the number of nodes added comes from
    // the array length.
    int nbr = appPersist.getConnectorStructCount();
    nodes = new ArrayList(nbr);
    DiagramNode[] jNodes = appPersist.getConnectorStructs();
    for (int ii = 0; ii < jNodes.length; ii++) {
      nodes.add(jNodes[ii]);
    }
    // Zero or one node is already in order.
    if (nbr > 1) {
      // sort by level descending, then by name
      Collections.sort(nodes, new NodeOrderComparator());
    }
    return nodes.iterator();
  }

}
