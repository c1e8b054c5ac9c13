package app.navigator;

import app.project.DiagramObserver;
import app.project.Project2;

/**
 * The project of a model tree: its new name shows again on the tree's project node.
 */
class ProjectObserver implements DiagramObserver {

    final ModelTree owner;

    ProjectObserver(ModelTree owner) {
        this.owner = owner;
    }

    void attach(Project2 project) {
        project.addObserver(this);
    }

    void detach(Project2 project) {
        project.removeObserver(this);
    }

    public void onProjectRenamed(Project2 project) {
        if (owner.currentNode != null) {
            owner.treeModel.nodeChanged(owner.currentNode);
        }
    }
}
