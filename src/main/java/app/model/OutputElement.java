package app.model;

/**
 * An output element of a service task's call: the output it names and the variable that receives it.
 */
public interface OutputElement extends ModelElement3 {

    default String getOutput() {
        return getModelPropertyAsString("output");
    }

    default ModelElement3 getVariable() {
        return getModelPropertyAsMetaModelElement("variable");
    }
}
