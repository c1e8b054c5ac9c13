/*
 * Pairs the label "Steps" with the property "name" in a map rebuilt on each call, and selects
 * match mode 2.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class StepsMapping extends ElementMatcher {

    @Override
    protected Map<String, String> getPropertyMap() {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("Steps", "name");

        return pairs;
    }

    @Override
    protected int getMatchMode() {
        return 2;
    }
}
