package app.model;

import java.util.Iterator;

/** The parameters of a stored procedure: its ProcedureParameter children, in their order. */
public class ParameterContainer {

    private final ModelElement3 procedure;

    public ParameterContainer(ModelElement3 procedure) {
        this.procedure = procedure;
    }

    public Iterator metaModelElementIterator() {
        return procedure.childIterator("ProcedureParameter");
    }

    public Iterator parameterIterator() {
        return metaModelElementIterator();
    }
}
