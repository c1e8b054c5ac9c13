/*
 * Hands out one StringSet per model element id, creating it on the first request and returning the
 * same set afterwards; a null element gets a fresh set that is never stored.
 */
package app.diagram.props;

import java.util.HashMap;
import java.util.Map;

import app.model.ModelElement3;

public class StateRegistry {
    private Map<String, StringSet> states = new HashMap<String, StringSet>();


    public StringSet stateFor(ModelElement3 modelElement) {
        if (modelElement != null) {
            String id = modelElement.getId();
            StringSet state = states.get(id);
            if (state == null) {
                state = new StringSet();
                states.put(id, state);
            }
            return state;
        }
        else {
            return new StringSet();
        }
    }
}
