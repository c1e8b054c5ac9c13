/*
 * Keeps two optional lists of strings and saves them to and loads them from XML. Each list is
 * written as an element with one "content" child per entry, the entry held in its "value"
 * attribute. A null list writes nothing, so readFrom then leaves that list as it was.
 */
package app.preferences;

import app.xml.XmlElement;
import app.base2.XmlBoundBean;
import java.util.ArrayList;
import java.util.Iterator;

public class DiagramButtonPreferences extends XmlBoundBean {

  public static final String businessProcessButtonKey = "BusinessProcessDiagramButtonPersis";

  public static final String overviewButtonKey = "OverviewDiagramButtonPersis";

  // instance data

  private String[] businessProcessButtons = null;

  private String[] overviewButtons = null;

  /**
   * The array is kept by reference and the getter returns the same array, so changes made to it
   * elsewhere alter the stored list without any event.
   */
  public void setBusinessProcessButtons(String[] value) {
    String[] oldValue = businessProcessButtons;
    businessProcessButtons = value;
    firePropertyChange(businessProcessButtonKey, oldValue, value);
  }

  public String[] getBusinessProcessButtons() {
    return this.businessProcessButtons;
  }

  public void setOverviewButtons(String[] newValue) {
    String[] oldValue = overviewButtons;
    overviewButtons = newValue;
    firePropertyChange(overviewButtonKey, oldValue, newValue);
  }

  public String[] getOverviewButtons() {
    return this.overviewButtons;
  }

  // bean life cycle

  @Override
  public void writeTo(XmlElement out) {
    // An empty array still writes its element, with no children, and that reads back as an empty
    // array rather than null.
    if (businessProcessButtons != null) {
      XmlElement buttons = out.createChild(businessProcessButtonKey);
      for (String item : businessProcessButtons) {
        XmlElement action = buttons.createChild("content");
        action.setAttribute("value", item);
      }
    }
    if (overviewButtons != null) {
      XmlElement buttons = out.createChild(overviewButtonKey);
      for (String item : overviewButtons) {
        XmlElement action = buttons.createChild("content");
        action.setAttribute("value", item);
      }
    }
  }

  @Override
  public void readFrom(XmlElement in) {
    {
      // business process buttons
      XmlElement buttonsEle = in.getChild(businessProcessButtonKey, 0);
      if (buttonsEle != null) {
        ArrayList<String> al = new ArrayList<String>();
        Iterator actions = buttonsEle.getChildren("content");
        // With no content children, al stays empty and the list becomes a zero-length array.
        if (actions != null && actions.hasNext()) {
          while (actions.hasNext()) {
            String name = null;
            XmlElement action = (XmlElement) actions.next();
            if (action != null) {
              // A missing value attribute or a null element gives a null entry, so entries keep
              // their positions.
              name = action.getAttribute("value", (String) null);
            }
            al.add(name);
          }
        }
        businessProcessButtons = new String[al.size()];
        // Copying by index keeps the entry order the same as the XML order.
        for (int i = al.size() - 1; i >= 0; --i) {
          businessProcessButtons[i] = al.get(i);
        }
      }
    }
    {
      // overview buttons
      XmlElement buttonsEle = in.getChild(overviewButtonKey, 0);
      if (buttonsEle != null) {
        ArrayList<String> al = new ArrayList<String>();
        Iterator actions = buttonsEle.getChildren("content");
        if (actions != null && actions.hasNext()) {
          while (actions.hasNext()) {
            String name = null;
            XmlElement action = (XmlElement) actions.next();
            if (action != null) {
              name = action.getAttribute("value", (String) null);
            }
            al.add(name);
          }
        }
        // The previous array is replaced outright; entries set before reading are not merged.
        overviewButtons = new String[al.size()];
        for (int i = al.size() - 1; i >= 0; --i) {
          overviewButtons[i] = al.get(i);
        }
      }
    }
  }
}
