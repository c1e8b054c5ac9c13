/*
 * Copies the configured UML project file to the registry's project-file path for the new Java
 * project, then opens that project. When not async, opening happens inline with an
 * ImportCompleteCallback; when async, an ExportDialogTask is posted to the SWT display thread to
 * open it there.
 */
package uml.eclipse.bridge;

import java.io.File;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;

class ImportRunnable implements Runnable {

    final UmlToEclipseImporter importer;

    final IJavaProject project;

    final EclipseProject config;

    final boolean async;

    ImportRunnable(UmlToEclipseImporter umlToEclipseImporter, IJavaProject project2, EclipseProject config2, boolean async2) {
        importer = umlToEclipseImporter;
        project = project2;
        config = config2;
        async = async2;
    }

    public void run() {
        String path = ProjectPathRegistry.getInstance().getProjectFilePath(project);
        new FileCopier().copyFile(new File(config.getProjectFile()), new File(path));
        if (!async)
            ProjectPathRegistry.getInstance().openProject(project, new ImportCompleteCallback(this));
        else
            Display.getDefault().asyncExec(new ExportDialogTask(this));
    }
}
