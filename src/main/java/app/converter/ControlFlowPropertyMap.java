/*
 * Maps a control flow row's Source and Target headers to its from and to properties, using one
 * static map shared by every instance.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class ControlFlowPropertyMap extends ElementMatcher {

	private static final Map<String, String> propertyNames = new HashMap<String, String>();
	static {
		propertyNames.put("Source", "from");
		propertyNames.put("Target", "to");
	}

	@Override
	protected Map<String, String> getPropertyMap() {
		return propertyNames;
	}

}
