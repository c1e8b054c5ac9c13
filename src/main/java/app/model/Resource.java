package app.model;

/**
 * A resource (a BPMN resource element) that activities' resource roles name: its parameters.
 */
public interface Resource extends ModelElement3 {

    default ResourceParameters getParameters() {
        return (ResourceParameters) getModelPropertyAsCompositeMetaModelElement("parameters");
    }
}
