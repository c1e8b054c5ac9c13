/*
 * Builds one diagram object from its element: the caller's XMI id and caption, the initString
 * attribute (empty when absent), the name of the first engine child, and a Lifeline read from that
 * engine. Bounds are not in the element; they stay null until setBounds is called.
 */
package netbeans.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlElement;

public class DiagramObject {

  public DiagramObject(String xmiId, String caption, XmlElement element) {
    this.xmiId = xmiId;
    this.caption = caption;
    this.initString = element.getAttribute("initString", "");

    XmlElement engine = element.getChild("engine", 0);
    if (engine != null)
      this.engineName = engine.getAttribute("name", (String)null);
    else
      this.engineName = null;

    // Use the first compartment that holds a lifeline.
    Lifeline lifeline = null;
    // The engine child is looked up again here; when there is none, both engineName and lifeline
    // stay null.
    XmlElement engineElem = element.getChild("engine", 0);
    if (engineElem != null) {
      Iterator compIt = engineElem.getChildren("compartment");
      while (compIt.hasNext()) {
        XmlElement compElem = (XmlElement)compIt.next();
        XmlElement lifelineElem = compElem.getChild("Lifeline", 0);
        if (lifelineElem != null) {
          boolean destroyed = lifelineElem.getBooleanAttribute("isDestroyed", false);
          Collection activationBars = new ArrayList();
          Iterator barIt = lifelineElem.getChildren("ActivationBar");
          while (barIt.hasNext()) {
            XmlElement barElem = (XmlElement)barIt.next();
            // Every ActivationBar child becomes one bar in document order, with nothing filtered
            // out.
            ActivationBar bar = new ActivationBar(barElem);
            activationBars.add(bar);
          }
          ActivationBar[] activationBarArray = new ActivationBar[activationBars.size()];
          activationBars.toArray(activationBarArray);
          lifeline = new Lifeline(destroyed, activationBarArray);
          // Later compartments are never read, even if they also hold a Lifeline.
          break;
        }
      }
    }
    this.lifeline = lifeline;
  }
  
  /**
   * Sets the bounds.
   */
  public void setBounds(int x, int y, int size, boolean vertical) {
    // Each call replaces any earlier bounds with a new ObjectBounds object rather than changing
    // the old one.
    this.bounds = new ObjectBounds(x, y, size, vertical);
  }

  /**
   * Returns the bounds.
   */
  public ObjectBounds getBounds() {
    return this.bounds;
  }

  public final String xmiId;
  public final String caption;
  public final String initString;
  public final String engineName;
  public final Lifeline lifeline;

  private ObjectBounds bounds;
}
