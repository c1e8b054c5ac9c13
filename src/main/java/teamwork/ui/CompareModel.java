package teamwork.ui;

import java.io.File;

import app.model.ItemRef;
import app.model.ModelItem;
import app.project.Project2;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.ui3.SpaceEstimator;

/**
 * Mutable state shared by a compare session. Apart from modified, which starts false, every field
 * is null or false until set.
 */
public abstract class CompareModel {

    /**
     * Set by callers only; no setter here updates it automatically.
     */
    private boolean modified = false;

    private ProjectItem settings;

    private Project2 project;

    private TeamworkManager selection;

    private boolean readOnly;

    /** Whether the change views show the comparison large, with its details. */
    private boolean largeView;

    private File file;

    private SpaceEstimator renderer;

    private ModelItem[] attributes;

    private ItemRef[] notes;

    private ModelProvider revision;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Final accessors: settings, project, attributes and notes cannot be overridden.
     */
    public final ProjectItem getSettings() {
        return settings;
    }

    public final void setSettings(ProjectItem settings) {
        this.settings = settings;
    }

    public final Project2 getProject() {
        return project;
    }

    public TeamworkManager getSelection() {
        return selection;
    }

    /** The teamwork manager the comparison runs in, under the name the commit dialog uses. */
    public TeamworkManager getManager() {
        return getSelection();
    }

    /** Whether the comparison found changes to commit: the modified flag. */
    public boolean hasChanges() {
        return isModified();
    }

    /** The estimate of the space the action needs, which the disk space check fills. */
    public SpaceEstimator getSpaceInfo() {
        return getRenderer();
    }

    /** Drops the space figures of an earlier check, so the next check reads them afresh. */
    public void resetSpace() {
        if (renderer != null) {
            renderer.resetSpaceInfo();
        }
    }

    public void setSelection(TeamworkManager selection) {
        this.selection = selection;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setRenderer(SpaceEstimator renderer) {
        this.renderer = renderer;
    }

    public SpaceEstimator getRenderer() {
        return renderer;
    }

    public final void setProject(Project2 project) {
        this.project = project;
    }

    /**
     * Returns the stored array itself, with no copy.
     */
    public final ModelItem[] getAttributes() {
        return attributes;
    }

    public final void setAttributes(ModelItem[] descriptor) {
        this.attributes = descriptor;
    }

    public final ItemRef[] getNotes() {
        return notes;
    }

    public final void setNotes(ItemRef[] notes) {
        this.notes = notes;
    }

    public void setRevision(ModelProvider revision) {
        this.revision = revision;
    }

    public ModelProvider getRevision() {
        return revision;
    }

    /** Whether the change views show the comparison large, with its details. */
    public boolean getOwner() {
        return largeView;
    }

    public void setLargeView(boolean largeView) {
        this.largeView = largeView;
    }
}
