package app.awt;

import app.model.UseCase3;

/**
 * Told by the use case editor's info tab of each value it wrote to a use case.
 */
interface Persistence {

    void nameChanged(UseCase3 useCase);

    void userIdChanged(UseCase3 useCase);

    void rankChanged(UseCase3 useCase);

    void taskPoolChanged(UseCase3 useCase);

    void actorsChanged(UseCase3 useCase);

    void statusChanged(UseCase3 useCase);
}
