/*
 * Gives ElementMatcher a shared one-entry map that pairs the label "Return resultset" with the
 * property "returnResultSet".
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class ReturnResultMapping extends ElementMatcher {

    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Return resultset", "returnResultSet");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }
}
