package app.vcs;

import javax.swing.Icon;

import app.generated.AppFrame;
import app.project.Project2;
import app.teamwork2.HistoryEntry;

/**
 * An item of a project's history of opened items: what it is called and shows, whether it can
 * still be opened, and opening it again (activate).
 */
public abstract class ProjectItem extends HistoryEntry {

    private final Project2 project;

    protected ProjectItem(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }

    /** Whether the item can be opened: its project is still open. */
    public boolean isAvailable() {
        return project != null && !project.isClosed();
    }

    public abstract void activate();

    public abstract String getTitle();

    public abstract boolean canActivate();

    public abstract AppFrame getFrame();

    public abstract void release();

    public abstract Icon getIcon();
}
