package app.diagram;

import app.model.ModelElement3;

/**
 * A diagram of an interaction (a sequence or communication diagram): the interaction it shows,
 * created where create is true and it has none.
 */
public interface InteractionDiagram extends Diagram2 {

    ModelElement3 getInteraction(boolean create);
}
