package app.dependents;

import java.util.function.Predicate;

import app.model.ModelElement3;

/**
 * The filters an element action is handed to pick the elements it works on.
 */
public class ModelFilters {

    private ModelFilters() {
    }

    /** Takes every element. */
    public static Predicate<ModelElement3> all() {
        return element -> true;
    }
}
