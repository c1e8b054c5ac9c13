package app.navigator;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;
import app.project.DiagramObserver;
import app.project.Project2;

/**
 * The navigator's project: a new model repository or diagram model builds the tree again; a new
 * name shows again on the root.
 */
class DiagramObserverImpl implements DiagramObserver {

    final DiagramNavigator owner;

    DiagramObserverImpl(DiagramNavigator owner) {
        this.owner = owner;
    }

    public void onRepositoryChanged(Project2 project, ModelRepository2 repository) {
        owner.refresh();
    }

    public void onChange(Project2 project, DiagramModel2 diagramModel) {
        owner.refresh();
    }

    public void onProjectRenamed(Project2 project) {
        owner.treeModel.nodeChanged(owner.rootNode);
    }
}
