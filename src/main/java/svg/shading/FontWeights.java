/*
 * Maps font-weight keywords and numeric weights to TextAttribute weight constants through one
 * shared instance.
 */
package svg.shading;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class FontWeights {

    private static FontWeights instance = new FontWeights();

    public static FontWeights getInstance() {
        return instance;
    }

    private Map weights;

    /**
     * The map is built on the first call and reused; a key not in it, including other casing or
     * padded text, returns null.
     */
    public Object getWeight(String key) {
        if (weights == null) {
            weights = buildWeights();
        }
        return weights.get(key);
    }

    /**
     * Some keys share a constant: "normal" and "400" give WEIGHT_REGULAR, "bold" and "700" give
     * WEIGHT_BOLD, "lighter" and "200" give WEIGHT_LIGHT.
     */
    private Map buildWeights() {
        HashMap map = new HashMap();
        map.put("normal", TextAttribute.WEIGHT_REGULAR);
        map.put("bold", TextAttribute.WEIGHT_BOLD);
        map.put("bolder", TextAttribute.WEIGHT_HEAVY);
        map.put("lighter", TextAttribute.WEIGHT_LIGHT);
        map.put("100", TextAttribute.WEIGHT_EXTRA_LIGHT);
        map.put("200", TextAttribute.WEIGHT_LIGHT);
        map.put("300", TextAttribute.WEIGHT_DEMILIGHT);
        map.put("400", TextAttribute.WEIGHT_REGULAR);
        map.put("500", TextAttribute.WEIGHT_SEMIBOLD);
        map.put("600", TextAttribute.WEIGHT_MEDIUM);
        map.put("700", TextAttribute.WEIGHT_BOLD);
        map.put("800", TextAttribute.WEIGHT_EXTRABOLD);
        map.put("900", TextAttribute.WEIGHT_ULTRABOLD);

        return map;
    }
}
