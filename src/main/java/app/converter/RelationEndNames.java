/*
 * Supplies, through getPropertyMap, a fixed map that sends the property Including Case to the from
 * end and Addition to the to end.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class RelationEndNames extends ElementMatcher {
    private static final Map<String, String> endNames = new HashMap<String, String>();

    static {
        endNames.put("Including Case", "from");
        endNames.put("Addition", "to");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return endNames;
    }
}
