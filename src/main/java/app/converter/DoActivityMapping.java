/*
 * Gives ElementMatcher a one-entry map that pairs the label "Do" with "doActivity", the same pair
 * ActivityDoMapping holds.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class DoActivityMapping extends ElementMatcher {

    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Do", "doActivity");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }
}
