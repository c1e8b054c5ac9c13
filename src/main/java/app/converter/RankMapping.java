/*
 * Pairs the label "Rank" with the property "ucRank" in a new map built on each getPropertyMap
 * call.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class RankMapping extends ElementMatcher {

    @Override
    protected Map<String, String> getPropertyMap() {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("Rank", "ucRank");

        return pairs;
    }

}
