package app.net.session;

import app.commit.ProviderConfig;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data for a project list: the connection result it came from, the project statuses and
 * a list of items.
 */
public class ProjectListModel extends ProviderConfig {

    /**
     * Created once and never replaced, so getItems never returns null and callers change this very
     * list.
     */
    private List items = new ArrayList();
    private ConnectionResult dataSource;
    private ProjectStatus[] projects;

    public ConnectionResult getDataSource() {
        return dataSource;
    }

    public void setDataSource(ConnectionResult dataSource) {
        this.dataSource = dataSource;
    }

    public void setProjects(ProjectStatus[] projects) {
        this.projects = projects;
    }

    public ProjectStatus[] getProjects() {
        return projects;
    }

    public List getItems() {
        return items;
    }
}
