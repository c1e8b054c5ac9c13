/*
 * Writes a query's element attribute from its QueryModel as a plain string, not through
 * writeReference as the other writers here do.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.QueryModel;
import app.xml.XmlElement;

public class QueryHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
    QueryModel qModel = (QueryModel) element;
    super.writeString(xml, "element", qModel.getElement());
  }
}
