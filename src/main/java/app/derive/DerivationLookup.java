package app.derive;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The use cases derived from goals: a goal holds the use case derived from it as its "useCase".
 */
public final class DerivationLookup {

    private static final String USE_CASE = "useCase";

    private DerivationLookup() {
    }

    /** The use case derived from the goal; null when none was, or it was deleted since. */
    public static ModelElement3 find(ModelElement3 goal) {
        if (goal == null) {
            return null;
        }
        Object useCase = goal.getModelPropertyByName(USE_CASE).getValue();
        return useCase instanceof ModelElement3 && !((ModelElement3) useCase).isDeleted() ? (ModelElement3) useCase : null;
    }

    /** Derives a use case of the goal's name from the goal, in the goal's repository. */
    public static ModelElement3 derive(ModelElement3 goal, ModelRepository2 repository) {
        ModelElement3 useCase = repository.createElement("UseCase", goal.getNickname());
        goal.getModelPropertyByName(USE_CASE).setValue(useCase);
        return useCase;
    }
}
