package app.codesync3;

import org.eclipse.core.resources.IProject;

import app.project.Project2;

/**
 * Model-level commands and their can-do checks for the current project scope.
 */
public interface ModelCommands {
    public void setProject(IProject project);

    public IProject getProject();

    /**
     * These can-do checks are queried before the matching command is enabled.
     */
    public boolean canDelete(Project2 model);

    public boolean canCopy(Project2 model);

    public boolean canPaste(Project2 model);

    public boolean canRename(Project2 model);

    public boolean canMove(Project2 model);

    public boolean canOpen(Project2 model);

    public boolean canSelect(Project2 model);

    public void initialize();

    public void refreshState();

    public void activate();

    public void deactivate();

    public void selectAll();

    public void undo();

    public void redo();

    public boolean canSave(Project2 model);

    /** Whether the model actions may work on the project: it is a teamwork project (canSave). */
    public default boolean isAccessible(Project2 model) {
        return canSave(model);
    }

    /** Readies the project's version control for a model action (activate). */
    public default void prepare() {
        activate();
    }

    public void cleanup();

    public void setProjectScope(IProject project);

    public void reset();

    public void flush();

    /**
     * dispose is the final teardown, after cleanup and flush.
     */
    public void dispose();
}
