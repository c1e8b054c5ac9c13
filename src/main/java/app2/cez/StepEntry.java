package app2.cez;

import app.metamodel.TestingProcedure;

/**
 * A testing procedure of a step as the flow of events lists it: its procedure and expected results
 * (its "procedure" and "expectedResults"), for the procedure container it belongs to.
 */
public interface StepEntry extends TestingProcedure {

    /** The procedure container the entry belongs to, or null. */
    default ContainerItem getContainerItem() {
        Object container = getContainer();
        return container instanceof ContainerItem ? (ContainerItem) container : null;
    }
}
