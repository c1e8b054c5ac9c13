/*
 * Holds six layout settings: an overlap flag, a compactness factor, a minimal edge length, child
 * and root wedge sizes, and a root node policy code. It writes and reads them as XML child
 * elements named by the key constants. Each setter fires a property change event under its key,
 * boxing the old and new values, and only the policy setter also checks its range. readFrom
 * assigns the fields directly, keeps a field's current value when its element is absent, and fires
 * no events.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/** XML-bound layout preferences that report changes as property change events. */
public class LayoutPreferences2 extends XmlBoundBean {

  public static final boolean DEFAULT_ALLOW_OVERLAPS = false;
  /**
   * Each key names both the change event and the XML element, so changing a key changes the saved
   * format.
   */
  public static final String ALLOW_OVERLAPS_KEY = "AllowOverlaps";

  public static final float DEFAULT_COMPACTNESS_FACTOR = 0.5F;
  public static final String COMPACTNESS_FACTOR_KEY = "CompactnessFactor";

  public static final int DEFAULT_MINIMAL_EDGE_LENGTH = 50;
  public static final String MINIMAL_EDGE_LENGTH_KEY = "MinimalEdgeLength";

  public static final int DEFAULT_PREFERRED_CHILD_WEDGE = 50;
  public static final String PREFERRED_CHILD_WEDGE_KEY = "PreferredChildWedge";

  public static final int DEFAULT_PREFERRED_ROOT_WEDGE = 50;
  public static final String PREFERRED_ROOT_WEDGE_KEY = "PreferredRootWedge";

  /**
   * Root node policy codes 0 to 2. The default selects code 2, and setRootNodePolicy logs any
   * other value.
   */
  public static final byte ROOT_NODE_POLICY_0 = 0;
  public static final byte ROOT_NODE_POLICY_1 = 1;
  public static final byte ROOT_NODE_POLICY_2 = 2;

  public static final byte DEFAULT_ROOT_NODE_POLICY = ROOT_NODE_POLICY_2;

  public static final String ROOT_NODE_POLICY_KEY = "RootNodePolicy";

  public LayoutPreferences2() {
    super();
  }

  private boolean allowOverlaps = LayoutPreferences2.DEFAULT_ALLOW_OVERLAPS;

  public void setAllowOverlaps(boolean allowOverlaps) {
    boolean oldAllowOverlaps = this.allowOverlaps;
    this.allowOverlaps = allowOverlaps;
    firePropertyChange(LayoutPreferences2.ALLOW_OVERLAPS_KEY, Boolean.valueOf(oldAllowOverlaps), Boolean.valueOf(allowOverlaps));
  }

  public boolean getAllowOverlaps() {
    return allowOverlaps;
  }

  private float compactnessFactor = LayoutPreferences2.DEFAULT_COMPACTNESS_FACTOR;

  /**
   * Any float is stored and broadcast, including negative values or NaN. Like the other non-policy
   * setters, it enforces no range.
   */
  public void setCompactnessFactor(float compactnessFactor) {
    float oldCompactnessFactor = this.compactnessFactor;
    this.compactnessFactor = compactnessFactor;
    firePropertyChange(LayoutPreferences2.COMPACTNESS_FACTOR_KEY, new Float(oldCompactnessFactor), new Float(compactnessFactor));
  }

  public float getCompactnessFactor() {
    return compactnessFactor;
  }

  private int minimalEdgeLength = LayoutPreferences2.DEFAULT_MINIMAL_EDGE_LENGTH;

  /**
   * Any int is accepted, including zero and negative lengths. The old and new values are boxed for
   * the event.
   */
  public void setMinimalEdgeLength(int minimalEdgeLength) {
    int oldMinimalEdgeLength = this.minimalEdgeLength;
    this.minimalEdgeLength = minimalEdgeLength;
    firePropertyChange(LayoutPreferences2.MINIMAL_EDGE_LENGTH_KEY, new Integer(oldMinimalEdgeLength), new Integer(minimalEdgeLength));
  }

  public int getMinimalEdgeLength() {
    return minimalEdgeLength;
  }

  private int preferredChildWedge = LayoutPreferences2.DEFAULT_PREFERRED_CHILD_WEDGE;

  public void setPreferredChildWedge(int preferredChildWedge) {
    int oldPreferredChildWedge = this.preferredChildWedge;
    this.preferredChildWedge = preferredChildWedge;
    firePropertyChange(LayoutPreferences2.PREFERRED_CHILD_WEDGE_KEY, new Integer(oldPreferredChildWedge), new Integer(preferredChildWedge));
  }

  public int getPreferredChildWedge() {
    return preferredChildWedge;
  }

  private int preferredRootWedge = LayoutPreferences2.DEFAULT_PREFERRED_ROOT_WEDGE;

  public void setPreferredRootWedge(int preferredRootWedge) {
    int oldPreferredRootWedge = this.preferredRootWedge;
    this.preferredRootWedge = preferredRootWedge;
    firePropertyChange(LayoutPreferences2.PREFERRED_ROOT_WEDGE_KEY, new Integer(oldPreferredRootWedge), new Integer(preferredRootWedge));
  }

  public int getPreferredRootWedge() {
    return preferredRootWedge;
  }

  private byte rootNodePolicy = LayoutPreferences2.DEFAULT_ROOT_NODE_POLICY;

