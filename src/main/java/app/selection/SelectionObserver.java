package app.selection;

import app.model.UseCase3;

/**
 * Told of the use case selected in a view.
 */
public interface SelectionObserver {

    void onSelected(UseCase3 useCase);
}
