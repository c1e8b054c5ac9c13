package app.awt;

import app.model.UseCase3;

/**
 * Told by the use case editor of each change it made to a use case, so that the list selects the
 * row and column the change belongs to.
 */
interface PoolChangeListener {

    void onEditStarted(UseCase3 useCase);

    void onEditFinished(UseCase3 useCase);

    void onValueChanged(UseCase3 useCase);

    void onActorsChanged(UseCase3 useCase);

    void onStatusChanged(UseCase3 useCase);

    void onPriorityChanged(UseCase3 useCase);

    void onTaskPoolAdded(UseCase3 useCase);
}
