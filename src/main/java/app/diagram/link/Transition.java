/*
 * A connector for the table layout, adding a width and height, an x offset, table spacing and an
 * array of link containers. Its constructor replaces Connector's segment length of 120 with 110
 * and sets the line height to 40, its default.
 */
package app.diagram.link;

public class Transition extends Connector {

  public Transition(int id){

    super(id);
    setSegmentLength(110);
  	setLineHeight(40);

  }

  public LinkContainer[] getContainers(){ return containers; }
  public void setContainers(LinkContainer[] value){ containers = value; }

  public int getOffsetX(){ return offsetX; }
  public void setOffsetX(int value){ offsetX = value; }

  public int getWidth(){ return width; }
  public void setWidth(int value){ width = value; }

  public int getHeight(){ return height; }
  public void setHeight(int value){ height = value; }

  /** The table layout's extra left offset of the ends, the y its containers start at and the gap between them. */
  public int getExtraOffset(){ return extraOffset; }
  public void setExtraOffset(int value){ extraOffset = value; }
  public int getTopOffset(){ return topOffset; }
  public void setTopOffset(int value){ topOffset = value; }
  public int getRowGap(){ return rowGap; }
  public void setRowGap(int value){ rowGap = value; }

  /**
   * Table layout defaults: no extra left offset, containers starting at y 120 with no gap between
   * them, a size of 100 by 120 and no x offset.
   */
  private int extraOffset = 0;
  private int topOffset = 120;
  private int rowGap = 0;
  private int width = 100;
  private int offsetX = 0;
  private int height = 120;

  /**
   * Null until setContainers runs.
   */
  private LinkContainer[] containers = null;

}
