/*
 * Exports a directed connection's direction as a name from ElementEnumMaps; other rows go to the
 * base reader.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/** Get value of direction. */
public class ParameterDirectionReader extends ElementMatcher {

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    String key = n.getComment();
    // The cast comes before the key test, so every element given to this reader must be a
    // DirectedConnection.
    DirectedConnection c = (DirectedConnection) modelElm;
    if ("direction".equals(key)) {
      int i = c.getDirection();
      return ElementEnumMaps.connectorDirectionName(i);
    } else {
      return super.getPropertyValue(n, modelElm, curText, rep, converter);
    }
  }
}
