/*
 * Writer registered for XSDUnique; it extends IdentifiedWriter, but its writeAttributes override
 * adds nothing.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class XsdUniqueHandler extends IdentifiedWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {

  }
}
