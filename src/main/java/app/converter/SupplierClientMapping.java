/*
 * Supplies TemplateInfoResolver with a shared map that pairs "Supplier" with the property "from"
 * and "Client" with "to".
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class SupplierClientMapping extends TemplateInfoResolver {

    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Supplier", "from");
        nameMap.put("Client", "to");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }
}
