/*
 * Maps the labels Steps, Procedures and Expected Results to the properties name, procedure and
 * expectedResults, and selects match mode 2. The map is rebuilt on every call.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class ProcedureStepsMapping extends ElementMatcher {

    @Override
    protected Map<String, String> getPropertyMap() {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("Steps", "name");
        pairs.put("Procedures", "procedure");
        pairs.put("Expected Results", "expectedResults");

        return pairs;
    }

    @Override
    protected int getMatchMode() {
        return 2;
    }
}
