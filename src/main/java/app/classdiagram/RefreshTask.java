package app.classdiagram;

import app.model.ModelElement3;
import app.model.ElementBuffer;

/**
 * Defers refreshElement with fixed mode 1 so it can run later, for example on a queue.
 */
class RefreshTask implements Runnable {
    final ModelElement3 element;
    final ElementBuffer buffer;
    final boolean refreshFlag;
    final OperationCompartment owner;

    RefreshTask(OperationCompartment compartment, ModelElement3 element, ElementBuffer buffer, boolean refreshFlag) {
        this.owner = compartment;
        this.element = element;
        this.buffer = buffer;
        this.refreshFlag = refreshFlag;
    }

    public void run() {
        owner.refreshElement(element, buffer, 1, refreshFlag);
    }
}
