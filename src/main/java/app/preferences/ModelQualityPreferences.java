/*
 * Holds settings for model quality checking and its panel: on/off flags, an indicator display
 * level, a panel height, a three-way collapsed mode and an optional list of element filter
 * strings. Each setter stores its value and then reports the old and new value through the
 * inherited firePropertyChange, boxing numbers and booleans. writeTo writes one element per
 * setting with a "value" attribute. The exception is the filter list, which becomes "content"
 * children and is skipped when null. readFrom uses the same keys, keeps current values for missing
 * elements and assigns fields without firing events.
 */
package app.preferences;

import app.xml.XmlElement;
import app.base2.XmlBoundBean;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Iterator;

public class ModelQualityPreferences extends XmlBoundBean {

  /**
   * Each default constant is used by its field initializer, so changing a constant changes that
   * field's starting value.
   */
  public static final boolean defaultEnableModelQualityChecking = false;

  public static final String enableModelQualityCheckingKey = "EnableModelQualityChecking";

  public static final int defaultModelQualityIndicatorDisplayLevel = 50;

  public static final String modelQualityIndicatorDisplayLevelKey = "ModelQualityIndicatorDisplayLevel";

  public static final String modelElementFilterKey = "ModelElementFilter";

  public static final boolean defaultShowModelQualityPanel = false;

  public static final String showModelQualityPanelKey = "ShowModelQualityPanel";

  public static final int defaultModelQualityPanelHeight = 250;

  public static final String modelQualityPanelHeightKey = "ModelQualityPanelHeight";

  /**
   * These are the three accepted collapsed mode codes; setModelQualityPanelCollapsedMode logs any
   * other byte but still keeps it.
   */
  public static final byte collapsedModeFirst = 0;

  public static final byte collapsedModeSecond = 1;

  public static final byte collapsedModeThird = 2;

  public static final byte defaultCollapsedMode = collapsedModeFirst;

  public static final String modelQualityPanelCollapsedModeKey = "ModelQualityPanelCollapsedMode";

  public static final boolean defaultLinkWithDiagram = false;

  public static final String modelQualityPanelLinkWithDiagramKey = "ModelQualityPanelLinkWithDiagram";

  private boolean enableModelQualityChecking = defaultEnableModelQualityChecking;

  /**
   * The level starts at 50. Neither the setter nor readFrom checks its range, so any int is
   * stored.
   */
  private int modelQualityIndicatorDisplayLevel = defaultModelQualityIndicatorDisplayLevel;

  /**
   * Null means there is no filter list. writeTo then writes no element, and the field stays null
   * unless readFrom finds a ModelElementFilter element.
   */
  private String[] modelElementFilter = null;

  private boolean showModelQualityPanel = defaultShowModelQualityPanel;

  private int modelQualityPanelHeight = defaultModelQualityPanelHeight;

  private byte modelQualityPanelCollapsedMode = defaultCollapsedMode;

  private boolean modelQualityPanelLinkWithDiagram = defaultLinkWithDiagram;

