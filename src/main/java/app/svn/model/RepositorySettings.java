/*
 * Holds the Subversion settings that SvnConfigReader fills: the stored login, the known projects,
 * the repository URLs, the selected repository, the last selected repository and file, and the
 * branch dialog options. As an ItemProvider it hands out its projects as the items. Every value
 * may be null until set, and the UI options are created on demand by ensureUiOptions.
 */
package app.svn.model;

import app.solsatia.ItemProvider;
import app.checkin.serial.TeamworkItem;

public class RepositorySettings implements ItemProvider {

    /**
     * The login data, kept as a ProjectInfo type from another package; getLoginInfo, applyProject
     * and getSvnExecutable all go through this field.
     */
    private app.svn2.ProjectInfo repositoryConfig;
    private ProjectInfo[] projects;
    private String selectedRepository;
    private String[] repositories;
    private String lastSelectedRepository;
    private String lastSelectedFilePath;
    private UiOptionsHolder uiOptions;    

    public RepositorySettings() {
    }

    /**
     * With this constructor the last selections and the UI options stay null.
     */
    public RepositorySettings(app.svn2.ProjectInfo repositoryConfig, ProjectInfo[] projects, String[] repositories, String selectedRepository) {
        this.repositoryConfig = repositoryConfig;
        this.projects = projects;
        this.repositories = repositories;
        this.selectedRepository = selectedRepository;
    }

    /** The stored login: user name, password, repository and svn program path. */
    public app.svn2.ProjectInfo getLoginInfo() {
        return getRepositoryConfig();
    }

    /** A login the user entered is kept as the stored one. */
    public void applyProject(app.svn2.ProjectInfo login) {
        setRepositoryConfig(login);
    }

    /** The svn program the login names; null where no login is stored. */
    public String getSvnExecutable() {
        return repositoryConfig == null ? null : repositoryConfig.getSvnPath();
    }

    public app.svn2.ProjectInfo getRepositoryConfig() {
        return repositoryConfig;
    }

    public void setRepositoryConfig(app.svn2.ProjectInfo repositoryConfig) {
        this.repositoryConfig = repositoryConfig;
    }

    public ProjectInfo[] getProjects() {
        return projects;
    }

    public void setProjects(ProjectInfo[] projects) {
        this.projects = projects;
    }

    public String getSelectedRepository() {
        return selectedRepository;
    }

    public void setSelectedRepository(String selectedRepository) {
        this.selectedRepository = selectedRepository;
    }

    public void setRepositories(String[] repositories) {
        this.repositories = repositories;
    }

    public String[] getRepositories() {
        return repositories;
    }

    public void setLastSelectedRepository(String lastSelectedRepository) {
        this.lastSelectedRepository = lastSelectedRepository;
    }

    public void setLastSelectedFilePath(String lastSelectedFilePath) {
        this.lastSelectedFilePath = lastSelectedFilePath;
    }

    public String getLastSelectedFilePath() {
        return lastSelectedFilePath;
    }

    public String getLastSelectedRepository() {
        return lastSelectedRepository;
    }

    public UiOptionsHolder getUiOptions() {
        return uiOptions;
    }

    public void setUiOptions(UiOptionsHolder uiOptions) {
        this.uiOptions = uiOptions;
    }

    /**
     * Creates the holder only when none exists and generate is true; with generate false the
     * result stays null until a holder is set or created.
     */
    public UiOptionsHolder ensureUiOptions(final boolean generate) {
        if (uiOptions == null && generate) {
            uiOptions = new UiOptionsHolder();
        }
        return uiOptions;
    }

    /**
     * Returns the project array itself, which is null when no projects were read.
     */
    public TeamworkItem[] getItems() {
        return getProjects();
    }
}
