/*
 * Default ProjectModelFactory that ProjectContext uses until setFactory replaces it; it ignores
 * project openings and creates an EmptyCodeElement.
 */
package app.diagram.file;

import app.codesync.AbstractCodeElement;
import app.codesync.EmptyCodeElement;

import com.intellij.openapi.project.Project;

final class DefaultModelFactory implements ProjectModelFactory {
    public void onProjectOpened(Project project) {
    }

    public AbstractCodeElement createModel() {
        return new EmptyCodeElement();
    }
}