  public void setEnableModelQualityChecking(boolean value) {
    boolean oldValue = enableModelQualityChecking;
    enableModelQualityChecking = value;
    firePropertyChange(enableModelQualityCheckingKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
  }

  public boolean getEnableModelQualityChecking() {
    return this.enableModelQualityChecking;
  }

  public void setModelQualityIndicatorDisplayLevel(int value) {
    int oldValue = modelQualityIndicatorDisplayLevel;
    modelQualityIndicatorDisplayLevel = value;
    // The event fires after the field is stored, so a listener that reads the getter sees the new
    // level.
    firePropertyChange(modelQualityIndicatorDisplayLevelKey, new Integer(oldValue), new Integer(value));
  }

  public int getModelQualityIndicatorDisplayLevel() {
    return this.modelQualityIndicatorDisplayLevel;
  }

  /**
   * The caller's array is stored without copying, and the getter returns that same array.
   */
  public void setModelElementFilter(String[] newValue) {
    String[] oldValue = modelElementFilter;
    modelElementFilter = newValue;
    firePropertyChange(modelElementFilterKey, oldValue, newValue);
  }

  public String[] getModelElementFilter() {
    return this.modelElementFilter;
  }

  public void setShowModelQualityPanel(boolean value) {
    boolean oldValue = showModelQualityPanel;
    showModelQualityPanel = value;
    firePropertyChange(showModelQualityPanelKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
  }

  public boolean getShowModelQualityPanel() {
    return this.showModelQualityPanel;
  }

  public void setModelQualityPanelHeight(int value) {
    int oldValue = modelQualityPanelHeight;
    modelQualityPanelHeight = value;
    // The height has no lower or upper bound here; for example, 0 or a negative value is stored
    // and written as given.
    firePropertyChange(modelQualityPanelHeightKey, new Integer(oldValue), new Integer(value));
  }

  public int getModelQualityPanelHeight() {
    return this.modelQualityPanelHeight;
  }

  /**
   * The value is stored and reported before it is checked. For example, 3 is kept and fires an
   * event before the log entry.
   */
  public void setModelQualityPanelCollapsedMode(byte value) {
    byte oldValue = modelQualityPanelCollapsedMode;
    modelQualityPanelCollapsedMode = value;
    firePropertyChange(modelQualityPanelCollapsedModeKey, new Byte(oldValue), new Byte(value));
    // The value counts as valid only if it is 0, 1 or 2, the values of the three collapsed mode
    // constants.
    boolean validValue = false;
    if (collapsedModeFirst == value) {
      validValue = true;
    }
    if (collapsedModeSecond == value) {
      validValue = true;
    }
    if (collapsedModeThird == value) {
      validValue = true;
    }
    if (collapsedModeFirst == value) {
      validValue = true;
    }
    if (!validValue) {
      // Logging is the only reaction; no exception reaches the caller.
      Logger.log("unknown setting on VPPreference: " + this + ".ModelQualityPanelCollapsedMode");
    }
  }

  public byte getModelQualityPanelCollapsedMode() {
    return this.modelQualityPanelCollapsedMode;
  }

  public void setModelQualityPanelLinkWithDiagram(boolean value) {
    boolean oldValue = modelQualityPanelLinkWithDiagram;
    modelQualityPanelLinkWithDiagram = value;
    firePropertyChange(modelQualityPanelLinkWithDiagramKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
  }

  public boolean getModelQualityPanelLinkWithDiagram() {
    return this.modelQualityPanelLinkWithDiagram;
  }

  // bean life cycle

  @Override
  public void writeTo(XmlElement out) {
    {
      boolean value = enableModelQualityChecking;
      XmlElement bean = out.createChild(enableModelQualityCheckingKey);
      bean.setAttribute("value", value);
    }
    {
      int value = modelQualityIndicatorDisplayLevel;
      XmlElement bean = out.createChild(modelQualityIndicatorDisplayLevelKey);
      // Ints use setIntAttribute here and getIntAttribute in readFrom. The byte mode is widened to
      // short for setAttribute and read back through getIntAttribute.
      bean.setIntAttribute("value", value);
    }
    {
      // A null filter writes nothing. An empty array writes an element with no children, and that
      // reads back as a zero-length array.
      if (modelElementFilter != null) {
        XmlElement filters = out.createChild(modelElementFilterKey);
        for (String filter : modelElementFilter) {
          XmlElement entry = filters.createChild("content");
          entry.setAttribute("value", filter);
        }
      }
    }
    {
      boolean value = showModelQualityPanel;
      XmlElement bean = out.createChild(showModelQualityPanelKey);
      bean.setAttribute("value", value);
    }
    {
      int value = modelQualityPanelHeight;
      XmlElement bean = out.createChild(modelQualityPanelHeightKey);
      bean.setIntAttribute("value", value);
    }
    {
      byte value = modelQualityPanelCollapsedMode;
      XmlElement bean = out.createChild(modelQualityPanelCollapsedModeKey);
      bean.setAttribute("value", (short) value);
    }
    {
      boolean value = modelQualityPanelLinkWithDiagram;
      XmlElement bean = out.createChild(modelQualityPanelLinkWithDiagramKey);
      bean.setAttribute("value", value);
    }
  }

  @Override
  public void readFrom(XmlElement in) {
    {
      // Each block falls back to the current field value, so a missing element leaves the setting
      // unchanged.
      boolean value = enableModelQualityChecking;
      XmlElement bean = in.getChild(enableModelQualityCheckingKey, 0);
      if (bean != null) {
        value = bean.getAttribute("value", enableModelQualityChecking);
      }
      enableModelQualityChecking = value;
    }
    {
      int value = modelQualityIndicatorDisplayLevel;
      XmlElement bean = in.getChild(modelQualityIndicatorDisplayLevelKey, 0);
      if (bean != null) {
        value = bean.getIntAttribute("value", modelQualityIndicatorDisplayLevel);
      }
      modelQualityIndicatorDisplayLevel = value;
    }
    {
      XmlElement filters = in.getChild(modelElementFilterKey, 0);
      if (filters != null) {
        ArrayList<String> al = new ArrayList<String>();
        Iterator elements = filters.getChildren("content");
        if (elements != null && elements.hasNext()) {
          while (elements.hasNext()) {
            String name = null;
            XmlElement element = (XmlElement) elements.next();
            if (element != null) {
              // A missing value attribute or a null element becomes a null entry, so positions
              // match the XML.
              name = element.getAttribute("value", (String) null);
            }
            al.add(name);
          }
        }
        modelElementFilter = new String[al.size()];
        // Filling by index from the end keeps the XML order.
        for (int i = al.size() - 1; i >= 0; --i) {
          modelElementFilter[i] = al.get(i);
        }
      }
    }
    {
      boolean value = showModelQualityPanel;
      XmlElement bean = in.getChild(showModelQualityPanelKey, 0);
      if (bean != null) {
        value = bean.getAttribute("value", showModelQualityPanel);
      }
      showModelQualityPanel = value;
    }
    {
      int value = modelQualityPanelHeight;
      XmlElement bean = in.getChild(modelQualityPanelHeightKey, 0);
      if (bean != null) {
        value = bean.getIntAttribute("value", modelQualityPanelHeight);
      }
      modelQualityPanelHeight = value;
    }
    {
      byte value = modelQualityPanelCollapsedMode;
      XmlElement bean = in.getChild(modelQualityPanelCollapsedModeKey, 0);
      if (bean != null) {
        // The value is cast to byte without the collapsed mode check. For example, 258 in the file
        // becomes 2 (258 - 256), and an unknown code like 7 is stored without a log entry.
        value = (byte) bean.getIntAttribute("value", modelQualityPanelCollapsedMode);
      }
      modelQualityPanelCollapsedMode = value;
    }
    {
      boolean value = modelQualityPanelLinkWithDiagram;
      XmlElement bean = in.getChild(modelQualityPanelLinkWithDiagramKey, 0);
      if (bean != null) {
        value = bean.getAttribute("value", modelQualityPanelLinkWithDiagram);
      }
      // The field is assigned directly, so none of the values loaded here produce change events.
      modelQualityPanelLinkWithDiagram = value;
    }
  }
}
