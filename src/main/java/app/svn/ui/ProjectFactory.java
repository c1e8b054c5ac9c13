/*
 * Maps a project file node of the repository tree to a ProjectInfo. It derives the repository,
 * project URL and project name from the node, then returns the stored project with the same three
 * values, or a new ProjectInfo when none is stored.
 */
package app.svn.ui;

import app.svn.SvnProvider;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositorySettings;
import app.checkout.ChangeFilter;
import app.checkout.ProjectSource;
import ui.midavex.CvsFolderNode;
import app.checkin.serial.TeamworkItem;

public class ProjectFactory implements ProjectSource {

    private final SvnProvider repository;
    
    public ProjectFactory(SvnProvider repository) {
        this.repository = repository;
    }

    public TeamworkItem getItemOf(CvsFolderNode dobjNode) {
        String repositoryPath;
        String projectUrl;
        String projectName;
        String fileName = dobjNode.getFileName();
        // strip the ".vpp" extension
        String projectPath = fileName.substring(0, fileName.length() - 4);
        repositoryPath = ((ServerPath) dobjNode.getLocation()).getPath();
        projectUrl = app.util.PathUtils.join(repositoryPath, dobjNode.getParentPath());
        projectName = projectPath;

        RepositorySettings console = repository.getSvnInfo();
        if (console != null) {
            ProjectInfo[] projects = console.getProjects();
            if (projects != null) {
                for (int i = 0, n2 = projects.length; i < n2; i++) {
                    ProjectInfo project = projects[i];
                    // Each stored project needs a non-null repository, URL and name here, because
                    // all three are dereferenced.
                    if (project.getRepository().equals(repositoryPath)
                            && project.getProjectUrl().equals(projectUrl)
                            && project.getProjectName().equals(projectName)) {
                        return project;
                    }
                }
            }
        }

        return new ProjectInfo(repositoryPath, projectUrl, projectName);
    }

    /**
     * No filter is offered; the result is always null.
     */
    public ChangeFilter getFilter() {
        return null;
    }
}
