/*
 * A connector element holding the numbers a connector layout reads: label size and offset, line
 * height, marker size, segment length and a row layout's settings, plus the source and target
 * properties and the named links between them. Each member is a plain field with a getter and a
 * setter; nothing is checked or derived, and the arrays are kept by reference and start null.
 */
package app.diagram.link;

import app.diagram.element2.Property2;

public class Connector extends BaseConnector {


  public Connector(int id){
    super(id);
  }

  public int getLabelHeight(){ return this.labelHeight; }
  public int getLabelWidth(){ return this.labelWidth; }
  public int getOffset(){ return this.offset; }

  public void setLabelHeight(int value){ this.labelHeight = value; }
  public void setLabelWidth(int value){ this.labelWidth = value; }
  public void setOffset(int value){ this.offset = value; }

  /**
   * The arrays are returned as stored, so a change to one of their elements also changes this
   * connector.
   */
  public Property2[] getSourceElements(){ return sourceElements; }
  public NamedLink[] getLinks(){ return links; }
  public Property2[] getTargetElements(){ return targetElements; }

  public void setSourceElements(Property2[] value){ sourceElements = value; }
  public void setLinks(NamedLink[] value){ links = value; }
  public void setTargetElements(Property2[] value){ targetElements = value; }

  public int getLineHeight(){ return lineHeight; }
  public void setLineHeight(int value){ lineHeight = value; }

  public int getMarkerWidth(){ return markerWidth; }
  public int getMarkerHeight(){ return markerHeight; }

  public void setMarkerWidth(int value){ markerWidth = value; }
  public void setMarkerHeight(int value){ markerHeight = value; }

  public int getSegmentLength(){ return segmentLength; }
  public void setSegmentLength(int value){ segmentLength = value; }

  /**
   * The row layout's settings: the direction it runs in (1: from the left edge, else right of the
   * diagram's bounds), the margins, the gap between ends and between entries, the offsets of the
   * entries' row and of the first link lane, and the spacing of the lanes.
   */
  public int getDirection(){ return direction; }
  public void setDirection(int value){ direction = value; }
  public int getLeftMargin(){ return leftMargin; }
  public void setLeftMargin(int value){ leftMargin = value; }
  public int getTopMargin(){ return topMargin; }
  public void setTopMargin(int value){ topMargin = value; }
  public int getGap(){ return gap; }
  public void setGap(int value){ gap = value; }
  public int getEndOffset(){ return endOffset; }
  public void setEndOffset(int value){ endOffset = value; }
  public int getNextRowOffset(){ return nextRowOffset; }
  public void setNextRowOffset(int value){ nextRowOffset = value; }
  public int getEntryGap(){ return entryGap; }
  public void setEntryGap(int value){ entryGap = value; }
  public int getLaneOffset(){ return laneOffset; }
  public void setLaneOffset(int value){ laneOffset = value; }
  public int getLaneSpacing(){ return laneSpacing; }
  public void setLaneSpacing(int value){ laneSpacing = value; }

  /**
   * Row layout defaults: direction 1, so the row runs from the left edge; margins 50 left and 40
   * top; gap 10; end offset 20; next row offset 40; entry gap 10; first lane at offset 120, with
   * lanes 40 apart, so the lanes lie at 120, 160, 200 and onward.
   */
  private int direction = 1;
  private int leftMargin = 50;
  private int topMargin = 40;
  private int gap = 10;
  private int endOffset = 20;
  private int nextRowOffset = 40;
  private int entryGap = 10;
  private int laneOffset = 120;
  private int laneSpacing = 40;

  /**
   * By default a marker is a 40 by 40 box.
   */
  private int markerWidth = 40;
  private int markerHeight = 40;

  /**
   * Default 120; Transition's constructor lowers it to 110.
   */
  private int segmentLength = 120;

  /**
   * Label defaults: width 20, height 50, offset 20.
   */
  private int labelWidth = 20;
  private int labelHeight = 50;
  private int offset = 20;
  
  /**
   * Default 40; Transition's constructor sets the same value again.
   */
  private int lineHeight = 40;

  /**
   * Null until set, like links below; getters hand back null rather than an empty array.
   */
  private Property2[] sourceElements = null;
  private Property2[] targetElements = null;
  
  private NamedLink[] links = null;

}
