package app.awt;

import app.model.UseCase3;

/**
 * Told by the use case editor of each change it made to a use case, so that the list selects the
 * row and column the change belongs to.
 */
interface PoolChangeListener extends Persistence {

    /** A name or user ID is a value of the list's row. */
    default void nameChanged(UseCase3 useCase) {
        onValueChanged(useCase);
    }

    default void userIdChanged(UseCase3 useCase) {
        onValueChanged(useCase);
    }

    /** The rank is chosen among the priority levels. */
    default void rankChanged(UseCase3 useCase) {
        onPriorityChanged(useCase);
    }

    default void taskPoolChanged(UseCase3 useCase) {
        onTaskPoolAdded(useCase);
    }

    /** The primary actors or the human resources. */
    default void actorsChanged(UseCase3 useCase) {
        onActorsChanged(useCase);
    }

    default void statusChanged(UseCase3 useCase) {
        onStatusChanged(useCase);
    }

    void onEditStarted(UseCase3 useCase);

    void onEditFinished(UseCase3 useCase);

    void onValueChanged(UseCase3 useCase);

    void onActorsChanged(UseCase3 useCase);

    void onStatusChanged(UseCase3 useCase);

    void onPriorityChanged(UseCase3 useCase);

    void onTaskPoolAdded(UseCase3 useCase);
}
