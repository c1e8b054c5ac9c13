/*
 * Exposes the new-project form's choices and two focus hooks, so validation can read values and
 * move focus to the faulty field.
 */
package app.connection;

import app.diagram7.DataType2;

public interface ProjectForm {
    int getProjectType();

    String getFilePath();

    String getProjectName();

    String getDescription();

    String getDescriptionDetail();

    String getAuthor();

    DataType2 getDataTypeSet();

    boolean isSelriTiaEnabled();

    boolean isTasifierEnabled();

    boolean isUeXcelerEnabled();

    void focusFilePath();

    void focusNameField();
}
