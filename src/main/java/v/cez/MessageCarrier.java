package v.cez;

import app.model.ModelElement3;

/**
 * A business process element that carries a message (a send or receive task, a message flow).
 */
public interface MessageCarrier extends ModelElement3 {
    ModelElement3 getMessage();
}
