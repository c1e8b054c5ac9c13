package app.classdiagram;

import app.model.ModelElement3;

/**
 * Selects a new operation in the operation compartment, index 1, once the rows are rebuilt.
 */
class RefreshTask implements Runnable {
    final ModelElement3 element;
    final ModelElement3 buffer;
    final boolean refreshFlag;
    final OperationCompartment owner;

    RefreshTask(OperationCompartment compartment, ModelElement3 element, ModelElement3 buffer, boolean refreshFlag) {
        this.owner = compartment;
        this.element = element;
        this.buffer = buffer;
        this.refreshFlag = refreshFlag;
    }

    public void run() {
        owner.selectElement(element, buffer, 1, refreshFlag);
    }
}
