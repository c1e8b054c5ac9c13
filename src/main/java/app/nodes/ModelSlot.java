package app.nodes;

import app.model.ModelElement3;

/**
 * A slot of a form section, which holds a container.
 */
public interface ModelSlot extends ModelElement3 {
}
