package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import app.vcs.sync.RepositoryConnection;

/**
 * The Project Status.
 *
 */
class ProjectStatus2 {

    /**
     * Creates the Project Status.
     *
     * @param panel container panel
     * @param project repository connection
     */
    public ProjectStatus2(final ProjectUsersPanel panel, final RepositoryConnection project) {
        super();

        m_panel = panel;

        // Both lists start empty and are never replaced, so callers can rely on getItems and
        // getSelected never returning null.
        m_items = new ArrayList();
        m_selected = new ArrayList();
        m_project = project;
    }

    /**
     * Returns repository connection.
     *
     * @return repository connection
     */
    public RepositoryConnection getProject() {
        return m_project;
    }

    /**
     * Returns the items.
     *
     * @return List of items
     */
    public List getItems() {
        // The live list is returned, not a copy, so a caller's changes show up directly in this
        // status.
        return m_items;
    }

    /**
     * Returns the selected items.
     *
     * @return List of selected items
     */
    public List getSelected() {
        // The live list is returned, not a copy; nothing here keeps its contents a subset of the
        // items.
        return m_selected;
    }

    /**
     * Container panel.
     */
    final ProjectUsersPanel m_panel;

    /**
     * List of items.
     */
    private List m_items;

    /**
     * List of selected items.
     */
    private List m_selected;

    /**
     * Repository connection.
     */
    private final RepositoryConnection m_project;
}
