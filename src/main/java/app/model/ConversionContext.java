package app.model;

import app.project.Project2;

/**
 * What a copy of model elements is made between: the project the elements come from and the one
 * the copies go to, and whether references of a copy are resolved in the target project (the
 * default) or only looked up there.
 */
public class ConversionContext {

    private final Project2 sourceProject;
    private final Project2 targetProject;
    private boolean resolve = true;
    private boolean resolveOnly = true;

    public ConversionContext(Project2 sourceProject, Project2 targetProject) {
        this.sourceProject = sourceProject;
        this.targetProject = targetProject;
    }

    public Project2 getSourceProject() {
        return sourceProject;
    }

    public Project2 getTargetProject() {
        return targetProject;
    }

    public boolean isResolve() {
        return resolve;
    }

    public void setResolve(boolean resolve) {
        this.resolve = resolve;
    }

    public boolean isResolveOnly() {
        return resolveOnly;
    }

    public void setResolveOnly(boolean resolveOnly) {
        this.resolveOnly = resolveOnly;
    }
}
