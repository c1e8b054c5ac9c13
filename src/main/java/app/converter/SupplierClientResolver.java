/*
 * Maps the "Supplier" and "Client" header labels to the "from" and "to" properties, and leaves
 * everything else to ElementMatcher.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class SupplierClientResolver extends ElementMatcher {

	private static final Map<String,String> attributeNames = new HashMap();
	static {
		attributeNames.put("Supplier", "from");
		attributeNames.put("Client", "to");
	}

	@Override
	protected Map<String, String> getPropertyMap() {
		return attributeNames;
	}

}
