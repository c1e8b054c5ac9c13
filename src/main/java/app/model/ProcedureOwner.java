package app.model;

/**
 * An element that owns working procedures (a task or sub-process of a business process): the
 * procedure panel of its diagram lists and edits them.
 */
public interface ProcedureOwner extends ModelElement3 {

    /** The element's procedures (its "bpProcedures"); with create set, made where there were none. */
    default MetaModelElements getProcedureContainer(boolean create) {
        return new MetaModelElements(getModelPropertyAsMetaModelElementCollection("bpProcedures", create));
    }
}
