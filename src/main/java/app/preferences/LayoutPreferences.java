/*
 * Holds the tuning options for an auto-layout run: compactness, determinism, a maximum duration,
 * node distances, edge length, a quality/time ratio and a scope code. Each setter stores the value
 * and reports the old and new values through firePropertyChange, with primitives boxed. writeTo
 * stores each option as a child element with a "value" attribute, and readFrom reads them back,
 * keeping the current value wherever an element or attribute is missing. No setter or loader
 * checks ranges, so any value passes through unchanged.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * stores Options used for an auto-layout operation.
 */
public class LayoutPreferences extends XmlBoundBean{

  /**
   * Each default initialises its field below, and each *_KEY string is both the event name and the
   * XML element name. readFrom spells these names as literals rather than using the constants.
   */
  public static final double DEFAULT_COMPACTNESS = 0.5d;
  
  public static final String COMPACTNESS_KEY = "Compactness";
  
  public static final boolean DEFAULT_DETERMINISTIC = false;
  
  public static final String DETERMINISTIC_KEY = "Deterministic";
  
  public static final long DEFAULT_MAXIMUM_DURATION = 300000L;
  
  public static final String MAXIMUM_DURATION_KEY = "MaximumDuration";
  
  public static final double DEFAULT_MINIMAL_NODE_DISTANCE = 40.0d;
  
  public static final String MINIMAL_NODE_DISTANCE_KEY = "MinimalNodeDistance";
  
  public static final boolean DEFAULT_NODE_OVERLAPS_ALLOWED = false;
  
  public static final String NODE_OVERLAPS_ALLOWED_KEY = "NodeOverlapsAllowed";
  
  public static final boolean DEFAULT_NODE_SIZE_AWARE = false;
  
  public static final String NODE_SIZE_AWARE_KEY = "NodeSizeAware";
  
  public static final double DEFAULT_PREFERRED_EDGE_LENGTH = 40.0d;
  
  public static final String PREFERRED_EDGE_LENGTH_KEY = "PreferredEdgeLength";
  
  public static final double DEFAULT_PREFERRED_MINIMAL_NODE_DISTANCE = 40.0d;
  
  public static final String PREFERRED_MINIMAL_NODE_DISTANCE_KEY = "PreferredMinimalNodeDistance";
  
  public static final double DEFAULT_QUALITY_TIME_RATIO = 0.6d;
  
  public static final String QUALITY_TIME_RATIO_KEY = "QualityTimeRatio";
  
  /**
   * Scope is stored as a byte code whose meaning is not defined here. It is written as a short and
   * cast back to a byte on load.
   */
  public static final byte DEFAULT_SCOPE = 0;
  
  public static final String SCOPE_KEY = "Scope";

  private double compactness = DEFAULT_COMPACTNESS;
  private boolean deterministic = DEFAULT_DETERMINISTIC;
  private long maximumDuration = DEFAULT_MAXIMUM_DURATION;
  private double minimalNodeDistance = DEFAULT_MINIMAL_NODE_DISTANCE;
  private boolean nodeOverlapsAllowed = DEFAULT_NODE_OVERLAPS_ALLOWED;
  private boolean nodeSizeAware = DEFAULT_NODE_SIZE_AWARE;
  private double preferredEdgeLength = DEFAULT_PREFERRED_EDGE_LENGTH;
  private double preferredMinimalNodeDistance = DEFAULT_PREFERRED_MINIMAL_NODE_DISTANCE;
  private double qualityTimeRatio = DEFAULT_QUALITY_TIME_RATIO;
  private byte scope = DEFAULT_SCOPE;
  
  /**
   * Same order as every other setter here: keep the old value, assign, then fire. A listener
   * reading getCompactness during the event sees the new value.
   */
  public void setCompactness(double compactness){
    double oldValue = this.compactness;
    this.compactness = compactness;
    firePropertyChange(COMPACTNESS_KEY, new  Double(oldValue), new  Double(compactness));
  }  

  /**
   * @return double the compactness of the layout
   */
  public double getCompactness(){
    return this.compactness;
  }    

  public void setDeterministic(boolean deterministic){
    boolean oldValue = this.deterministic;
    this.deterministic = deterministic;
    firePropertyChange(DETERMINISTIC_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(deterministic));
  }  

  /**
   * @return boolean whether the layout is deterministic
   */
  public boolean getDeterministic(){
    return this.deterministic;
  }    

  /**
   * The value is accepted as given, including zero or a negative number.
   */
  public void setMaximumDuration(long maximumDuration){
    long oldValue = this.maximumDuration;
    this.maximumDuration = maximumDuration;
    firePropertyChange(MAXIMUM_DURATION_KEY, new  Long(oldValue), new  Long(maximumDuration));
  }  

