/*
 * Editable label bound to one ElementInfo within a project, showing and renaming that element's
 * name. Edit permission and the status text both come from a StoryPath built from the current
 * model and project, so they follow whichever model loadModel last installed. A committed edit is
 * sent as a RenameCommand keyed by the element's id, then copied into the local model before the
 * label redraws.
 */
package app.editor2;

import app.access.RenamePermissions;
import ui.listener.NodeEvent;
import app.commands.RenameCommand;
import app.labels.EditableLabel;
import app.labels.LabelContext;
import app2.text.DisplayNames;
import app2.userstory.StoryPath;
import app.usecase.ElementInfo;
import app2.sprint.SprintChange;
import app.project.Project2;

public class EditableNamePanel extends EditableLabel {
    protected boolean canEdit() {
        return RenamePermissions.canRename(new StoryPath(this.model, getProject()));
    }

    protected String getStatusText() {
        return DisplayNames.format(new StoryPath(this.model, getProject()), false);
    }

    protected String getDisplayText() {
        return currentName();
    }

    private String currentName() {
        return this.model.getName();
    }

    public EditableNamePanel(LabelContext paramLabelContext, ElementInfo paramElementInfo, Project2 paramProject2) {
        super(paramLabelContext);
        this.model = paramElementInfo;
        setProject(paramProject2);
    }

    protected void commitText(String paramString) {
        // The command runs against the project before the in-memory name changes; if execute
        // throws, the model keeps its old name and the label is not refreshed.
        new RenameCommand(currentId(), paramString).execute(getProject());
        this.model.setName(paramString);
        refreshLabel();
    }

    private String currentId() {
        return this.model.getId();
    }

    /**
     * False until a model is set; the name, id and path getters all read the model directly.
     */
    protected final boolean hasValue() {
        return this.model != null;
    }

    protected final String getInitialText() {
        return currentName();
    }

    /** Going up from the story's name drops its edit under way, keeping the name it had. */
    public void navigateUp() {
        cancelEdit();
    }

    /** The story's sprint changed: its name and path are shown afresh. */
    public void sprintChanged(SprintChange paramSprintChange) {
        refreshLabel();
    }

    public void refresh() {
        refreshLabel();
    }

    public void loadModel(NodeEvent paramNodeEvent) {
        // The event source must be an ElementInfo or the cast throws ClassCastException; the new
        // model then drives all later text and permission checks.
        this.model = ((ElementInfo) paramNodeEvent.getSource());
        refreshLabel();
    }

    private ElementInfo model;
}
