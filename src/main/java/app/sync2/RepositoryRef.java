/*
 * Holds one ProjectItem, fixed at construction, as the repository passed to BackupListener
 * callbacks.
 */
package app.sync2;

import teamwork.ui.ProjectItem;

public class RepositoryRef {

    private final ProjectItem repository;

    public RepositoryRef(ProjectItem repository) {
        this.repository = repository;
    }

    public ProjectItem getRepository() {
        return repository;
    }
}
