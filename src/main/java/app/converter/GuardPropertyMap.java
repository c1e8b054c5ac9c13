/*
 * Maps the Guard header to the recurrenceCondition property through one static map that every
 * instance returns.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class GuardPropertyMap extends ElementMatcher {

	private static final Map<String, String> propertyNames = new HashMap<String, String>();
	static {
		propertyNames.put("Guard", "recurrenceCondition");
	}

	@Override
	protected Map<String, String> getPropertyMap() {
		return propertyNames;
	}

}
