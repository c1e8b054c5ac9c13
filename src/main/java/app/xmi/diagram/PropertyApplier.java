/*
 * Reads the style properties stored under a view's properties child and applies them to a diagram
 * element. applyProperties turns each mdElement into a style object chosen by its elementClass,
 * keeps those whose readProperty succeeds, and only after all are read calls applyTo on each with
 * the full array, so every style can see the others. intToColor converts a packed RGB int into a
 * Color.
 */
package app.xmi.diagram;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.xmi.ModelXmiNames;
import v.style2.FontStyle;
import v.style2.ColorStyle;
import v.style2.ClassCompartmentStyle;
import v.style2.LinkLineStyle;
import v.style2.PropertyStyle;
import app.xml.XmlElement;
import xmi.diagram2.ModelDiagramImporter;

public class PropertyApplier implements ModelXmiNames {
  
  public static void applyProperties(XmlElement viewElem, DiagramElement dobj, ModelDiagramImporter importer) {
    XmlElement prop = viewElem.getChild("properties", 0);
    // A view without a properties child is left unchanged.
    if (prop == null) return;
    Iterator it = prop.childrenNamed("mdElement");
    if (it != null) {
      Collection propList = new ArrayList();
      while (it.hasNext()) {
        prop = (XmlElement)it.next();
        // Element classes other than the four checked below are ignored.
        String clazz = prop.getAttribute("elementClass", (String)null);
        if ("FontProperty".equals(clazz)) {
          FontStyle fstyle = new FontStyle();
          if (fstyle.readProperty(prop, dobj, importer)) {
            propList.add(fstyle);
          }
        }
        else if ("ColorProperty".equals(clazz)) {
          ColorStyle cstyle = new ColorStyle();
          if (cstyle.readProperty(prop, dobj, importer)) {
            propList.add(cstyle);
          }
        }
        else if ("BooleanProperty".equals(clazz)) {
          ClassCompartmentStyle cstyle = new ClassCompartmentStyle();
          if (cstyle.readProperty(prop, dobj, importer)) {
            propList.add(cstyle);
          }
        }
        else if ("ChoiceProperty".equals(clazz)) {
          LinkLineStyle cstyle = new LinkLineStyle();
          if (cstyle.readProperty(prop, dobj, importer)) {
            propList.add(cstyle);
          }
        }
      }
      int noti = propList.size();
      if (noti > 0) {
        PropertyStyle[] props = new PropertyStyle[noti];
        propList.toArray(props);
        for (int i = 0; i < noti; i++) {
          props[i].applyTo(dobj, props);
        }
      }
    }
  }

  /**
   * Uses the low 24 bits as red, green and blue bytes and ignores the top byte: 0x336699 gives red
   * 51, green 102, blue 153.
   */
  public static Color intToColor(int intValue) {
    return new Color((intValue >> 16) & 0xFF, (intValue >> 8) & 0xFF, intValue & 0xFF);
  }

}
