/*
 * Indexes the elements of one defs element by id and holds its style sheet. The element
 * constructor builds a CssStyleSheet only when exactly one style element lies anywhere below the
 * defs; with none or several, getStyle returns null. The parent-only constructor leaves index and
 * style null until the setters fill them.
 */
package svg.paint;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Defs extends SvgElement {

  private ElementMap index = null;
  private CssStyleSheet style = null;

  public Defs(Element def, SvgElement parent) {
    super(def, parent);
    index = new ElementMap();
    NodeList nl = def.getElementsByTagName("style");
    if (nl.getLength() == 1) {
      style = new CssStyleSheet((Element) nl.item(0), this);
    }
    collectIds(def.getChildNodes());
  }

  public Defs(SvgRoot parent) {
    super(parent);
  }

  /**
   * Top-level elements are listed in order, and the contents of each g go in front of the whole
   * list: for children x and g, with g holding a, the order is a, x, g. On a repeated id the
   * earliest listed element keeps it, and later ones have their id attribute removed from the DOM.
   */
  private void collectIds(NodeList nodes) {
    index = new ElementMap();
    Vector elems = new Vector();
    for (int i = 0; i < nodes.getLength(); ++i) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        Element e = (Element) nodes.item(i);
        elems.add(e);
        if (e.getNodeName().equals("g")) {
          collectElements(elems, e.getChildNodes());
        }
      }
    }

    for (int i = 0; i < elems.size(); ++i) {
      Element e = (Element) elems.elementAt(i);
      if (!e.getAttribute("id").equals("")) {
        String id = e.getAttribute("id");
        if (index.containsElement(id)) {
          e.removeAttribute("id");
          continue;
        }
        index.putElement(id, e);
      }
    }
  }

  /**
   * Walks the children last to first, inserting each at the front, so siblings keep document order
   * and a nested g's contents end up ahead of that g.
   */
  private void collectElements(Vector elems, NodeList nodes) {
    for (int i = nodes.getLength() - 1; i >= 0; --i) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        Element e = (Element) nodes.item(i);
        elems.insertElementAt(e, 0);
        if (e.getNodeName().equals("g")) {
          collectElements(elems, e.getChildNodes());
        }
      }
    }
  }

  public void setIndex(ElementMap index) {
    this.index = index;
  }

  public ElementMap getIndex() {
    return index;
  }

  public CssStyleSheet getStyle() {
    return style;
  }

  public void setStyle(CssStyleSheet s) {
    style = s;
  }
}
