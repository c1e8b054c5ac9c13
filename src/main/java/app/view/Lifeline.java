package app.view;

import java.util.ArrayList;
import java.util.List;

/**
 * A lifeline row of a timing diagram: its id and its state conditions, top to bottom.
 */
public class Lifeline {

    private String id;
    private final List<StateCondition> stateConditions = new ArrayList<StateCondition>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StateCondition[] getStateConditions() {
        return stateConditions.toArray(new StateCondition[stateConditions.size()]);
    }

    public StateCondition findStateCondition(String id) {
        for (StateCondition condition : stateConditions) {
            if (id.equals(condition.getId())) {
                return condition;
            }
        }
        return null;
    }

    public void addStateCondition(StateCondition condition) {
        stateConditions.add(condition);
    }
}
