package app.ui.menu;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Strategy over "which end of a Connector is the owner" used by the
 * forward / reverse link scans in {@link LinkVisualizer}.
 */
interface LinkEndAccessor {
    /**
     * Returns the connector end that must be the scanned element's own diagram node.
     */
    DiagramNode getOwnEnd(Connector connector);

    /**
     * The end compared against the scanned element's model element.
     */
    ModelElement3 getSourceElement(ModelRelationship rel);

    ModelElement3 getTargetElement(ModelRelationship rel);
}