  /**
   * Stores and fires before validating, so an unknown code such as 5 is kept and broadcast. It is
   * then only logged with this object and the key.
   */
  public void setRootNodePolicy(byte rootNodePolicy) {
    byte oldRootNodePolicy = this.rootNodePolicy;
    this.rootNodePolicy = rootNodePolicy;
    firePropertyChange(LayoutPreferences2.ROOT_NODE_POLICY_KEY, new Byte(oldRootNodePolicy), new Byte(rootNodePolicy));
    boolean valid = false;
    valid = valid || (ROOT_NODE_POLICY_0 == rootNodePolicy);
    valid = valid || (ROOT_NODE_POLICY_1 == rootNodePolicy);
    valid = valid || (ROOT_NODE_POLICY_2 == rootNodePolicy);
    valid = valid || (DEFAULT_ROOT_NODE_POLICY == rootNodePolicy);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+LayoutPreferences2.ROOT_NODE_POLICY_KEY);
    }
  }

  public byte getRootNodePolicy() {
    return rootNodePolicy;
  }

  /**
   * The boolean and float go through setAttribute and the ints through setIntAttribute. The policy
   * byte is widened to short, which keeps its sign.
   */
  @Override
  public void writeTo(XmlElement xmlOutput) {
    boolean allowOverlapsValue = allowOverlaps;
    xmlOutput.addElement(LayoutPreferences2.ALLOW_OVERLAPS_KEY).setAttribute("value", allowOverlapsValue);
    float compactnessFactorValue = compactnessFactor;
    xmlOutput.addElement(LayoutPreferences2.COMPACTNESS_FACTOR_KEY).setAttribute("value", compactnessFactorValue);
    int minimalEdgeLengthValue = minimalEdgeLength;
    xmlOutput.addElement(LayoutPreferences2.MINIMAL_EDGE_LENGTH_KEY).setIntAttribute("value", minimalEdgeLengthValue);
    int preferredChildWedgeValue = preferredChildWedge;
    xmlOutput.addElement(LayoutPreferences2.PREFERRED_CHILD_WEDGE_KEY).setIntAttribute("value", preferredChildWedgeValue);
    int preferredRootWedgeValue = preferredRootWedge;
    xmlOutput.addElement(LayoutPreferences2.PREFERRED_ROOT_WEDGE_KEY).setIntAttribute("value", preferredRootWedgeValue);
    byte rootNodePolicyValue = rootNodePolicy;
    xmlOutput.addElement(LayoutPreferences2.ROOT_NODE_POLICY_KEY).setAttribute("value", (short) rootNodePolicyValue);

  }

  /**
   * Each value falls back to the current field when its element is missing, and the current field
   * is also passed as the attribute fallback.
   */
  @Override
  public void readFrom(XmlElement xmlInput) {
    boolean allowOverlapsValue = allowOverlaps;
    XmlElement allowOverlapsElement = xmlInput.getElement(LayoutPreferences2.ALLOW_OVERLAPS_KEY, 0);
    if (allowOverlapsElement != null) {
      allowOverlapsValue = allowOverlapsElement.getAttribute("value", allowOverlaps);
    }
    allowOverlaps = allowOverlapsValue;
    float compactnessFactorValue = compactnessFactor;
    XmlElement compactnessFactorElement = xmlInput.getElement(LayoutPreferences2.COMPACTNESS_FACTOR_KEY, 0);
    if (compactnessFactorElement != null) {
      compactnessFactorValue = compactnessFactorElement.getAttribute("value", compactnessFactor);
    }
    compactnessFactor = compactnessFactorValue;
    int minimalEdgeLengthValue = minimalEdgeLength;
    XmlElement minimalEdgeLengthElement = xmlInput.getElement(LayoutPreferences2.MINIMAL_EDGE_LENGTH_KEY, 0);
    if (minimalEdgeLengthElement != null) {
      minimalEdgeLengthValue = minimalEdgeLengthElement.getIntAttribute("value", minimalEdgeLength);
    }
    minimalEdgeLength = minimalEdgeLengthValue;
    int preferredChildWedgeValue = preferredChildWedge;
    XmlElement preferredChildWedgeElement = xmlInput.getElement(LayoutPreferences2.PREFERRED_CHILD_WEDGE_KEY, 0);
    if (preferredChildWedgeElement != null) {
      preferredChildWedgeValue = preferredChildWedgeElement.getIntAttribute("value", preferredChildWedge);
    }
    preferredChildWedge = preferredChildWedgeValue;
    int preferredRootWedgeValue = preferredRootWedge;
    XmlElement preferredRootWedgeElement = xmlInput.getElement(LayoutPreferences2.PREFERRED_ROOT_WEDGE_KEY, 0);
    if (preferredRootWedgeElement != null) {
      preferredRootWedgeValue = preferredRootWedgeElement.getIntAttribute("value", preferredRootWedge);
    }
    preferredRootWedge = preferredRootWedgeValue;
    byte rootNodePolicyValue = rootNodePolicy;
    XmlElement rootNodePolicyElement = xmlInput.getElement(LayoutPreferences2.ROOT_NODE_POLICY_KEY, 0);
    if (rootNodePolicyElement != null) {
      // Narrowed to byte without the setter's check, so a saved 258 loads as 2. An unknown code is
      // accepted with no log entry.
      rootNodePolicyValue = (byte) rootNodePolicyElement.getIntAttribute("value", rootNodePolicy);
    }
    rootNodePolicy = rootNodePolicyValue;
  }
}
