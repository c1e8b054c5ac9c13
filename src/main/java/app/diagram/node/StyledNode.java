/*
 * A node element holding the sizes a compartment layout reads: overall, header and body sizes,
 * margins, a layout mode with its spacing and gap, and five property arrays (properties,
 * operations, associations, parts and ports). The compartment-specific spacing and gap getters all
 * return the one shared spacing or gap. All fields are plain, with nothing checked or derived, and
 * the arrays start null.
 */
package app.diagram.node;

import app.diagram.element2.Property2;

public class StyledNode extends BaseNode {


  public StyledNode(int id){
    super(id);
  }

  public int getWidth(){ return width; }
  public int getHeaderWidth(){ return headerWidth; }
  public int getBodyWidth(){ return bodyWidth; }
  public int getMarginX(){ return marginX; }

  public int getHeight(){ return height; }
  public int getHeaderHeight(){ return headerHeight; }
  public int getMarginY(){ return marginY; }

  /**
   * 1 where a layout of its compartments lays out the whole diagram instead; 0, the default, where
   * its compartment boxes are placed in rows, spacing apart within a row and gap apart between rows.
   */
  public int getLayoutMode(){ return layoutMode; }
  public void setLayoutMode(int value){ layoutMode = value; }
  public int getSpacing(){ return spacing; }
  public int getGap(){ return gap; }
  /**
   * These seven getters read through getSpacing and getGap. The class has no setter for spacing or
   * gap, so both stay 10 here; a subclass that overrides getSpacing or getGap changes all seven at
   * once.
   */
  public int getAttributeSpacing(){ return getSpacing(); }
  public int getInternalSpacing(){ return getSpacing(); }
  public int getOperationSpacing(){ return getSpacing(); }
  public int getConnectionSpacing(){ return getSpacing(); }
  public int getAttributeGap(){ return getGap(); }
  public int getInternalGap(){ return getGap(); }
  public int getOperationGap(){ return getGap(); }

  public void setWidth(int value){ width = value; }
  public void setHeaderWidth(int value){ headerWidth = value; }
  public void setBodyWidth(int value){ bodyWidth = value; }
  public void setMarginX(int value){ marginX = value; }

  public void setHeight(int value){ height = value; }
  public void setHeaderHeight(int value){ headerHeight = value; }
  public void setMarginY(int value){ marginY = value; }

  public Property2[] getProperties(){ return properties; }
  public Property2[] getOperations(){ return operations; }
  public Property2[] getAssociations(){ return associations; }
  public Property2[] getParts(){ return parts; }
  public Property2[] getPorts(){ return ports; }

  public void setProperties(Property2[] value){ properties = value; }
  public void setOperations(Property2[] value){ operations = value; }
  public void setAssociations(Property2[] value){ associations = value; }
  public void setParts(Property2[] value){ parts = value; }
  public void setPorts(Property2[] value){ ports = value; }

  /**
   * Defaults to 0, placement in rows; with spacing 10, three boxes of width w in one row span 3w +
   * 20.
   */
  private int layoutMode;
  private int spacing = 10;
  private int gap = 10;
  /**
   * Default size 100 by 40.
   */
  private int width = 100;
  private int height = 40;

  /**
   * Margins default to 50 across and 40 down.
   */
  private int marginX = 50;
  private int marginY = 40;

  /**
   * Header defaults to 50 by 40, and the body below to width 50.
   */
  private int headerWidth = 50;
  private int headerHeight = 40;

  private int bodyWidth = 50;

  /**
   * All five arrays are null until set, so readers must handle null.
   */
  private Property2[] properties = null;
  private Property2[] ports = null;
  private Property2[] operations = null;
  private Property2[] parts = null;
  private Property2[] associations = null;


}
