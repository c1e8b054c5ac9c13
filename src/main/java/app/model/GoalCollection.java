package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The goals an actor holds (its "goals" collection).
 */
public interface GoalCollection extends ModelElementCollection {

    /** The goals of the collection, in its order. */
    default Goal[] toGoalArray() {
        List<Goal> goals = new ArrayList<Goal>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof Goal) {
                goals.add((Goal) element);
            }
        }
        return goals.toArray(new Goal[goals.size()]);
    }

    /** The goals an actor holds, in the order they were added. */
    class Goals extends ModelElementList implements GoalCollection {
    }
}
