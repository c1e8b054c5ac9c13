/*
 * Implements ProjectForm by forwarding each call to a NewProjectPanel; the focus methods reach the
 * panel's package-private fields directly.
 */
package app.connection;

import app.diagram7.DataType2;

class ProjectFormAdapter implements ProjectForm {

    final NewProjectPanel panel;

    ProjectFormAdapter(NewProjectPanel panel) {
        this.panel = panel;
    }

    public int getProjectType() {
        // Yields 0, 1 or 2 from the combo selection; validation demands an existing file only for
        // 2.
        return this.panel.getProjectType();
    }

    public String getFilePath() {
        return this.panel.getFilePath();
    }

    public String getProjectName() {
        return this.panel.getProjectName();
    }

    public String getDescription() {
        return this.panel.getDescription();
    }

    public String getDescriptionDetail() {
        return this.panel.getDescriptionDetail();
    }

    public String getAuthor() {
        return this.panel.getAuthor();
    }

    public DataType2 getDataTypeSet() {
        return this.panel.getDataTypeSet();
    }

    public boolean isSelriTiaEnabled() {
        return this.panel.isSelriTiaEnabled();
    }

    public boolean isTasifierEnabled() {
        return this.panel.isTasifierEnabled();
    }

    public boolean isUeXcelerEnabled() {
        return this.panel.isUeXcelerEnabled();
    }

    public void focusFilePath() {
        // The panel has no method of its own for focusing the path field.
        this.panel.filePathField.requestFocus();
    }

    public void focusNameField() {
        // Unlike the panel's own focusNameField, this only requests focus and leaves the current
        // text unselected.
        this.panel.nameField.requestFocus();
    }
}
