/*
 * Holds one dependent project's DocumentModel, fixed at construction, and the RemoteItem chosen
 * for it; null means unspecified and shows as the unspecified entry in the table.
 */
package app.branch;

import app.document.DocumentModel;
import app.vcs.model.RemoteItem;

public class ProjectRow {
    private final DocumentModel projectInfo;
    private RemoteItem mappedProject;

    public ProjectRow(DependencyResolveDialog owner, DocumentModel projectInfo) {
        this.owner = owner;
        this.projectInfo = projectInfo;
    }

    public DocumentModel getProjectInfo() {
        return projectInfo;
    }
    
    public RemoteItem getMappedProject() {
        return mappedProject;
    }
    
    public void setMappedProject(RemoteItem item) {
        mappedProject = item;
    }

    final DependencyResolveDialog owner;
}
