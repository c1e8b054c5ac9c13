package app.editor;

import app.model.UseCase3;

/**
 * Told by a use case editor (EditorUtil) when the shown use case's name, properties, user id,
 * structure, code, priority or display name changed.
 */
public interface CurvePersistence {

    void nameChanged(UseCase3 useCase);

    void propertiesChanged(UseCase3 useCase);

    void userIdChanged(UseCase3 useCase);

    void structureChanged(UseCase3 useCase);

    void codeChanged(UseCase3 useCase);

    void priorityChanged(UseCase3 useCase);

    void displayNameChanged(UseCase3 useCase);
}