  /**
   * @return long the maximum duration of the layout
   */
  public long getMaximumDuration(){
    return this.maximumDuration;
  }    

  public void setMinimalNodeDistance(double minimalNodeDistance){
    double oldValue = this.minimalNodeDistance;
    this.minimalNodeDistance = minimalNodeDistance;
    firePropertyChange(MINIMAL_NODE_DISTANCE_KEY, new  Double(oldValue), new  Double(minimalNodeDistance));
  }  

  /**
   * minimal node distance that should be reflected on the graph.
   *
   * @return double
   */
  public double getMinimalNodeDistance(){
    return this.minimalNodeDistance;
  }    

  public void setNodeOverlapsAllowed(boolean nodeOverlapsAllowed){
    boolean oldValue = this.nodeOverlapsAllowed;
    this.nodeOverlapsAllowed = nodeOverlapsAllowed;
    firePropertyChange(NODE_OVERLAPS_ALLOWED_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(nodeOverlapsAllowed));
  }    

  /**
   * Whether or not to allow node overlaps.
   *
   * @return boolean
   */
  public boolean getNodeOverlapsAllowed(){
    return this.nodeOverlapsAllowed;
  }      

  public void setNodeSizeAware(boolean nodeSizeAware){
    boolean oldValue = this.nodeSizeAware;
    this.nodeSizeAware = nodeSizeAware;
    firePropertyChange(NODE_SIZE_AWARE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(nodeSizeAware));
  }  

  /**
   * Whether the layout is aware of the size of nodes.
   *
   * @return boolean
   */
  public boolean getNodeSizeAware(){
    return this.nodeSizeAware;
  }    

  public void setPreferredEdgeLength(double preferredEdgeLength){
    double oldValue = this.preferredEdgeLength;
    this.preferredEdgeLength = preferredEdgeLength;
    firePropertyChange(PREFERRED_EDGE_LENGTH_KEY, new  Double(oldValue), new  Double(preferredEdgeLength));
  }  

  /**
   * preferred default edge length that should be reflected on the graph.
   *
   * @return double
   */
  public double getPreferredEdgeLength(){
    return this.preferredEdgeLength;
  }    

  public void setPreferredMinimalNodeDistance(double preferredMinimalNodeDistance){
    double oldValue = this.preferredMinimalNodeDistance;
    this.preferredMinimalNodeDistance = preferredMinimalNodeDistance;
    firePropertyChange(PREFERRED_MINIMAL_NODE_DISTANCE_KEY, new  Double(oldValue), new  Double(preferredMinimalNodeDistance));
  }  

  /**
   * preferred minimal node distance that should be reflected on the graph.
   *
   * @return double
   */
  public double getPreferredMinimalNodeDistance(){
    return this.preferredMinimalNodeDistance;
  }    

  public void setQualityTimeRatio(double qualityTimeRatio){
    double oldValue = this.qualityTimeRatio;
    this.qualityTimeRatio = qualityTimeRatio;
    firePropertyChange(QUALITY_TIME_RATIO_KEY, new  Double(oldValue), new  Double(qualityTimeRatio));
  }  

  /**
   * the ratio between layout quality and time spent.
   *
   * @return double
   */
  public double getQualityTimeRatio(){
    return this.qualityTimeRatio;
  }    

  /**
   * No check is made on the code, so any byte is stored and announced.
   */
  public void setScope(byte scope){
    byte oldValue = this.scope;
    this.scope = scope;
    firePropertyChange(SCOPE_KEY, new  Byte(oldValue), new  Byte(scope));
  }  

  /**
   * what items should the algorithm take into account
   *
   * @return byte
   */
  public byte getScope(){
    return this.scope;
  }    

  /** do the actual writing to the XML */
  @Override
  public void writeTo(XmlElement xml){
    double compactness = this.compactness;
    xml.addChild(COMPACTNESS_KEY).setAttribute("value", compactness);
    boolean deterministic = this.deterministic;
    xml.addChild(DETERMINISTIC_KEY).setAttribute("value", deterministic);
    long maximumDuration = this.maximumDuration;
    xml.addChild(MAXIMUM_DURATION_KEY).setAttribute("value", maximumDuration);
    double minimalNodeDistance = this.minimalNodeDistance;
    xml.addChild(MINIMAL_NODE_DISTANCE_KEY).setAttribute("value", minimalNodeDistance);
    boolean nodeOverlapsAllowed = this.nodeOverlapsAllowed;
    xml.addChild(NODE_OVERLAPS_ALLOWED_KEY).setAttribute("value", nodeOverlapsAllowed);
    boolean nodeSizeAware = this.nodeSizeAware;
    xml.addChild(NODE_SIZE_AWARE_KEY).setAttribute("value", nodeSizeAware);
    double preferredEdgeLength = this.preferredEdgeLength;
    xml.addChild(PREFERRED_EDGE_LENGTH_KEY).setAttribute("value", preferredEdgeLength);
    double preferredMinimalNodeDistance = this.preferredMinimalNodeDistance;
    xml.addChild(PREFERRED_MINIMAL_NODE_DISTANCE_KEY).setAttribute("value", preferredMinimalNodeDistance);
    double qualityTimeRatio = this.qualityTimeRatio;
    xml.addChild(QUALITY_TIME_RATIO_KEY).setAttribute("value", qualityTimeRatio);
    byte scope = this.scope;
    xml.addChild(SCOPE_KEY).setAttribute("value", (short) scope);
  }

