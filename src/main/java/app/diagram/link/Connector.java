package app.diagram.link;

import app.diagram.element2.Property2;

/**
 * A connector with label, marker and segment sizes, plus source and target elements.
 */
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
   * Array getters return the stored reference, or null when nothing is set.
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
   * Defaults: 40 by 40 markers, 120 long segments, a 20 by 50 label set 20 away.
   */
  private int markerWidth = 40;
  private int markerHeight = 40;

  private int segmentLength = 120;

  private int labelWidth = 20;
  private int labelHeight = 50;
  private int offset = 20;
  
  private int lineHeight = 40;

  private Property2[] sourceElements = null;
  private Property2[] targetElements = null;
  
  private NamedLink[] links = null;

}
