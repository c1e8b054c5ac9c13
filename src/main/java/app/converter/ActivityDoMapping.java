/*
 * Supplies ElementMatcher with a one-entry property map that pairs the label "Do" with the
 * property name "doActivity".
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class ActivityDoMapping extends ElementMatcher {

    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Do", "doActivity");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }
}
