/*
 * Writes a whitespace facet's fixed attribute as a plain string. Its value attribute goes through
 * writeMapped, with a new XsdValueFormatter created on each call to convert the model value.
 */
package v.xsd.writer;

import app.schema.model.XsdValueFormatter;
import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.XsdFacetModel;
import app.xml.XmlElement;

public class XsdWhiteSpaceHandler extends IdentifiedWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    XsdFacetModel facetModel = (XsdFacetModel) element;
    super.writeString(xml, "fixed", facetModel.getFixed());
    super.writeMapped(xml, "value", facetModel.getValue(), new XsdValueFormatter());
  }

}
