package app2.model;

import app.nodes.ModelGroup;

/**
 * A flow of events of a use case description (model type "FlowOfEventItemContainer"): it groups
 * the flow's steps, of model type "FlowOfEventItem".
 */
public interface FlowModel extends ModelGroup {
}
