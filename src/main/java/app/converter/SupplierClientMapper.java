/*
 * Gives ElementMatcher a shared map that pairs "Supplier" with "from" and "Client" with "to";
 * SupplierClientMapping holds the same pairs for TemplateInfoResolver.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class SupplierClientMapper extends ElementMatcher {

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
