package app2.model;

import app.model.ModelElement3;

/**
 * An item of a use case description (model type "UseCaseDescriptionItem"): its name is the
 * label, its "value" the text written under it.
 */
public interface DescribedItem extends ModelElement3 {

    default String getDescription() {
        return getModelPropertyAsString("value");
    }
}
