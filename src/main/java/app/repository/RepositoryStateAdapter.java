package app.repository;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.modelevents.FolderContentTracker;

/**
 * Follows whether a repository holds stakeholders ("ViewpointStakeholder") and viewpoints
 * ("Viewpoint"), and tells the subclass when either list becomes non-empty or empty.
 */
public abstract class RepositoryStateAdapter implements FolderContentTracker, ModelListener {

    private static final String STAKEHOLDER = "ViewpointStakeholder";

    private static final String VIEWPOINT = "Viewpoint";

    protected final ModelRepository2 source;

    private boolean stakeholders;

    private boolean viewpoints;

    protected RepositoryStateAdapter(ModelRepository2 source) {
        this.source = source;
        this.stakeholders = holds(STAKEHOLDER);
        this.viewpoints = holds(VIEWPOINT);
        source.addModelListener(this);
    }

    private boolean holds(String modelType) {
        ModelElement3[] found = source.findElementsOfType(modelType);
        if (found != null) {
            for (ModelElement3 element : found) {
                if (!element.isDeleted()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasStakeholders() {
        return stakeholders;
    }

    public boolean hasViewpoints() {
        return viewpoints;
    }

    public void dispose() {
        source.removeModelListener(this);
    }

    @Override
    public void elementAdded(ModelRepository2 repository, ModelElement3 element) {
        update();
    }

    @Override
    public void elementRemoved(ModelRepository2 repository, ModelElement3 element) {
        update();
    }

    private void update() {
        boolean s = holds(STAKEHOLDER);
        if (s != stakeholders) {
            stakeholders = s;
            if (s) {
                handleDiagramListEnabled();
            } else {
                handleDiagramListDisabled();
            }
        }
        boolean v = holds(VIEWPOINT);
        if (v != viewpoints) {
            viewpoints = v;
            if (v) {
                handleListEnabled();
            } else {
                handleListDisabled();
            }
        }
    }

    /** The stakeholder list became non-empty. */
    protected void handleDiagramListEnabled() {
    }

    protected void handleDiagramListDisabled() {
    }

    /** The viewpoint list became non-empty. */
    protected void handleListEnabled() {
    }

    protected void handleListDisabled() {
    }
}
