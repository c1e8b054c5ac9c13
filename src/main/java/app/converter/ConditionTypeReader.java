/*
 * Exports a sequence connection's condition type as a name from ElementEnumMaps; other rows go to
 * the base reader.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.SequenceConnection;

/** Line type condition. */
public class ConditionTypeReader extends ElementMatcher {

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    // The cast comes before the key check, so every element given to this reader must be a
    // SequenceConnection.
    SequenceConnection c = (SequenceConnection) modelElm;
    String key = n.getComment();
    if ("conditionType".equals(key)) {
      int i = c.getConditionType();
      return ElementEnumMaps.sequenceFlowTypeName(i);
    }
    return super.getPropertyValue(n, modelElm, curText, rep, converter);
  }
}
