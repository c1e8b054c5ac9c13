package app.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a timing frame: the lifeline it shows (by its model element's id) and the state
 * conditions it passes through, in order.
 */
public class TimingLine {

    private String elementId;
    private final List<TimingCondition> conditions = new ArrayList<TimingCondition>();

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void addCondition(TimingCondition condition) {
        conditions.add(condition);
    }

    public TimingCondition[] getConditions() {
        return conditions.toArray(new TimingCondition[conditions.size()]);
    }
}
