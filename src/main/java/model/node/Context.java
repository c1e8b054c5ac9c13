package model.node;

import app.project.Project2;

/**
 * The root folder of a project's code model: the folder that FolderNode.findRoot stops at. It
 * knows the project whose model the code model mirrors.
 */
public class Context extends FolderNode {

    private Project2 project;

    public Context() {
    }

    public Context(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }

    public void setProject(Project2 value) {
        project = value;
    }

    @Override
    public Context findRoot() {
        return this;
    }

    /** Finds the project's classes and packages by name. */
    public PackageIndex getPackageIndex() {
        return new PackageIndex(getProject().getModelRepository());
    }
}
