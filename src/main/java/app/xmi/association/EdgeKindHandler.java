/*
 * Reads the pseudo-state kind from a plain "kind" attribute when present, and otherwise reads it
 * the way the superclass does.
 */
package app.xmi.association;

import app.uml.activity.PseudoStateHandler;
import app.xml.XmlElement;

public class EdgeKindHandler
extends PseudoStateHandler {

  @Override
  protected String readKindAttribute(XmlElement handle) {
    String kind = handle.getAttribute("kind", (String) null);
    if (kind != null) return kind;

    return super.readKindAttribute(handle);
  }

}
