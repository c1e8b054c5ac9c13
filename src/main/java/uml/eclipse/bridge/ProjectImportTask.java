/*
 * Prepares the registry's project-file path for the static ProjectPathRegistry.importedProject,
 * passes it to a VersionControlBase via setUser and then hasChanges, and finally opens the given
 * Java project through the owning registry with the stored callback and async flag.
 */
package uml.eclipse.bridge;

import java.io.File;

import org.eclipse.jdt.core.IJavaProject;

import app.core.VersionControlBase;

class ProjectImportTask implements Runnable {

    private final VersionControlBase importer;

    private final IJavaProject javaProject;

    private final ResultCallback callback;

    private final boolean async;

    final ProjectPathRegistry owner;

    ProjectImportTask(ProjectPathRegistry projectPathRegistry, VersionControlBase importer, IJavaProject javaProject, ResultCallback callback,
                      boolean async) {
        owner = projectPathRegistry;
        this.importer = importer;
        this.javaProject = javaProject;
        this.callback = callback;
        this.async = async;
    }

    public void run() {
        String path = owner.getProjectFilePath(ProjectPathRegistry.importedProject);
        // Creates the parent directories of the path; the result of mkdirs is not checked.
        new File(path).getParentFile().mkdirs();
        importer.setUser(path);

        importer.hasChanges();

        owner.openProject(javaProject, callback, async);
    }
}
