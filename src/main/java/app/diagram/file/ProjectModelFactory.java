/*
 * Hook for ProjectContext: told when a project is set, and asked once for the model that getModel
 * caches.
 */
package app.diagram.file;

import app.codesync.AbstractCodeElement;

import com.intellij.openapi.project.Project;

public interface ProjectModelFactory {
    void onProjectOpened(Project project);
    AbstractCodeElement createModel();
}
