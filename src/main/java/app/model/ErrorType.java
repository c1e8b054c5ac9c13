package app.model;

/**
 * An error a process can throw and catch (a BPMN error element): the structure of its payload.
 */
public interface ErrorType extends ModelElement3 {

    default ModelElement3 getStructureRef() {
        return getModelPropertyAsMetaModelElement("structureRef");
    }

    default void setStructure(ModelElement3 structure) {
        setModelPropertyAsMetaModelElement("structureRef", structure);
    }
}