  /** do the actual reading from the XML */
  @Override
  public void readFrom(XmlElement xml){
    double compactness = this.compactness;
    XmlElement compactnessXml = xml.getChild("Compactness", 0);
    if(compactnessXml != null){
      compactness = compactnessXml.getAttribute("value", this.compactness);
    }
    this.compactness = compactness;
    boolean deterministic = this.deterministic;
    XmlElement deterministicXml = xml.getChild("Deterministic", 0);
    if(deterministicXml != null){
      deterministic = deterministicXml.getAttribute("value", this.deterministic);
    }
    this.deterministic = deterministic;
    long maximumDuration = this.maximumDuration;
    XmlElement maximumDurationXml = xml.getChild("MaximumDuration", 0);
    if(maximumDurationXml != null){
      maximumDuration = maximumDurationXml.getAttribute("value", this.maximumDuration);
    }
    this.maximumDuration = maximumDuration;
    double minimalNodeDistance = this.minimalNodeDistance;
    XmlElement minimalNodeDistanceXml = xml.getChild("MinimalNodeDistance", 0);
    if(minimalNodeDistanceXml != null){
      minimalNodeDistance = minimalNodeDistanceXml.getAttribute("value", this.minimalNodeDistance);
    }
    this.minimalNodeDistance = minimalNodeDistance;
    boolean nodeOverlapsAllowed = this.nodeOverlapsAllowed;
    XmlElement nodeOverlapsAllowedXml = xml.getChild("NodeOverlapsAllowed", 0);
    if(nodeOverlapsAllowedXml != null){
      nodeOverlapsAllowed = nodeOverlapsAllowedXml.getAttribute("value", this.nodeOverlapsAllowed);
    }
    this.nodeOverlapsAllowed = nodeOverlapsAllowed;
    boolean nodeSizeAware = this.nodeSizeAware;
    XmlElement nodeSizeAwareXml = xml.getChild("NodeSizeAware", 0);
    if(nodeSizeAwareXml != null){
      nodeSizeAware = nodeSizeAwareXml.getAttribute("value", this.nodeSizeAware);
    }
    this.nodeSizeAware = nodeSizeAware;
    double preferredEdgeLength = this.preferredEdgeLength;
    XmlElement preferredEdgeLengthXml = xml.getChild("PreferredEdgeLength", 0);
    if(preferredEdgeLengthXml != null){
      preferredEdgeLength = preferredEdgeLengthXml.getAttribute("value", this.preferredEdgeLength);
    }
    this.preferredEdgeLength = preferredEdgeLength;
    double preferredMinimalNodeDistance = this.preferredMinimalNodeDistance;
    XmlElement preferredMinimalNodeDistanceXml = xml.getChild("PreferredMinimalNodeDistance", 0);
    if(preferredMinimalNodeDistanceXml != null){
      preferredMinimalNodeDistance = preferredMinimalNodeDistanceXml.getAttribute("value", this.preferredMinimalNodeDistance);
    }
    this.preferredMinimalNodeDistance = preferredMinimalNodeDistance;
    double qualityTimeRatio = this.qualityTimeRatio;
    XmlElement qualityTimeRatioXml = xml.getChild("QualityTimeRatio", 0);
    if(qualityTimeRatioXml != null){
      qualityTimeRatio = qualityTimeRatioXml.getAttribute("value", this.qualityTimeRatio);
    }
    this.qualityTimeRatio = qualityTimeRatio;
    byte scope = this.scope;
    XmlElement scopeXml = xml.getChild("Scope", 0);
    if(scopeXml != null){
      // Narrowing cast: a stored 2 becomes 2, but a stored 258 wraps to 2 as well, since only the
      // low eight bits are kept.
      scope = (byte) scopeXml.getShortAttribute("value", this.scope);
    }
    this.scope = scope;
  }

}
