/*
 * Passes every property read to the base ElementMatcher unchanged, so it behaves exactly like the
 * base reader.
 */
package app.converter;

import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/** Get default values. */
public class DefaultValueReader extends ElementMatcher {

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    return super.getPropertyValue(n, modelElm, curText, rep, converter);
  }
}
