/*
 * Supplies a fixed column-to-property map through getPropertyMap: Attribute maps to
 * accessedAttribute and Guard to recurrenceCondition.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

/** Maps column names to model property names. */
public class ElementNameMapper extends ElementMatcher {

  private static final Map<String, String> mappings = new HashMap<String, String>();

  static {
    mappings.put("Attribute", "accessedAttribute");
    mappings.put("Guard", "recurrenceCondition");
  }

  @Override
  protected Map<String, String> getPropertyMap() {
    return mappings;
  }
}
